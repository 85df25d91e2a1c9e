/*
 * Drawn over every frame: during play, with no screen shown, the player's name and the game's
 * play time in seconds.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.TextRenderer;
import calsalio.gameplay.Session;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * Play overlay.
 */
public final class FrameOverlay {
    private String timeLabel;

    public FrameOverlay() {
        refresh();
    }

    /**
     * Reads the overlay's label again.
     */
    public void refresh() {
        timeLabel = GameLabels.time;
    }

    /**
     * Draws the name and the play time during play.
     */
    public void draw() {
        if (Game.getGameState().mode == 4 && GameScreen.current() == null) {
            TextRenderer.drawString(PlayerNames.current, 4, 4, Graphics.LEFT, 0);
            TextRenderer.drawString(timeLabel + " " + Session.counter / 1000,
                    Game.screenWidth - 4, 4, Graphics.RIGHT, 0);
        }
    }
}
