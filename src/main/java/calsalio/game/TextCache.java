/*
 * Keeps long texts (the intro, the demo end) wrapped to the screen width, so a menu does not wrap
 * them again each time it opens. Texts are cached by their wording, so a new language wraps anew.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.TextRenderer;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Cache of wrapped texts.
 */
public final class TextCache {
    private static Hashtable cache = new Hashtable();

    /**
     * Returns the lines of a text key in the current language.
     */
    public static Vector lines(String key) {
        String text = MenuLabels.text(key);
        Vector lines = (Vector) cache.get(text);

        if (lines == null) {
            lines = TextRenderer.wrap(text, Game.screenFont.measure(" "), Game.screenWidth - 16, 0);
            cache.put(text, lines);
        }

        return lines;
    }

    /**
     * Drops the wrapped lines so they are wrapped again when next asked for.
     */
    public static void rebuild() {
        cache.clear();
    }

    /**
     * Drops the wrapped lines at the start of a game.
     */
    public static void reset() {
        rebuild();
    }

    /**
     * Drops the wrapped lines on shutdown.
     */
    public static void release() {
        rebuild();
    }
}
