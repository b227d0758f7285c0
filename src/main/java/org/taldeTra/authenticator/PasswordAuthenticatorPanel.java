/*
 * Builds a two-row login form: a labelled user ID text field stacked above a labelled password
 * field, each wrapped in its own bordered sub-panel by createFieldPanel and placed by grid row in
 * this panel's GridBagLayout. Label text comes from the same resource bundle the dialog uses for
 * its button captions. Down arrow moves focus forward from either sub-panel, and Up moves back
 * from the password sub-panel. Callers read the entered values through getUserID and getPassword
 * once the panel has been shown.
 */
package org.taldeTra.authenticator;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;
import java.util.HashSet;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.border.EmptyBorder;

import net.taldeTra.awt.im.ComponentType;
import net.taldeTra.awt.im.DefaultInputMode;

public class PasswordAuthenticatorPanel extends JPanel
{
  /**
   * Column count for both fields, which sets their preferred width; it does not limit how many
   * characters can be typed.
   */
  private static final int FIELD_SIZE = 8;
  private JTextField userIDField;
  private JPasswordField passwordField;
  /**
   * Each index serves both as a position in labelKeys and as the grid row, so the user ID block
   * sits in row 0 above the password block in row 1.
   */
  static final int USERID_INDEX = 0;
  static final int PASSWORD_INDEX = 1;
  /**
   * A key missing from the bundle makes getString throw MissingResourceException while the panel
   * is being built.
   */
  final ResourceBundle resources = ResourceBundle.getBundle ("org.taldeTra.authenticator.resources");

  public PasswordAuthenticatorPanel ()
  {
    initComponents ();
  }

  private void initComponents ()
  {
    String [] labelKeys = new String [] {"UserID", "Password"};
    GridBagConstraints c;
    JPanel passwordPanel;
    JPanel userIDPanel;

    setLayout (new GridBagLayout ());
    // One constraints object is shared by both field blocks; createFieldPanel overwrites its gridy
    // on each call.
    c = new GridBagConstraints ();
    c.gridx = 0;
    c.weightx = 1.0;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.HORIZONTAL;

    userIDField = new JTextField (FIELD_SIZE);
    userIDPanel = createFieldPanel (labelKeys [USERID_INDEX], USERID_INDEX, c, userIDField);
    ComponentType.setComponentType (userIDField, 524288);
    DefaultInputMode.setDefaultInputMode (userIDField, DefaultInputMode.TEXT);

    this.passwordField = new JPasswordField (FIELD_SIZE);
    passwordPanel = createFieldPanel (labelKeys [PASSWORD_INDEX], PASSWORD_INDEX, c, this.passwordField);
    this.passwordField.setFocusable (true);

    initKeys (userIDPanel, passwordPanel);
  }

  /**
   * Adds the new sub-panel to this panel as a side effect, and leaves the caller's constraints
   * with gridy set to the given row.
   */
  private JPanel createFieldPanel (String labelKey, int gridy, GridBagConstraints constraints, JTextField field)
  {
    JPanel panel = new JPanel ();
    panel.setLayout (new GridBagLayout ());
    GridBagConstraints c = new GridBagConstraints ();

    c.weightx = 1.0;
    c.anchor = GridBagConstraints.WEST;
    // REMAINDER ends the row after each component, so the label stacks above its field.
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.fill = GridBagConstraints.HORIZONTAL;
    panel.setBorder (new EmptyBorder (new Insets (5, 4, 5, 4)));
    JLabel label = new JLabel (resources.getString (labelKey));
    c.gridx = 0;
    c.gridy = 0;
    panel.add (label, c);
    c.gridy = 1;
    panel.add (field, c);

    constraints.gridx = 0;
    constraints.gridy = gridy;
    add (panel, constraints);

    return panel;
  }

  private void initKeys (JPanel userIDPanel, JPanel passwordPanel)
  {
    /*
     * Add the down arrow key to the user ID and password panels'
     * FORWARD_TRAVERSAL_KEYS
     */
    Set keys = new HashSet (userIDPanel.getFocusTraversalKeys (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS));

    // getFocusTraversalKeys returns an unmodifiable set, which is why the keys are copied first;
    // the existing defaults such as Tab stay in the set.
    keys.add (KeyStroke.getKeyStroke (KeyEvent.VK_DOWN, 0));
    userIDPanel.setFocusTraversalKeys (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);
    // Both sub-panels receive the set derived from the user ID panel's defaults.
    passwordPanel.setFocusTraversalKeys (KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, keys);

    /*
     * Add the up arrow key to the password panel's
     * BACKWARD_TRAVERSAL_KEYS
     */
    keys = new HashSet (passwordPanel.getFocusTraversalKeys (KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS));
    // Only the password block gets Up, since there is no earlier block to move back to.
    keys.add (KeyStroke.getKeyStroke (KeyEvent.VK_UP, 0));
    passwordPanel.setFocusTraversalKeys (KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, keys);
  }

  private void setPasswordAttributes (JPasswordField pswd)
  {
    pswd.setFocusable (true);
  }

  public String getUserID ()
  {
    return userIDField.getText ();
  }

  public char [] getPassword ()
  {
    // Returns a char array rather than a String, so the caller can overwrite it after use.
    return passwordField.getPassword ();
  }
}
