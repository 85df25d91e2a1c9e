/*
 * A pointer tap on the canvas at (x, y). MainCanvas queues it through EventQueue.addEvent and
 * Game.updateFrame hands it to the current screen.
 */
package calsalio.core;

/**
 * Immutable record of a queued pointer tap.
 */
public final class GameEvent {
    public final int x;

    public final int y;

    /**
     * Creates a tap at the given canvas position.
     */
    public GameEvent(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
