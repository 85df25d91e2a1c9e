/*
 * A proportional font cut from a PNG strip. The strip holds the glyphs of characters 32 to 255
 * side by side below a marker row; an opaque pixel in the marker row marks where each glyph
 * starts. Characters outside the strip are drawn as '?'.
 */
package calsalio.core;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font that measures and draws strings from a glyph strip.
 */
public final class BitmapFont {
    private static final int FIRST = 32;

    private static final int COUNT = 224;

    private Image strip;

    /**
     * Start of each glyph in the strip, plus the strip's width at the end.
     */
    private int[] starts = new int[COUNT + 1];

    /**
     * Loads the strip resource and finds its glyphs; a missing resource gives null.
     */
    public static BitmapFont load(String resource) {
        BitmapFont font = new BitmapFont();

        try {
            font.strip = Image.createImage(resource);
        } catch (IOException exception) {
            return null;
        }

        int width = font.strip.getWidth();
        int[] marks = new int[width];
        font.strip.getRGB(marks, 0, width, 0, 0, width, 1);
        int glyph = 0;

        for (int x = 0; x < width && glyph < COUNT; x++) {
            if ((marks[x] >>> 24) != 0) {
                font.starts[glyph++] = x;
            }
        }

        font.starts[COUNT] = width;
        return font;
    }

    /**
     * Returns the strip index of a character.
     */
    private static int glyph(char c) {
        return (c >= FIRST && c < FIRST + COUNT) ? c - FIRST : '?' - FIRST;
    }

    /**
     * Returns the width of text in pixels.
     */
    public int measure(String text) {
        int width = 0;

        for (int i = 0; i < text.length(); i++) {
            int glyph = glyph(text.charAt(i));
            width += starts[glyph + 1] - starts[glyph];
        }

        return width;
    }

    /**
     * Returns the distance between two lines of text.
     */
    public int lineHeight() {
        return strip.getHeight();
    }

    /**
     * Draws text with its top-left corner at (x, y).
     */
    public void draw(Graphics g, String text, int x, int y) {
        for (int i = 0; i < text.length(); i++) {
            int glyph = glyph(text.charAt(i));
            int width = starts[glyph + 1] - starts[glyph];
            g.drawRegion(strip, starts[glyph], 1, width, strip.getHeight() - 1, 0, x, y,
                    Graphics.TOP | Graphics.LEFT);
            x += width;
        }
    }
}
