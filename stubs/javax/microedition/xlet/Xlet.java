/*
 * Stand-in for the device's Xlet API, which no registry serves: only the members this project calls.
 */
package javax.microedition.xlet;

/**
 * An application whose life cycle the application manager drives.
 */
public interface Xlet
{
  void initXlet(XletContext context) throws XletStateChangeException;

  void startXlet() throws XletStateChangeException;

  void pauseXlet();

  void destroyXlet(boolean unconditional) throws XletStateChangeException;
}
