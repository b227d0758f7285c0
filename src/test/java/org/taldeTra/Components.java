/*
 * Gathers every descendant of a container that is of a given type, depth first and each parent
 * before its children; the root itself is never included.
 */
package org.taldeTra;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Finds the components a test works as the user does.
 */
public class Components
{
  public static <T> List<T> all(Container root, Class<T> type)
  {
    List<T> found= new ArrayList<T>();
    for(Component c : root.getComponents())
    {
      if(type.isInstance(c))
      {
        found.add(type.cast(c));
      }
      if(c instanceof Container)
      {
        found.addAll(all((Container)c, type));
      }
    }
    return found;
  }
}
