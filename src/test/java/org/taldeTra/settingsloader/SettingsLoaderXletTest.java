/*
 * Drives the settings loader Xlet as a user would. Each test writes files into a temporary folder,
 * points the Xlet at it by a system property, starts it, and then sends key presses to the
 * screen's list on the event thread. Results are read back from the list model, the system
 * properties the loaded file sets, the note shown in the display's modal layer and the count of
 * destroy requests.
 */
package org.taldeTra.settingsloader;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JLayeredPane;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.taldeTra.XletRunner;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.taldeTra.Components;

class SettingsLoaderXletTest
{
  @TempDir Path root;
  ResourceBundle res= ResourceBundle.getBundle("org/taldeTra/settingsloader/resources");
  int destroyed;
  XletRunner runner= new XletRunner()
  {
    public void notifyDestroyed()
    {
      destroyed++;
    }
  };
  /**
   * The runner's container is a JDesktopPane, so screens and notes can be told apart by layer.
   */
  JDesktopPane display= (JDesktopPane)runner.getContainer();

  @AfterEach
  void close()
  {
    SwingUtilities.getWindowAncestor(display).dispose();
  }

  void boot() throws Exception
  {
    System.setProperty("taldeTra.me.SettingsLoaderDir", root.toString());
    new SettingsLoaderXlet().initXlet(runner);
    // Waits until the events already queued on the event thread ahead of this empty task have run,
    // so the screen is in place.
    SwingUtilities.invokeAndWait(() -> {});
  }

  SettingsLoaderScreen screen()
  {
    Component[] screens= display.getComponentsInLayer(JLayeredPane.DEFAULT_LAYER.intValue());
    // Exactly one screen may be in the default layer at a time.
    assertEquals(1, screens.length);
    return (SettingsLoaderScreen)screens[0];
  }

  List<Object> listed()
  {
    List<Object> names= new ArrayList<Object>(Arrays.asList(screen().settingsListModel.toArray()));
    // Sorted so the checks do not depend on the order the names were listed in.
    Collections.sort((List)names);
    return names;
  }

  void press(int key) throws Exception
  {
    // Key events go straight to the list, so what the screen does on F3 or Escape is tested
    // without needing keyboard focus.
    SwingUtilities.invokeAndWait(() -> screen().menuList.dispatchEvent(
        new KeyEvent(screen().menuList, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED)));
  }

  /** The message of the note that shows, or null. */
  Object note()
  {
    for(Component c : display.getComponentsInLayer(JLayeredPane.MODAL_LAYER.intValue()))
    {
      // A note counts only while visible, so after Close this returns null.
      if(c.isVisible())
      {
        return Components.all((JInternalFrame)c, JOptionPane.class).get(0).getMessage();
      }
    }
    return null;
  }

  @Test
  void loadsTheChosenSettingsFileAndShowsTheNote() throws Exception
  {
    Files.writeString(root.resolve("device.properties"), "sl.test.volume=7\nsl.test.name=office\n");
    Files.createDirectory(root.resolve("sub"));
    boot();
    assertEquals(List.of("device.properties", "sub"), listed());

    screen().menuList.setSelectedValue("device.properties", false);
    press(KeyEvent.VK_F3);
    assertEquals("7", System.getProperty("sl.test.volume"));
    assertEquals("office", System.getProperty("sl.test.name"));
    assertEquals(res.getString("SuccessLoading"), note());

    SwingUtilities.invokeAndWait(() -> Components.all(display, JButton.class).stream()
        .filter(b -> res.getString("Close").equals(b.getText())).findFirst().get().doClick());
    assertNull(note());
  }

  @Test
  void descendsIntoFoldersAndGoesBackUpWithEscape() throws Exception
  {
    Files.createDirectory(root.resolve("sub"));
    Files.writeString(root.resolve("sub/inner.properties"), "sl.test.inner=1\n");
    boot();
    press(KeyEvent.VK_F3);
    assertEquals(List.of("inner.properties"), listed());
    // Escape first climbs back to the root folder; only a second Escape at the root asks the
    // runner to destroy the Xlet.
    press(KeyEvent.VK_ESCAPE);
    assertEquals(List.of("sub"), listed());
    assertEquals(0, destroyed);
    press(KeyEvent.VK_ESCAPE);
    assertEquals(1, destroyed);
  }

  @Test
  void helpFromTheMenuBarShowsTheHelpText() throws Exception
  {
    boot();
    SwingUtilities.invokeAndWait(() -> screen().getJMenuBar().getMenu(1).doClick(0));
    assertEquals(res.getString("HelpText"), note());
  }

  @Test
  void anEmptyFolderLoadsNothing() throws Exception
  {
    boot();
    assertEquals(List.of(), listed());
    press(KeyEvent.VK_F3);
    assertNull(note());
  }
}
