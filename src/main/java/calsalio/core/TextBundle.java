/*
 * The game's texts in every language, read from a UTF-8 file where each line holds a key and its
 * translations separated by tabs, in the order of OptionsScreen's languages. loadedLanguage
 * remembers the language of the last load, so a screen can tell when the texts must be reloaded.
 */
package calsalio.core;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Localized text table keyed by text id.
 */
public final class TextBundle {
    /**
     * The language passed to the last load; -1 before any.
     */
    public static int loadedLanguage = -1;

    private Hashtable rows = new Hashtable();

    private int languages;

    /**
     * Reads the text file and makes the given language the loaded one.
     */
    public static TextBundle load(String path, int language) {
        TextBundle bundle = new TextBundle();

        try {
            Reader reader = new InputStreamReader(TextBundle.class.getResourceAsStream(path), "UTF-8");
            StringBuffer line = new StringBuffer();
            int c;

            while ((c = reader.read()) != -1) {
                if (c != '\n') {
                    line.append((char) c);
                } else {
                    bundle.addLine(line.toString());
                    line.setLength(0);
                }
            }

            bundle.addLine(line.toString());
            reader.close();
        } catch (IOException exception) {
        }

        loadedLanguage = language;
        return bundle;
    }

    /**
     * Splits one line into its key and translations.
     */
    private void addLine(String line) {
        int tab = line.indexOf('\t');

        if (tab > 0) {
            Vector texts = new Vector();
            int start = tab + 1;

            for (int end; (end = line.indexOf('\t', start)) >= 0; start = end + 1) {
                texts.addElement(line.substring(start, end));
            }

            texts.addElement(line.substring(start));
            languages = texts.size();
            rows.put(line.substring(0, tab), texts);
        }
    }

    /**
     * Returns the text of key in the given language, or the key itself when the file lacks it.
     */
    public String get(int language, String key) {
        Vector texts = (Vector) rows.get(key);
        return (texts == null) ? key : (String) texts.elementAt(language);
    }

    /**
     * Returns how many languages the file holds.
     */
    public int languageCount() {
        return languages;
    }
}
