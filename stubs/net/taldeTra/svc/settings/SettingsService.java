/*
 * Stand-in for the device platform's settings service, which cannot be had here. The platform
 * reads its settings as system properties.
 */
package net.taldeTra.svc.settings;

import java.util.Properties;

public class SettingsService
{
  /**
   * Makes the entries of the set platform settings.
   */
  public void put(String setName, Properties prop)
  {
    System.getProperties().putAll(prop);
    System.out.println("Settings " + setName + " loaded: " + prop);
  }
}
