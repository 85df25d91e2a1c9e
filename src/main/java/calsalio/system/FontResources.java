/*
 * Resource names of the four font strips that Game.init loads.
 */
package calsalio.system;

/**
 * Font strip resource names.
 */
public final class FontResources {
    public static final String screenFont = "/fontScreen.png";

    public static final String menuFont = "/fontMenu.png";

    public static final String largeFont = "/fontLarge.png";

    public static final String smallFont = "/fontSmall.png";
}
