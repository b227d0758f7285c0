/*
 * Example: does the JDK's part when a server asks for a password. It installs the dialog
 * Authenticator as the default, asks it for a password and prints what the user gave.
 * Run from the project's root after the build: java -cp target/classes examples/AuthenticatorExample.java
 */
import java.net.Authenticator;
import java.net.PasswordAuthentication;

public class AuthenticatorExample
{
  public static void main(String[] args)
  {
    Authenticator.setDefault(new org.taldeTra.authenticator.Authenticator());
    PasswordAuthentication answer= Authenticator.requestPasswordAuthentication(
        "localhost", null, 8080, "http", "Example realm", "basic");
    // Null also comes back when no dialog can show, as under java.awt.headless=true; the headless
    // test looks for this message.
    if(answer==null)
    {
      System.out.println("The user cancelled.");
    }
    else
    {
      System.out.println("User ID: "+answer.getUserName()+", password: "+new String(answer.getPassword()));
    }
    // The dialog may leave AWT threads running that would keep the JVM alive, so exit ends the
    // program explicitly.
    System.exit(0);
  }
}
