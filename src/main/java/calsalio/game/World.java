/*
 * The play field of one game: created fresh by Game.resetGame, drawn every frame while it runs and
 * released on shutdown. It keeps only the title it shows, read from the texts.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.TextRenderer;
import calsalio.graphics.Renderer;

import javax.microedition.lcdui.Graphics;

/**
 * Play field.
 */
public final class World {
    private String title;

    private boolean started = false;

    /**
     * Sets up a fresh world and reads its texts.
     */
    public void create() {
        started = false;
        reloadTexts();
    }

    /**
     * Starts the world, so it is drawn.
     */
    public void start() {
        started = true;
    }

    /**
     * Stops the world.
     */
    public void release() {
        started = false;
    }

    /**
     * Reads the world's texts in the current language.
     */
    public void reloadTexts() {
        title = MenuLabels.text("GAME_TITLE");
    }

    /**
     * Draws the field while the world runs.
     */
    public void draw() {
        if (started) {
            Renderer.setClip(0, 0, Game.screenWidth, Game.screenHeight);
            Renderer.setColor(0x183018);
            Renderer.fillRect(0, 0, Game.screenWidth, Game.screenHeight);
            TextRenderer.drawString(title, Game.screenWidth / 2, Game.screenHeight / 2,
                    Graphics.HCENTER, 2);
        }
    }
}
