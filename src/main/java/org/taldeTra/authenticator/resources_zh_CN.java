/*
 * Supplies zh_CN values for all four keys, so none of these lookups falls back to the base English
 * entries.
 */
package org.taldeTra.authenticator;

import java.util.ListResourceBundle;

public final class resources_zh_CN extends ListResourceBundle
{
  private static final Object [][] contents = new String [][]
    {
      {"Cancel", "\u53d6\u6d88"},
      {"Login", "\u767b\u5f55"},
      {"Password", "\u5bc6\u7801"},
      {"UserID", "\u7528\u6237 ID"},
    };

  public Object [][] getContents ()
  {
    return contents;
  }
}
