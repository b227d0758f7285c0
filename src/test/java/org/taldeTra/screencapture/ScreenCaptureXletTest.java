/*
 * Tests the screen capture Xlet against the real /cf0 folder. Before each test it notes the scr
 * files already there, creating the folder if missing. After each test it closes the display
 * window, deletes only the new shots and puts the folder back as it was. Each test runs the Xlet
 * once with no delay and checks the file written and the message shown.
 */
package org.taldeTra.screencapture;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import net.taldeTra.XletRunner;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.taldeTra.Components;

/**
 * /cf0 is the card's fixed folder: the tests leave it as they found it.
 */
class ScreenCaptureXletTest
{
  static final File CARD= new File("/cf0");
  static final File ASIDE= new File("/cf0.moved-aside-by-test");
  ResourceBundle res= ResourceBundle.getBundle("org/taldeTra/screencapture/resources");
  boolean cardMade;
  List<File> before;
  int destroyed;
  XletRunner runner= new XletRunner()
  {
    public void notifyDestroyed()
    {
      destroyed++;
    }
  };

  @BeforeEach
  void insertCard()
  {
    // mkdir returns true only when it created the folder, so cardMade tells teardown whether to
    // remove it.
    cardMade= CARD.mkdir();
    before= shots();
  }

  @AfterEach
  void leaveCardAsFound()
  {
    // The runner's frame is made in a field initializer, so each test closes its own window.
    SwingUtilities.getWindowAncestor(runner.getContainer()).dispose();
    for(File f : shots())
    {
      if(!before.contains(f))
      {
        f.delete();
      }
    }
    if(cardMade)
    {
      CARD.delete();
    }
    // Restores a folder that the no-card test moved aside.
    if(ASIDE.exists())
    {
      ASIDE.renameTo(CARD);
    }
  }

  List<File> shots()
  {
    File[] files= CARD.listFiles((dir, name) -> name.startsWith("scr"));
    // listFiles gives null when /cf0 is missing, which is read here as no shots.
    return files==null ? new ArrayList<File>() : new ArrayList<File>(Arrays.asList(files));
  }

  /** Runs the Xlet with no delay and gives the text it shows at the end. */
  String capture(String mime) throws Exception
  {
    ScreenCaptureXlet xlet= new ScreenCaptureXlet();
    xlet.delay= 0;
    xlet.imageMIME= mime;
    xlet.initXlet(runner);
    xlet.startXlet();
    // startXlet must have asked to be destroyed exactly once; the runner counts the request
    // instead of exiting the JVM.
    assertEquals(1, destroyed);
    return Components.all(runner.getContainer(), JTextArea.class).get(0).getText();
  }

  File newShot()
  {
    List<File> made= shots();
    made.removeAll(before);
    assertEquals(1, made.size());
    return made.get(0);
  }

  @Test
  void savesAPngOfTheScreenOnTheCard() throws Exception
  {
    String text= capture(ScreenCaptureXlet.IMAGE_PNG);
    File shot= newShot();
    assertTrue(shot.getName().matches("scr\\d+\\.png"));
    assertEquals(res.getString("saved_msg")+shot.getName(), text);
    BufferedImage image= ImageIO.read(shot);
    assertEquals(Integer.getInteger("com.taldeTra.screen.width").intValue(), image.getWidth());
    assertEquals(Integer.getInteger("com.taldeTra.screen.height").intValue(), image.getHeight());
  }

  @Test
  void savesAJpegWhenAskedTo() throws Exception
  {
    capture(ScreenCaptureXlet.IMAGE_JPEG);
    File shot= newShot();
    assertTrue(shot.getName().endsWith(".jpeg"));
    assertNotNull(ImageIO.read(shot));
  }

  @Test
  void withNoCardSaysSoAndWritesNothing() throws Exception
  {
    if(cardMade)
    {
      CARD.delete();
      cardMade= false;
    }
    else
    {
      // An existing folder is renamed out of the way rather than deleted, and is moved back after
      // the test.
      assertTrue(CARD.renameTo(ASIDE));
    }
    assertEquals(res.getString("no_cf_msg"), capture(ScreenCaptureXlet.IMAGE_PNG));
    assertFalse(CARD.exists());
  }
}
