/*
 * Supplies zh_TW values for the same four keys, overriding the base bundle entirely for this
 * locale.
 */
package org.taldeTra.authenticator;

import java.util.ListResourceBundle;

public final class resources_zh_TW extends ListResourceBundle
{
  private static final Object [][] contents = new String [][]
    {
      {"Cancel", "\u53d6\u6d88"},
      {"Login", "\u767b\u5165"},
      {"Password", "\u5bc6\u78bc"},
      {"UserID", "\u4f7f\u7528\u8005 ID"},
    };

  public Object [][] getContents ()
  {
    return contents;
  }
}
