/*
 * Draws and wraps text in the shared bitmap fonts. A font is named by its Game.getFont index and
 * drawing goes to the Renderer's target.
 */
package calsalio.core;

import calsalio.graphics.Renderer;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Text layout helpers over BitmapFont.
 */
public final class TextRenderer {

    /**
     * Splits text at spaces into lines no wider than width, counting gap pixels between words.
     */
    public static Vector wrap(String text, int gap, int width, int font) {
        BitmapFont bitmapFont = Game.getFont(font);
        Vector lines = new Vector();
        String line = "";
        int lineWidth = 0;
        int start = 0;

        while (start <= text.length()) {
            int end = text.indexOf(' ', start);
            end = (end < 0) ? text.length() : end;
            String word = text.substring(start, end);
            int wordWidth = bitmapFont.measure(word);

            if (line.length() > 0 && lineWidth + gap + wordWidth > width) {
                lines.addElement(line);
                line = "";
                lineWidth = 0;
            }

            line = (line.length() > 0) ? line + " " + word : word;
            lineWidth += ((lineWidth > 0) ? gap : 0) + wordWidth;
            start = end + 1;
        }

        lines.addElement(line);
        return lines;
    }

    /**
     * Draws text at (x, y); anchor takes Graphics.HCENTER or RIGHT, else the text starts at x.
     */
    public static void drawString(String text, int x, int y, int anchor, int font) {
        BitmapFont bitmapFont = Game.getFont(font);

        if ((anchor & Graphics.HCENTER) != 0) {
            x -= bitmapFont.measure(text) / 2;
        } else if ((anchor & Graphics.RIGHT) != 0) {
            x -= bitmapFont.measure(text);
        }

        bitmapFont.draw(Renderer.graphics, text, x, y);
    }
}
