/*
 * Connects the MIDlet lifecycle to Game. The constructor creates the canvas. The first startApp
 * sizes the screen, binds the renderer, shows the canvas, runs Game.init and starts a thread that
 * calls Game.updateFrame until Game.running turns false. pauseApp and a later startApp toggle
 * Game.paused through BaseCanvas.suspended. Manifest properties are read through helpers that turn
 * platform exceptions into missing values.
 */
package calsalio.system;

import calsalio.core.Game;
import calsalio.core.MainCanvas;
import calsalio.graphics.Renderer;
import calsalio.ui.Orientation;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point that wires the MIDP lifecycle to the shared game
 * loop.
 */
public class Application extends MIDlet implements Runnable {
    public static Application instance = null;

    public static MainCanvas gameCanvas = null;

    public static String version = "";

    public Application() {
        // Set before anything else, so getInstance already works when Game.init reads manifest
        // properties.
        instance = this;
        gameCanvas = new MainCanvas();
        // A missing version property reads as "1.0.0".
        version = getStringProperty("MIDlet-Version", "1.0.0");
    }

    /**
     * Returns the current MIDlet instance.
     */
    public static Application getInstance() {
        return instance;
    }

    /**
     * Requests a device vibration pattern when vibration is enabled by
     * the player.
     *
     * @param durationMs vibration duration in milliseconds
     */
    public static void vibrate(int durationMs) {
        if (OptionsScreen.vibrationOn) {
            Display.getDisplay(instance).vibrate(durationMs);
        }
    }

    /**
     * Starts or resumes the application.
     */
    public void startApp() {
        // Once pauseApp has run, startApp only unpauses; canvas binding, init and the thread start
        // happen only on the first start.
        if (BaseCanvas.suspended) {
            Game.paused = false;
        } else {
            try {
                Game.screenWidth = gameCanvas.canvasWidth();
                Game.screenHeight = gameCanvas.canvasHeight();

                // Same landscape swap that updateFrame does, so the sizes are right before init
                // runs.
                if (Orientation.isLandscape()) {
                    Game.screenHeight = gameCanvas.canvasWidth();
                    Game.screenWidth = gameCanvas.canvasHeight();
                }

                Renderer.setTarget(gameCanvas.canvasGraphics());
                Display.getDisplay(this).setCurrent(gameCanvas);

                // init must run before the thread starts, because the loop only runs while
                // Game.running is true and updateFrame uses the state and fonts that init creates.
                Game.init();
                System.out.println(" 33333333  startGameTimer()");
                new Thread(this).start();
            } catch (Exception exception) {
            }
        }
    }

    /**
     * Pauses the active game instance.
     */
    public void pauseApp() {
        BaseCanvas.suspended = true;

        try {
            System.out.println("               !!!!!!11pauseApp() ");
            Game.pause();
        } catch (Exception exception) {
        }
    }

    /**
     * Performs final engine cleanup when the MIDlet is torn down.
     *
     * @param unconditional whether the platform requested an unconditional
     *        shutdown
     */
    public void destroyApp(boolean unconditional) {
        try {
            Game.shutdown();
        } catch (Exception exception) {
        }
    }

    /**
     * Reads a boolean application property from the MIDlet manifest.
     *
     * @param key property name
     * @param fallback value when the property is missing
     */
    public final boolean getBooleanProperty(String key, boolean fallback) {
        String value = readProperty(key);

        if (value == null) {
            return fallback;
        }

        // Only the exact text "true" counts; "TRUE" or "yes" read as false.
        return value.compareTo("true") == 0;
    }

    /**
     * Reads an integer application property from the MIDlet manifest.
     *
     * @param key property name
     * @param fallback value when the property is missing
     */
    public final int getIntProperty(String key, int fallback) {
        String value = readProperty(key);

        if (value == null) {
            return fallback;
        }

        // A non-numeric value makes Integer.parseInt throw NumberFormatException to the caller.
        return Integer.parseInt(value);
    }

    /**
     * Reads a string application property from the MIDlet manifest.
     *
     * @param key property name
     * @param fallback fallback value when the property is missing
     */
    public final String getStringProperty(String key, String fallback) {
        String value = readProperty(key);

        if (value == null) {
            return fallback;
        }

        return value;
    }

    /**
     * Reads an application property and swallows platform exceptions.
     */
    private String readProperty(String key) {
        try {
            return getAppProperty(key);
        } catch (Exception exception) {
            return null;
        }
    }

    /**
     * Runs the main gameplay loop on its own thread.
     */
    public void run() {
        try {
            // There is no sleep between passes; each pass runs one updateFrame, whose fixed 22 ms
            // step sets game time.
            while (Game.running) {
                Game.updateFrame();
            }

            // After the loop ends, state is saved, the platform is told the MIDlet is destroyed,
            // and the instance reference is cleared.
            Game.shutdown();
            instance.notifyDestroyed();
            instance = null;
        } catch (Exception exception) {
        }
    }
}
