/*
 * The images cut from the image packs, by region name.
 */
package calsalio.graphics;

import java.util.Hashtable;

import javax.microedition.lcdui.Image;

/**
 * Named image regions.
 */
public final class ImageStore {
    private static Hashtable images = new Hashtable();

    /**
     * Empties the store.
     *
     * @param first ignored
     * @param count ignored
     */
    public static void init(int first, int count) {
        images.clear();
    }

    /**
     * Stores an image under a region name.
     */
    public static void put(String name, Image image) {
        images.put(name, image);
    }

    /**
     * Returns the image of a region, or null.
     */
    public static Image get(String name) {
        return (Image) images.get(name);
    }
}
