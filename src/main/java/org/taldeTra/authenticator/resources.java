/*
 * Base bundle holding English text for the four keys used by the dialog and panel; other locales
 * fall back here.
 */
package org.taldeTra.authenticator;

import java.util.ListResourceBundle;

public final class resources extends ListResourceBundle
{
  private static final Object [][] contents = new String [][]
    {
      {"Cancel", "Cancel"},
      {"Login", "Login"},
      {"Password", "Password"},
      {"UserID", "UserID"},
    };

  public Object [][] getContents ()
  {
    return contents;
  }
}
