/*
 * Asks before the saved data is reset. Yes clears the progress and the player name and saves the
 * configuration; either answer returns to the options.
 */
package calsalio.game;

import calsalio.system.OptionsScreen;
import calsalio.ui.GameScreen;

/**
 * Reset confirmation.
 */
public final class ResetConfirmMenu extends MenuScreen {

    public ResetConfirmMenu() {
        setTitle(MenuLabels.text("ID_OPTIONS"));
        lines = TextCache.lines("RESET_CONFIRM");
        addItem(MenuLabels.yes);
        addItem(MenuLabels.no);
    }

    /**
     * Resets on yes, then returns to the options.
     */
    public boolean fire() {
        if (selectedIndex == 0) {
            Progress.best = 0;
            PlayerNames.current = MenuLabels.text("EDIT_PLAYERS_DEFAULT_PLAYER");
            OptionsScreen.saveConfiguration();
        }

        return back();
    }

    /**
     * Returns to the options.
     */
    public boolean back() {
        GameScreen.show(new OptionsScreen());
        return true;
    }
}
