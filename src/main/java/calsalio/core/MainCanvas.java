/*
 * The full-screen canvas the game draws on. Key presses go to EventQueue.addKey with their game
 * action, pointer taps to EventQueue.addEvent; the frame loop reads both.
 */
package calsalio.core;

import calsalio.system.BaseCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Canvas that feeds input to the event queues and exposes its off-screen buffer.
 */
public class MainCanvas extends BaseCanvas {
    /**
     * Square buffer as large as the longer side, so it covers the screen in both orientations.
     */
    private Image buffer;

    public MainCanvas() {
        setFullScreenMode(true);
        buffer = Image.createImage(Math.max(getWidth(), getHeight()), Math.max(getWidth(), getHeight()));
    }

    /**
     * Returns the canvas width.
     */
    public int canvasWidth() {
        return getWidth();
    }

    /**
     * Returns the canvas height.
     */
    public int canvasHeight() {
        return getHeight();
    }

    /**
     * Returns the graphics of the buffer that flushGraphics shows.
     */
    public Graphics canvasGraphics() {
        return buffer.getGraphics();
    }

    /**
     * Shows the buffer.
     */
    public void paint(Graphics g) {
        g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
    }

    /**
     * Returns the game action of a key code, or 0 for keys without one such as the soft keys.
     */
    public int gameAction(int keyCode) {
        try {
            return getGameAction(keyCode);
        } catch (IllegalArgumentException exception) {
            return 0;
        }
    }

    /**
     * Queues a key press with its game action.
     */
    protected void keyPressed(int keyCode) {
        EventQueue.addKey(gameAction(keyCode), keyCode, false);
    }

    /**
     * Queues a tap.
     */
    protected void pointerPressed(int x, int y) {
        EventQueue.addEvent(new GameEvent(x, y));
    }
}
