/*
 * The first screen when the manifest names no locale: every language, each named in itself.
 * Choosing one switches every text to it and goes on to the title splash.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.system.OptionsScreen;

/**
 * Language choice.
 */
public final class LanguageMenu extends MenuScreen {

    public LanguageMenu() {
        setTitle(MenuLabels.text("ID_LANGUAGE_SELECT"));

        for (int i = 0; i < Game.texts.languageCount(); i++) {
            addItem(Game.texts.get(i, "ID_LANGUAGE_NAME"));
        }

        selectedIndex = OptionsScreen.languageIndex;
    }

    /**
     * Applies the highlighted language and shows the title splash.
     */
    public boolean fire() {
        OptionsScreen.languageIndex = selectedIndex;
        OptionsScreen.applyLanguage();
        Game.showTitle();
        return true;
    }
}
