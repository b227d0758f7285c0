/*
 * Has no entries, so every lookup for en_GB falls back to the base bundle.
 */
package org.taldeTra.authenticator;

import java.util.ListResourceBundle;

public final class resources_en_GB extends ListResourceBundle
{
  private static final Object [][] contents = new String [][]
    {
    };

  public Object [][] getContents ()
  {
    return contents;
  }
}
