package org.taldeTra.screencapture;

import java.awt.AWTException;
import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.microedition.xlet.UnavailableContainerException;
import javax.microedition.xlet.Xlet;
import javax.microedition.xlet.XletContext;
import javax.microedition.xlet.XletStateChangeException;
import javax.swing.JInternalFrame;
import javax.swing.JTextArea;

/**
 * Saves an image of the current display/screen into a file "/cf0/scr&lt;time&gt;.&lt;ext&gt;"
 * after a delay.
 */
public final class ScreenCaptureXlet implements Xlet {
    /** JavaTV Xlet context - created and passed in when this is first run. */
    private XletContext xletContext;
    /** Xlet Stuff.. */
	private Container xletContainer = null;
	private JInternalFrame screen = null;
    private JTextArea textArea = null;
    public static final String IMAGE_PNG = "image/png";
    public static final String IMAGE_JPEG = "image/jpeg";
    public String imageMIME = IMAGE_PNG;
    public int delay = 10000;

    private String filename = null;

    private ResourceBundle resourceBundle = ResourceBundle.getBundle("org/taldeTra/screencapture/resources");

    /**
     * This is a timed foreground application. The Application type allows a foreground application to interact with users.
     * The Xlet API defines when the application is initialized, started, paused, and related life-cycle notifications.
     *
     * Parameters
     * ctx - the context in which the Xlet runs
     * Throws
     * javax.microedition.xlet.XletStateChangeException - if the container of the Xlet is not available
     */
    public void initXlet(XletContext ctx) throws XletStateChangeException {
        try {
            xletContainer = ctx.getContainer();
            xletContext = ctx;
        } catch (UnavailableContainerException e) {
            // Failure to obtain the container aborts initialization, because setup adds the frame
            // to it and would otherwise fail later.
            throw new XletStateChangeException("", e);
        }
    }

    /**
     * Runs the whole capture on the thread that calls startXlet, so this call blocks for the full
     * wait and capture.
     */
    public void startXlet() {
        try {
            setup();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    void setup() throws InterruptedException {
        // Set up the JInternal Frame
        screen = new JInternalFrame();

        xletContainer.add(screen);

        screen.setTitle(resourceBundle.getString("screencapture"));
        screen.getContentPane().setLayout(new BorderLayout());

        // delay is shown in whole seconds, so any part below 1000 ms is dropped from the message.
        textArea = new JTextArea(resourceBundle.getString("delay1") + (delay/1000) + resourceBundle.getString("delay2"));
        textArea.setEditable(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        // Add the components
        screen.getContentPane().add(textArea, BorderLayout.CENTER);

		screen.setVisible(true);
	    xletContainer.setVisible(true);
        // Wait a bit 3 secs.
        Thread.sleep(3000);
		// Hide the screen..
		xletContainer.setVisible(false);
        // Clear the textarea -- ready for capture.
        textArea.setText("");

        // Total wait before capture is 3 seconds plus delay milliseconds; with the default 10000
        // that is 13 seconds.
        if (cfAvailable()) {
            Thread.sleep(delay);
            captureScreen();
        } else {
            cfIsNotAvailable();
        }
    }

    public void pauseXlet() {
    }


    /**
     * This notifies the Xlet that the container wishes to terminate the Xlet and is now free to reclaim its resources.
     * Parameters
     * boolean cleanup
     */
    public void destroyXlet(boolean cleanup) {
    }

    /**
     * Checks if the CF card is available by checking to see if there is a directory /cf0
     *
     * @return boolean true if it is available
     */
    boolean cfAvailable() {
        // Presence of the /cf0 directory is the only check; it is not checked for being writable.
        return ( (new File("/cf0")).isDirectory() );
    }

    /**
     * Called if the CF is not available.
     *
     */
    void cfIsNotAvailable() throws InterruptedException {
        textArea.setText(resourceBundle.getString("no_cf_msg"));
        xletContainer.setVisible(true);
        // Keeps the message visible for 2 seconds before asking to be destroyed.
        Thread.sleep(2000);
        xletContext.notifyDestroyed();
    }

    /**
     * The part after the "/" in the given MIME type, or null if there is no "/".
     * @param mime String
     * @return String
     */
    String getExt(String mime) {
        // Splits at the first "/", so "image/png" gives "png".
        if (mime.indexOf("/") > -1) {
            return mime.substring(mime.indexOf("/") + 1);
        } else {
            return null;
        }
    }

    /**
     * Do the capture here call with after the time required.
     *
     */
    void captureScreen() throws InterruptedException {
        // The name is built from the extension after the "/" of imageMIME, so "image/jpeg" gives
        // "scr<millis>.jpeg"; a MIME type without "/" yields ".null".
        filename = "scr" + System.currentTimeMillis() + "." + getExt(imageMIME);

        try {
            Robot robot = new Robot();

            // Both properties must be set to decimal integers; a missing property or non-numeric
            // text throws out of this method as an unchecked exception, not an AWTException.
            int width = Integer.parseInt(System.getProperty( "com.taldeTra.screen.width" ));
            int height = Integer.parseInt(System.getProperty( "com.taldeTra.screen.height" ));

            System.out.println("Performing Screen Capture");
            BufferedImage image = robot.createScreenCapture(new Rectangle(0, 0, width, height));
            System.out.println("Click!");
            if (image != null) {
                try {
                    Iterator<ImageWriter> iter = ImageIO.getImageWritersByMIMEType(imageMIME);
                    // If no writer exists for imageMIME nothing is saved, no message is shown and
                    // the Xlet is not destroyed.
                    if (iter.hasNext()) {
                        // Use the first writer available for the MIME type
                        ImageWriter writer = iter.next();
                        ImageWriteParam iwp = writer.getDefaultWriteParam();
                        if (imageMIME.equals(IMAGE_JPEG)) {
                            iwp.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                            float[] qualityArray = iwp.getCompressionQualityValues();
                            float q = 0.75F;
                            // Picks the highest quality value the writer reports, never going
                            // below 0.75; an empty array leaves q at 0.75.
                            for (int i = 0; i < qualityArray.length; i++) {
                                q = Math.max(q, qualityArray[i]);
                            }
                            iwp.setCompressionQuality(q);  // set desired quality
                        }
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        ImageOutputStream ios = ImageIO.createImageOutputStream(baos);
                        writer.setOutput(ios);

                        writer.write(image);
                        ios.close();
                        writer.dispose();

                        // Save it..
                        File outputFile = new File("/cf0/" + filename);
                        // The file on the card is written by this separate ImageIO.write call
                        // using the upper-cased extension as the format name, so "image/png" gives
                        // "PNG"; the JPEG quality set above is applied only to the in-memory
                        // encode into baos.
                        ImageIO.write(image, getExt(imageMIME).toUpperCase(), outputFile);
                        if (baos != null) {
                            baos.close();
                            System.out.println("Screen Capture Saved");
                        }

                        // What happened..?
                        textArea.setText(resourceBundle.getString("saved_msg") + filename);
                        xletContainer.setVisible(true);
                        Thread.sleep(3000);
                        xletContext.notifyDestroyed();
                    }

                } catch (IOException e) {
                    e.printStackTrace();
                    xletContext.notifyDestroyed();
                }
            } else {
                System.out.println("Null image!");
                xletContext.notifyDestroyed();
            }
        } catch (AWTException e) {
            e.printStackTrace();
        }
    }

}
