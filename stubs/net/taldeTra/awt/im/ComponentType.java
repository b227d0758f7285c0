/*
 * Stand-in for the device's input-method hints for its keypad, which cannot be had here: the hint
 * is recorded as a client property of the component.
 */
package net.taldeTra.awt.im;

import javax.swing.JComponent;

public class ComponentType
{
  public static void setComponentType(JComponent component, int type)
  {
    component.putClientProperty("net.taldeTra.awt.im.ComponentType", Integer.valueOf(type));
  }
}
