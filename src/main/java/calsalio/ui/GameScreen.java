/*
 * Base of every screen the frame loop runs: one screen is current at a time (or none during play).
 * Each frame the loop calls beginFrame, update, tick and render, hands it taps and keys, and once
 * isFinished is true replaces it with next.
 */
package calsalio.ui;

import calsalio.core.GameEvent;
import calsalio.core.KeyInput;

/**
 * A screen with do-nothing defaults for every frame-loop call.
 */
public abstract class GameScreen {
    private static GameScreen current = null;

    protected boolean finished = false;

    protected GameScreen nextScreen = null;

    /**
     * Makes screen the current one; null shows no screen.
     */
    public static void show(GameScreen screen) {
        current = screen;
    }

    /**
     * Returns the current screen, or null.
     */
    public static GameScreen current() {
        return current;
    }

    /**
     * Called first in each frame.
     */
    public void beginFrame() {
    }

    /**
     * Advances the screen's logic.
     */
    public void update() {
    }

    /**
     * Advances animations by seconds of game time.
     */
    public void tick(float seconds) {
    }

    /**
     * Draws the screen.
     */
    public void render() {
    }

    /**
     * Receives a tap.
     */
    public void handleEvent(GameEvent event) {
    }

    /**
     * Receives a key; returns true when the screen used it.
     */
    public boolean onKey(KeyInput key) {
        return false;
    }

    /**
     * Returns true once the screen is done and next should replace it.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Returns the screen that follows this one, or null for none.
     */
    public GameScreen next() {
        return nextScreen;
    }

    /**
     * Called when the screen becomes current after another finished.
     */
    public void onShow() {
    }
}
