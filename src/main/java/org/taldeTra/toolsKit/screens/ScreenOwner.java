package org.taldeTra.toolsKit.screens;

/**
 * Receives the commands that its screens send back.
 */
public interface ScreenOwner
{
  /**
   * arg travels with cmd; what it holds depends on the command sent.
   */
  public void commandRequest(String cmd, Object arg);
}
