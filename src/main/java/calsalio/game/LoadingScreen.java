/*
 * Shows the loading text for a frame, then sets up a new game with Game.resetGame, switches to
 * play (mode 4) and finishes with no screen after it.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.TextRenderer;
import calsalio.graphics.Renderer;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Graphics;

/**
 * Loading screen.
 */
public final class LoadingScreen extends GameScreen {
    private boolean drawn = false;

    /**
     * Starts the game once the loading text has been drawn.
     */
    public void update() {
        if (drawn) {
            Game.resetGame();
            Game.getGameState().mode = 4;
            finished = true;
        }
    }

    /**
     * Draws the loading text.
     */
    public void render() {
        Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        Renderer.setColor(0);
        Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
        TextRenderer.drawString(GameLabels.loading, Game.screenWidth / 2, Game.screenHeight / 2,
                Graphics.HCENTER, 0);
        drawn = true;
    }
}
