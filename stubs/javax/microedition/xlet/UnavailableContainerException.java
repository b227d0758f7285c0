/*
 * Stand-in for the device's Xlet API, which no registry serves: only the members this project calls.
 */
package javax.microedition.xlet;

/**
 * Thrown when the application manager has no container to give the Xlet.
 */
public class UnavailableContainerException extends Exception
{
}
