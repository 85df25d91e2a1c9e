/*
 * Test helper: boots the real MIDlet in MicroEmulator's headless mode with a .jad holding the given
 * manifest properties, then drives it through the event queues as the canvas does.
 */
package calsalio;

import calsalio.core.EventQueue;
import calsalio.core.Game;
import calsalio.core.GameEvent;
import calsalio.system.Application;
import calsalio.ui.GameScreen;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;
import org.microemu.app.ui.Message;

public final class Harness {
    /** The first screen the MIDlet showed. */
    public static GameScreen first;

    /** What the host was asked to show, such as a URL passed to platformRequest. */
    public static List<String> messages = new ArrayList<String>();

    /** Starts the MIDlet; returns once its first screen is shown. */
    public static void boot(String properties) throws Exception {
        File jad = File.createTempFile("calsalio", ".jad");
        jad.deleteOnExit();
        Message.addListener((level, title, text, error) -> messages.add(text));
        FileWriter writer = new FileWriter(jad);
        writer.write("MIDlet-Name: Calsalio\nMIDlet-Version: 1.0.0\nMIDlet-Vendor: Calsalio\n"
                + "MIDlet-1: Calsalio, , calsalio.system.Application\n" + properties);
        writer.close();
        Headless.main(new String[] {"--appclassloader", "system", "calsalio.system.Application",
                "--propertiesjad", jad.getPath()});
        until(() -> Game.running && GameScreen.current() != null);
        first = GameScreen.current();
    }

    /** Waits up to five seconds for a condition. */
    public static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }

        if (!condition.getAsBoolean()) {
            throw new AssertionError("condition not reached");
        }
    }

    /** Whether the frame loop has taken every key and tap; a peek racing its removal is not yet. */
    private static boolean drained() {
        try {
            return EventQueue.peekKey(false) == null && EventQueue.peekEvent(false) == null;
        } catch (ArrayIndexOutOfBoundsException raced) {
            return false;
        }
    }

    /** Queues a key code and waits until the frame loop has taken it. */
    public static void key(int keyCode) throws InterruptedException {
        EventQueue.addKey(0, keyCode, false);
        until(Harness::drained);
        Thread.sleep(30);
    }

    /** Queues the key of a game action, such as Canvas.DOWN. */
    public static void action(int gameAction) throws InterruptedException {
        key(Application.gameCanvas.getKeyCode(gameAction));
    }

    /** Taps row of a menu with the given number of text lines above its rows. */
    public static void tapRow(int row, int lines) throws InterruptedException {
        int y = 14 + Game.largeFont.lineHeight() + lines * Game.screenFont.lineHeight()
                + row * (Game.getFont(1).lineHeight() + 2);
        EventQueue.addEvent(new GameEvent(20, y));
        until(Harness::drained);
        Thread.sleep(30);
    }
}
