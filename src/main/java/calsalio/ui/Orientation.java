/*
 * Tells whether the canvas is in landscape, which the game does not support.
 */
package calsalio.ui;

import calsalio.system.Application;

/**
 * Display orientation check.
 */
public final class Orientation {

    /**
     * Returns true when the canvas is wider than tall.
     */
    public static boolean isLandscape() {
        return Application.gameCanvas.getWidth() > Application.gameCanvas.getHeight();
    }
}
