/*
 * Base of the game canvas. suspended records that the host paused the MIDlet, so the next startApp
 * resumes the game instead of starting it again.
 */
package calsalio.system;

import javax.microedition.lcdui.game.GameCanvas;

/**
 * GameCanvas with the host-pause flag.
 */
public abstract class BaseCanvas extends GameCanvas {
    /**
     * Set by pauseApp.
     */
    public static boolean suspended = false;

    protected BaseCanvas() {
        super(false);
    }
}
