/*
 * One key press as the canvas reported it: the MIDP game action, the raw key code and the shift
 * flag. EventQueue stores these and Game.updateFrame hands them to the screen and the game state.
 */
package calsalio.core;

/**
 * Immutable record of a queued key press.
 */
public final class KeyInput {
    public final int gameKey;

    public final int keyCode;

    public final boolean isShift;

    /**
     * Creates the record from the three values EventQueue.addKey receives.
     */
    public KeyInput(int gameKey, int keyCode, boolean isShift) {
        this.gameKey = gameKey;
        this.keyCode = keyCode;
        this.isShift = isShift;
    }
}
