package org.taldeTra.authenticator;

import java.awt.EventQueue;
import java.net.PasswordAuthentication;
import java.util.ResourceBundle;

import javax.swing.JOptionPane;

/**
 * An implementation of {@code Authenticator} that displays
 * a user name/password dialog.
 *
 */
public class Authenticator extends java.net.Authenticator
{
  private final static boolean DEBUG = false;
  private static ResourceBundle resources;

  protected PasswordAuthentication getPasswordAuthentication ()
  {
    // Loaded once on first request; the inner check keeps a second thread from loading it again
    // after waiting on the lock.
    if (resources == null)
      synchronized (this)
      {
        if (resources == null)
          resources = ResourceBundle.getBundle("org.taldeTra.authenticator.resources");
      }

    final PasswordAuthenticatorPanel passwordAuthenticatorPanel = new PasswordAuthenticatorPanel ();
    final String [] options = {resources.getString ("Login"), resources.getString ("Cancel")};
    // Held in an array so the event-thread runnable can write the result; starts as CLOSED_OPTION
    // so an early wake-up reads as cancel.
    final int [] ret = {JOptionPane.CLOSED_OPTION};

    // Show the dialog on the event dispatch thread and block until it is dismissed
    synchronized (ret)
    {
      // The lock on ret is held until wait releases it, so notifyAll cannot run before this thread
      // is waiting.
      EventQueue.invokeLater (new Runnable ()
      {
        public void run ()
        {
          // The waiting thread is woken even when the dialog cannot be shown, and then reads cancel.
          try
          {
            ret [0] = JOptionPane.showInternalOptionDialog (null, passwordAuthenticatorPanel, getRequestingPrompt (), JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, options, null);
          }
          finally
          {
            synchronized (ret)
            {
              ret.notifyAll ();
            }
          }
        }
      });

      try { ret.wait (); } catch (InterruptedException ex) { Thread.currentThread ().interrupt (); }
    }

    // Index 0 is the first option, Login; Cancel or closing the dialog returns null.
    if (ret [0] == JOptionPane.YES_OPTION)
      return new PasswordAuthentication (passwordAuthenticatorPanel.getUserID (), passwordAuthenticatorPanel.getPassword ());
    return null;
  }
}
