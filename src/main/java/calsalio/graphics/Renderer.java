/*
 * Draws into the canvas' off-screen buffer and shows it. Application binds the buffer's graphics
 * once with setTarget; flush puts the frame on screen.
 */
package calsalio.graphics;

import calsalio.system.Application;

import javax.microedition.lcdui.Graphics;

/**
 * Drawing target shared by every screen.
 */
public final class Renderer {
    /**
     * The graphics drawn into.
     */
    public static Graphics graphics;

    /**
     * Binds the graphics to draw into.
     */
    public static void setTarget(Graphics target) {
        graphics = target;
    }

    /**
     * Sets the colour as 0xRRGGBB.
     */
    public static void setColor(int rgb) {
        graphics.setColor(rgb);
    }

    /**
     * Limits drawing to a rectangle.
     */
    public static void setClip(int x, int y, int width, int height) {
        graphics.setClip(x, y, width, height);
    }

    /**
     * Fills a rectangle in the current colour.
     */
    public static void fillRect(int x, int y, int width, int height) {
        graphics.fillRect(x, y, width, height);
    }

    /**
     * Shows the buffer on screen.
     */
    public static void flush() {
        Application.gameCanvas.flushGraphics();
    }
}
