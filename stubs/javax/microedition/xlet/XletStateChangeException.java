/*
 * Stand-in for the device's Xlet API, which no registry serves: only the members this project calls.
 */
package javax.microedition.xlet;

/**
 * Thrown by an Xlet that cannot make the state change asked of it.
 */
public class XletStateChangeException extends Exception
{
  public XletStateChangeException(String message, Throwable cause)
  {
    super(message, cause);
  }
}
