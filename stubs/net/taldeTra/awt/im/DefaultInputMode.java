/*
 * Stand-in for the device's input-method hints for its keypad, which cannot be had here: the hint
 * is recorded as a client property of the component.
 */
package net.taldeTra.awt.im;

import javax.swing.JComponent;

public class DefaultInputMode
{
  public static final int TEXT = 1;

  public static void setDefaultInputMode(JComponent component, int mode)
  {
    component.putClientProperty("net.taldeTra.awt.im.DefaultInputMode", Integer.valueOf(mode));
  }
}
