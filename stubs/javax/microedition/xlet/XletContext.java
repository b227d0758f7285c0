/*
 * Stand-in for the device's Xlet API, which no registry serves: only the members this project calls.
 */
package javax.microedition.xlet;

import java.awt.Container;

/**
 * What the application manager hands an Xlet: its display and a way to ask to be destroyed.
 */
public interface XletContext
{
  Container getContainer() throws UnavailableContainerException;

  void notifyDestroyed();
}
