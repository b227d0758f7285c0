/*
 * Stand-in for the device platform's service registry, which cannot be had here.
 */
package net.taldeTra;

import java.util.HashMap;
import java.util.Map;

public class TaldeTraPlatform
{
  private static final Map services = new HashMap();

  /**
   * The platform's one instance of the service class asked for, created on the first request.
   */
  public static synchronized Object getService(Class serviceClass)
  {
    Object service = services.get(serviceClass);
    if (service == null)
    {
      try
      {
        service = serviceClass.getDeclaredConstructor().newInstance();
      }
      catch (ReflectiveOperationException e)
      {
        throw new IllegalArgumentException("no such service: " + serviceClass.getName(), e);
      }
      services.put(serviceClass, service);
    }
    return service;
  }
}
