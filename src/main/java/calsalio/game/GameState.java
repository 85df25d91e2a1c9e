/*
 * The state of play: mode 3 while the menus run, mode 4 while a game runs. During play update
 * advances the game's play time and keeps the best in Progress, render draws the world, and a soft
 * key suspends the game behind the pause menu.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.KeyInput;
import calsalio.gameplay.Session;
import calsalio.ui.GameScreen;

/**
 * Play state driven by the frame loop.
 */
public final class GameState {
    /**
     * True until the intro has been shown.
     */
    public static boolean introPending = true;

    public static boolean completed = false;

    public static boolean failed = false;

    /**
     * 3 in the menus, 4 during play.
     */
    public int mode = 3;

    private boolean suspended = false;

    /**
     * Clears the flags for a new game.
     */
    public void reset() {
        completed = false;
        failed = false;
        suspended = false;
    }

    /**
     * Stops updates and shows the pause menu.
     */
    public void suspend() {
        suspended = true;
        GameScreen.show(new PauseMenu());
    }

    /**
     * Lets updates run again.
     */
    public void resume() {
        suspended = false;
    }

    /**
     * Returns whether the game is suspended.
     */
    public boolean isSuspended() {
        return suspended;
    }

    /**
     * Advances the play time by seconds and keeps the best time.
     */
    public void update(float seconds) {
        Session.counter += (int) (seconds * 1000);

        if (Session.counter > Progress.best) {
            Progress.best = Session.counter;
        }
    }

    /**
     * Draws the world.
     */
    public void render() {
        Game.gameWorld.draw();
    }

    /**
     * Suspends the game on a soft key during play.
     */
    public void onKey(KeyInput key) {
        if (mode == 4 && (key.keyCode == Game.SOFT_KEY_LEFT || key.keyCode == Game.SOFT_KEY_RIGHT)) {
            suspend();
        }
    }
}
