/*
 * Lists the entries of a settings directory in a Swing internal frame and turns key presses into
 * navigation or loading. F3 on a selected file reads it as a properties file and stores it in the
 * platform settings service under the file's name; F3 on a directory, and Escape, go through the
 * owner's boot command with a new path, so each directory gets a freshly built screen. Escape
 * moves up one level and asks the owner to quit once the path no longer contains the root
 * directory. Results and errors appear as localized option panes.
 */
package org.taldeTra.settingsloader;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.security.AccessControlException;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;

import net.taldeTra.TaldeTraPlatform;
import net.taldeTra.svc.settings.SettingsService;

import org.taldeTra.toolsKit.screens.ScreenMenus;
import org.taldeTra.toolsKit.screens.ScreenOwner;

/**
 * Screen listing the settings files that can be loaded.
 *
 */
public class SettingsLoaderScreen extends JInternalFrame
  implements ActionListener
{
  public static final String SELECT_CMD= "select";
  public static final String QUIT_CMD= "quit";
  public static final String HELP_CMD= "Help";
  protected SettingsService ss;
  protected JList menuList;
  public DefaultListModel settingsListModel;
  private ResourceBundle res;
  private ScreenOwner owner;
  private String dirPath;
  private static String propDirPath; /* root settings directory, shared by all screen instances */
  
  /**
   * Constructs the settings selection screen. 
   *
   * Creates GUI Components.
   *
   */
  public SettingsLoaderScreen(ScreenOwner owner, String dirPath)
  {
    this.owner= owner;
    res= ResourceBundle.getBundle("org/taldeTra/settingsloader/resources");
    this.dirPath= dirPath;
    initComponents();
  }
  
  /**
   * Initializes GUI Components with their current state.
   *
   */
  public void initComponents()
  {
    setTitle(res.getString("Title"));

    menuList= new JList();
    // F3 triggers selection only while the list itself has focus.
    menuList.registerKeyboardAction(this, 
                                   SELECT_CMD,
                                   KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
                                   JComponent.WHEN_FOCUSED);
    // The model must exist before it is set on the list just below.
    loadSettingsListModel();
    menuList.setModel(settingsListModel);
    menuList.setFocusable(true);
    // Preselects the first entry so F3 works at once; on an empty model nothing becomes selected.
    menuList.setSelectedIndex(0);
    menuList.putClientProperty("net.taldeTra.swing.JList.empty", res.getString("NoSettingsToLoad"));
    
    // An empty menu fills the left slot so Help sits in the right one.
    JMenuBar mb= ScreenMenus.createMenuBar(new JMenu[]{
                                      new JMenu(),
                                      createRightMenu()});
    setJMenuBar(mb);
    JScrollPane menuSP= new JScrollPane(menuList);
    getContentPane().add(menuSP, BorderLayout.CENTER);

    // Registered on the scroll pane with the ancestor condition, so Escape works while the list
    // inside it has focus.
    menuSP.registerKeyboardAction(this, QUIT_CMD,
                                                      KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0),
                                                      JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

  }

  protected JMenu createRightMenu()
  {
    JMenu help= ScreenMenus.createSingleMenu(res.getString("Help"),
                                             HELP_CMD,
                                             this);
    return help;
  }

  /**
   * Fills the list model with the names of the entries of the current settings directory.
   *
   * When no directory was given, the root directory is read from the
   * "taldeTra.me.SettingsLoaderDir" system property.
   */
  private void loadSettingsListModel()
  {
    if(dirPath==null)
    {
      // Only a screen built with a null path sets the shared root, which the Escape handling
      // compares against later.
      propDirPath= System.getProperty("taldeTra.me.SettingsLoaderDir", "/cf0/settings");
      dirPath= propDirPath;
    }
    settingsListModel= new DefaultListModel();
    
    File f= new File(dirPath);
    if(f.exists())
    {
      File[] names= f.listFiles();
      // listFiles returns null when the path exists but is not a readable directory; the list then
      // stays empty.
      for(int i= 0; names!=null && i<names.length; i++)
      {
        settingsListModel.addElement(names[i].getName());
      }
    }
  }
  
  public void actionPerformed(ActionEvent ae)
  {
    String s= ae.getActionCommand();
    if(s.equals(SELECT_CMD))
    {
      // Both checks are needed: an empty list or no selection would otherwise pass null to
      // loadSettings.
      if(!settingsListModel.isEmpty() && menuList.getSelectedIndex()>-1)
      {
        loadSettings((String)menuList.getSelectedValue());
      }
    }
    else if("Help".equals(s))
    {
      showOptionPane("HelpText", "Help", JOptionPane.INFORMATION_MESSAGE);
    }
    else if(s.equals(QUIT_CMD)) /* escape key: go up one directory, or quit above the root */
    {
      // Drops the last path segment; with the default root, "/cf0/settings/net" becomes
      // "/cf0/settings", and "/cf0/settings" becomes "/cf0".
      dirPath= dirPath.substring(0, dirPath.lastIndexOf("/"));
      // A substring test rather than a prefix test: "/cf0/settings" still contains the root and
      // reboots the screen there, while "/cf0" does not, so the owner is asked to quit.
      if(dirPath.indexOf(propDirPath)==-1)
      {
        this.owner.commandRequest(QUIT_CMD, null);
      }
      else
      {
        this.owner.commandRequest(SettingsLoaderXlet.BOOT_CMD, dirPath);
      }
    }
  }
  
  protected void loadSettings(String setting)
  {
    // The selected name is a bare file name from the listing, so it is joined to the current
    // directory.
    String setPath= dirPath+"/"+setting;
    File f= new File(setPath);
    if(f.exists())
    {
      if(!f.isDirectory())
      {
        Properties prop= new Properties();
        // Try-with-resources closes the stream whether loading succeeds or fails.
        try(FileInputStream in= new FileInputStream(f))
        {
          prop.load(in);
          // The key is the file name alone, so files with the same name in different directories
          // overwrite each other's settings.
          storeSettings(setting, prop);
          showOptionPane("SuccessLoading", "Note", JOptionPane.INFORMATION_MESSAGE);
        }
        catch(AccessControlException ace)
        {
          showOptionPane("PermissionDenied", "Error", JOptionPane.ERROR_MESSAGE);
        }
        catch(IOException e)
        {
          showOptionPane("FailureLoading", "Error", JOptionPane.ERROR_MESSAGE);
          e.printStackTrace();
        }
      }
      else
      {
        // Entering a directory updates this screen's path, and the owner then builds a new screen
        // for it.
        dirPath= setPath;
        this.owner.commandRequest(SettingsLoaderXlet.BOOT_CMD, dirPath);
      }
    }
  }
  
  /**
   * Message and title are resource bundle keys, not display text.
   */
  public void showOptionPane(String message, String title, int type)
  {
    String label= res.getString("Close");
    JOptionPane op= new JOptionPane(res.getString(message),
                                    type,
                                    JOptionPane.DEFAULT_OPTION,
                                    null,
                                    new Object[]{label});
    // Shown as an internal frame in this screen's parent container instead of a separate window.
    op.createInternalFrame(getParent(),res.getString(title)).setVisible(true);
    op.addPropertyChangeListener(new PropertyChangeListener()
    {
      public void propertyChange(PropertyChangeEvent e) 
      {
      }
    });
  }
  
  protected void storeSettings(String setName, Properties prop) throws AccessControlException
  {
    // The service is looked up again on every store.
    ss= (SettingsService) TaldeTraPlatform.getService(SettingsService.class);
    ss.put(setName, prop);
  }

}
