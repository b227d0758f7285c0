/*
 * Tests the dialog Authenticator through the JDK. It is installed as the default once; each
 * request then runs on its own thread while the test finds the dialog, fills it and presses a
 * button on the event thread, and then reads the result. Other tests check that a headless run
 * ends as a cancel and that the panel's labels follow the default locale.
 */
package org.taldeTra.authenticator;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Window;
import java.net.PasswordAuthentication;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.taldeTra.Components;

class AuthenticatorTest
{
  @BeforeAll
  static void install()
  {
    java.net.Authenticator.setDefault(new Authenticator());
  }

  /** Asks for a password off the event thread, types the answer and presses the button. */
  PasswordAuthentication answer(String userID, String password, String buttonKey) throws Exception
  {
    FutureTask<PasswordAuthentication> request= new FutureTask<PasswordAuthentication>(() ->
        java.net.Authenticator.requestPasswordAuthentication("localhost", null, 8080, "http", "Test realm", "basic"));
    // The request blocks until the dialog is answered, so it runs apart from the test thread,
    // which must work the dialog.
    new Thread(request).start();
    JDialog dialog= null;
    // Polls every 100 ms, at most 100 times, about ten seconds in all, for a showing JDialog.
    for(int i= 0; dialog==null && i<100; i++)
    {
      Thread.sleep(100);
      for(Window w : Window.getWindows())
      {
        if(w instanceof JDialog && w.isShowing())
        {
          dialog= (JDialog)w;
        }
      }
    }
    assertNotNull(dialog);
    final JDialog shown= dialog;
    // The button is picked by its localized text from the authenticator's resources, for example
    // the value under Login.
    final String button= ResourceBundle.getBundle("org.taldeTra.authenticator.resources").getString(buttonKey);
    // invokeAndWait makes the Swing changes on the event thread and returns only after the click
    // has been handled.
    SwingUtilities.invokeAndWait(() ->
    {
      Components.all(shown, JTextField.class).get(0).setText(userID);
      Components.all(shown, JPasswordField.class).get(0).setText(password);
      Components.all(shown, JButton.class).stream().filter(b -> button.equals(b.getText())).findFirst().get().doClick();
    });
    return request.get(10, TimeUnit.SECONDS);
  }

  @Test
  void loginReturnsWhatWasTyped() throws Exception
  {
    PasswordAuthentication pa= answer("alice", "s3cret", "Login");
    assertEquals("alice", pa.getUserName());
    assertEquals("s3cret", new String(pa.getPassword()));
  }

  @Test
  void cancelReturnsNull() throws Exception
  {
    assertNull(answer("bob", "x", "Cancel"));
  }

  @Test
  void withNoDisplayTheRequestEndsAsCancelled() throws Exception
  {
    // Runs the example in a new JVM with java.awt.headless set, from the project root so its
    // relative paths resolve.
    Process example= new ProcessBuilder(System.getProperty("java.home")+"/bin/java", "-Djava.awt.headless=true",
        "-cp", "target/classes", "examples/AuthenticatorExample.java").redirectErrorStream(true).start();
    try
    {
      assertTrue(example.waitFor(30, TimeUnit.SECONDS));
      assertTrue(new String(example.getInputStream().readAllBytes()).contains("The user cancelled."));
    }
    finally
    {
      example.destroyForcibly();
    }
  }

  @Test
  void labelsFollowTheDefaultLocale()
  {
    Locale saved= Locale.getDefault();
    try
    {
      assertEquals(List.of("\u7528\u6237 ID", "\u5bc6\u7801"), labels(Locale.SIMPLIFIED_CHINESE));
      assertEquals(List.of("\u4f7f\u7528\u8005 ID", "\u5bc6\u78bc"), labels(Locale.TRADITIONAL_CHINESE));
      assertEquals(List.of("UserID", "Password"), labels(Locale.UK));
    }
    finally
    {
      Locale.setDefault(saved);
    }
  }

  List<String> labels(Locale locale)
  {
    // The default locale is set before the panel is built, so the panel's labels come from that
    // locale.
    Locale.setDefault(locale);
    return Components.all(new PasswordAuthenticatorPanel(), JLabel.class).stream()
        .map(JLabel::getText).collect(Collectors.toList());
  }
}
