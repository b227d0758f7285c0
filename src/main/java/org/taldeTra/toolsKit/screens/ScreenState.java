package org.taldeTra.toolsKit.screens;

import java.awt.Container;
import java.beans.PropertyVetoException;

import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.XletContext;
import javax.swing.JInternalFrame;

/**
 * Current state of an application and the screen that shows it in the Xlet's container.
 */
public class ScreenState
{
  private Container container;
  private Class owner;
  private int state;
  private JInternalFrame screen;

  /**
   * The container is fetched once, here, so a missing container fails construction rather than a
   * later changeState.
   */
  public ScreenState(XletContext context, int initialState, Class owner)
    throws UnavailableContainerException
  {
    this.container= context.getContainer();
    this.state= initialState;
    this.owner= owner;
  }

  public int getState()
  {
    return state;
  }

  /**
   * Replaces the current screen with the given one, shows and selects it, so that it holds the
   * keyboard focus, and records the new state.
   */
  public void changeState(int state, JInternalFrame screen, String cmd, Object arg)
  {
    // This is null before the first change, so there is nothing to remove then.
    if(this.screen!=null)
    {
      container.remove(this.screen);
    }
    container.add(screen);
    // The new screen is laid out before it is shown.
    container.validate();
    screen.setVisible(true);
    // A veto only leaves the screen unselected; the change of screen and state still goes ahead.
    try
    {
      screen.setSelected(true);
    }
    catch(PropertyVetoException e)
    {
    }
    container.repaint();
    this.screen= screen;
    this.state= state;
  }

  /**
   * Reports a command that no transition handles.
   */
  public static void unknownCmd(String cmd)
  {
    System.err.println("Unknown command: "+cmd);
  }

  public String toString()
  {
    return owner.getName()+" in state "+state;
  }
}
