/*
 * Xlet that starts the settings loader and serves as the owner its screens report back to.
 * initXlet creates the ScreenState in the boot state and then queues a boot command on the AWT
 * event thread. Each boot command builds a new SettingsLoaderScreen for the given directory and
 * switches to the menu state; a quit command tells the container the xlet is finished.
 */
package org.taldeTra.settingsloader;

import java.awt.EventQueue;

import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;

import org.taldeTra.toolsKit.screens.ScreenOwner;
import org.taldeTra.toolsKit.screens.ScreenState;

/**
 * Application state machine.
 *
 * Boots the settings loader screen and handles the commands it sends back.
 */
public class SettingsLoaderXlet implements Xlet, ScreenOwner
{
	private XletContext xletContext;
	
	// GUI States
	public static final int XLET_BOOT_SCREEN= 0;
	public static final int MENU_SCREEN= 1;
	
	// Internal calls
	public static final String BOOT_CMD= "boot";
	public static final String QUIT_CMD= "quit";
	 	
	/**
	 * State of the life cycle of this xlet.
	 */
	private ScreenState screenState;

	public SettingsLoaderXlet() 
	{
	}

	public void initXlet(XletContext context) throws XletStateChangeException
	{
		this.xletContext = context;
		
		try
		{
			screenState= new ScreenState(xletContext, XLET_BOOT_SCREEN, SettingsLoaderXlet.class);
		}
		catch(UnavailableContainerException e)
		{
			// Wraps the container failure so the container sees a failed initialization.
			throw new XletStateChangeException("could not access xlet container",e);
		}
		
		// Deferred to the event thread so the Swing screen is built there, after initXlet has
		// returned.
		EventQueue.invokeLater(new Runnable()
		{
			public void run()
			{
				commandRequest(BOOT_CMD, null);
			}
		});
	}

	public void startXlet() throws XletStateChangeException
	{
	}
	
	public void pauseXlet()
	{
	}

	public void destroyXlet(boolean b)
	{
	}

	public void commandRequest(String cmd, Object arg)
	{
		// Both known states accept the same commands; any other state is treated as an error.
		switch(this.screenState.getState())
		{
		case XLET_BOOT_SCREEN:
			mainTransitions(cmd, arg);
			break;
			
		case MENU_SCREEN:
			mainTransitions(cmd, arg);
			break;
			
		default:
			throw new IllegalStateException("Invalid application state"+screenState);
		}	
	}
	
	private void mainTransitions (String cmd, Object arg)
	{
		if(BOOT_CMD.equals(cmd))
		{
			// A null argument makes the new screen read its root directory from the system
			// property.
			screenState.changeState(MENU_SCREEN,
                            new SettingsLoaderScreen(this, (String)arg),
                            cmd, arg);
		}
		else if(QUIT_CMD.equals(cmd))
		{
			doQuitCmd();
		}
		else
        {
            // Commands other than boot and quit go to ScreenState's unknown-command handling.
            ScreenState.unknownCmd(cmd);
        }
	}

	private void doQuitCmd()
	{
		// Tells the container the xlet has finished.
		xletContext.notifyDestroyed();
	}

}
