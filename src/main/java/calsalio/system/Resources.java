/*
 * The soft-key labels and icons every menu shows. load reads the labels in the current language
 * and the icons from the first image pack; it runs again whenever the menu labels are reloaded, so
 * the labels follow a language change.
 */
package calsalio.system;

import calsalio.core.Game;
import calsalio.graphics.ImageStore;

import javax.microedition.lcdui.Image;

/**
 * Shared soft-key resources.
 */
public final class Resources {
    public static String leftSoftKey;

    public static String rightSoftKey;

    public static Image leftSoftKeyIcon;

    public static Image rightSoftKeyIcon;

    /**
     * Reads the soft-key labels and icons.
     */
    public static void load() {
        leftSoftKey = Game.texts.get(OptionsScreen.languageIndex, "SOFTKEY_SELECT");
        rightSoftKey = Game.texts.get(OptionsScreen.languageIndex, "SOFTKEY_BACK");
        leftSoftKeyIcon = ImageStore.get("softLeft");
        rightSoftKeyIcon = ImageStore.get("softRight");
    }
}
