/*
 * Loads an image pack: a PNG sheet and a text file whose lines name its regions as
 * "name x y width height". Each region goes to ImageStore; finish drops the sheet.
 */
package calsalio.graphics;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Image pack reader.
 */
public final class PackLoader {
    /**
     * The load mode; Game.init sets 1 before loading the packs.
     */
    public static int mode = 0;

    private Image sheet;

    /**
     * Reads the region list and stores every region of the sheet.
     */
    public void load(String txt, String png) {
        try {
            sheet = Image.createImage(png);
            InputStream in = getClass().getResourceAsStream(txt);
            Vector words = new Vector();
            StringBuffer word = new StringBuffer();

            for (int c; (c = in.read()) != -1;) {
                if (c > ' ') {
                    word.append((char) c);
                } else if (word.length() > 0) {
                    words.addElement(word.toString());
                    word.setLength(0);
                }
            }

            in.close();

            for (int i = 0; i + 4 < words.size(); i += 5) {
                ImageStore.put((String) words.elementAt(i), Image.createImage(sheet,
                        number(words, i + 1), number(words, i + 2), number(words, i + 3),
                        number(words, i + 4), 0));
            }
        } catch (IOException exception) {
        }
    }

    /**
     * Returns word i of the region list as a number.
     */
    private static int number(Vector words, int i) {
        return Integer.parseInt((String) words.elementAt(i));
    }

    /**
     * Drops the sheet of the last load.
     */
    public void finish() {
        sheet = null;
    }
}
