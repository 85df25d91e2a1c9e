/*
 * The menu rows' labels in the current language. reload reads them again, together with the
 * soft-key labels, whenever the texts change.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.system.OptionsScreen;
import calsalio.system.Resources;

/**
 * Menu labels read from the texts.
 */
public final class MenuLabels {
    public static String play;

    public static String moreGames;

    public static String exit;

    public static String yes;

    public static String no;

    public static String resume;

    public static String mainMenu;

    public static String proceed;

    public static String buy;

    /**
     * Returns a text in the current language.
     */
    public static String text(String key) {
        return Game.texts.get(OptionsScreen.languageIndex, key);
    }

    /**
     * Reads every label and the soft keys in the current language.
     */
    public static void reload() {
        play = text("MENU_PLAY");
        moreGames = text("MENU_MORE_GAMES");
        exit = text("MENU_EXIT");
        yes = text("MENU_YES");
        no = text("MENU_NO");
        resume = text("MENU_RESUME");
        mainMenu = text("MENU_MAIN_MENU");
        proceed = text("MENU_CONTINUE");
        buy = text("MENU_BUY");
        Resources.load();
    }
}
