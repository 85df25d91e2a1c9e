/*
 * The game being played: its play time in milliseconds, its labels and its overlay.
 */
package calsalio.gameplay;

import calsalio.core.Game;
import calsalio.game.FrameOverlay;
import calsalio.game.GameLabels;

/**
 * Current game session.
 */
public final class Session {
    public static Session current = new Session();

    /**
     * Play time of the current game in milliseconds.
     */
    public static int counter = 0;

    private GameLabels labels = new GameLabels();

    /**
     * Returns the game's labels.
     */
    public GameLabels labels() {
        return labels;
    }

    /**
     * Returns the overlay drawn during play.
     */
    public FrameOverlay hud() {
        return Game.scene;
    }
}
