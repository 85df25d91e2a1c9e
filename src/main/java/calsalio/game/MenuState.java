/*
 * Remembers the main menu's highlighted row between visits; a new game starts it over at the top.
 */
package calsalio.game;

/**
 * Main menu state.
 */
public final class MenuState {
    /**
     * The row the main menu highlights when it opens.
     */
    public int row = 0;

    /**
     * Keeps the row, or starts over at the top when keepRow is false.
     */
    public void refresh(boolean keepRow) {
        if (!keepRow) {
            reset();
        }
    }

    /**
     * Starts over at the top row.
     */
    public void reset() {
        row = 0;
    }

    /**
     * Forgets the state on shutdown.
     */
    public void release() {
        reset();
    }
}
