/*
 * Builds Swing menu bars, and menus that act like buttons: choosing such a menu fires an action
 * event with a fixed command at a listener instead of opening a drop-down.
 */
package org.taldeTra.toolsKit.screens;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Builds the menu bars of the screens.
 */
public class ScreenMenus
{
  public static JMenuBar createMenuBar(JMenu[] menus)
  {
    JMenuBar mb= new JMenuBar();
    // Menus go on the bar in array order, left to right.
    for(int i= 0; i<menus.length; i++)
    {
      mb.add(menus[i]);
    }
    return mb;
  }

  /**
   * A menu with no items that, when chosen, sends cmd to the listener.
   */
  public static JMenu createSingleMenu(String label, final String cmd, final ActionListener l)
  {
    final JMenu menu= new JMenu(label);
    menu.addMenuListener(new MenuListener()
    {
      public void menuSelected(MenuEvent e)
      {
        // Clearing the selection first leaves the menu unselected while the listener runs.
        MenuSelectionManager.defaultManager().clearSelectedPath();
        l.actionPerformed(new ActionEvent(menu, ActionEvent.ACTION_PERFORMED, cmd));
      }

      public void menuDeselected(MenuEvent e)
      {
      }

      public void menuCanceled(MenuEvent e)
      {
      }
    });
    return menu;
  }
}
