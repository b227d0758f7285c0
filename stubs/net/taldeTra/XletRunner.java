/*
 * Stand-in for the device's Xlet application manager, which cannot be had here: it gives the Xlet
 * named on the command line a window of the display's size as its container, and starts it.
 */
package net.taldeTra;

import java.awt.Component;
import java.awt.Container;

import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.swing.JDesktopPane;
import javax.swing.JFrame;

public class XletRunner implements XletContext
{
  private final JDesktopPane display = new JDesktopPane()
  {
    // Each screen in the default layer fills the display; option panes keep their own place.
    public void doLayout()
    {
      Component[] screens = getComponentsInLayer(DEFAULT_LAYER.intValue());
      for (int i = 0; i < screens.length; i++)
        screens[i].setBounds(0, 0, getWidth(), getHeight());
    }
  };

  public XletRunner()
  {
    System.setProperty("com.taldeTra.screen.width", System.getProperty("com.taldeTra.screen.width", "240"));
    System.setProperty("com.taldeTra.screen.height", System.getProperty("com.taldeTra.screen.height", "320"));
    JFrame frame = new JFrame();
    frame.setUndecorated(true);
    frame.setContentPane(display);
    frame.setBounds(0, 0, Integer.getInteger("com.taldeTra.screen.width").intValue(),
                    Integer.getInteger("com.taldeTra.screen.height").intValue());
    frame.setVisible(true);
  }

  public Container getContainer()
  {
    return display;
  }

  public void notifyDestroyed()
  {
    System.exit(0);
  }

  public static void main(String[] args) throws Exception
  {
    Xlet xlet = (Xlet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
    xlet.initXlet(new XletRunner());
    xlet.startXlet();
  }
}
