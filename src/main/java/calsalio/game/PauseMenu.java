/*
 * The pause menu over a suspended game: resume, options, main menu. Back resumes.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.system.OptionsScreen;
import calsalio.ui.GameScreen;

/**
 * Pause menu.
 */
public final class PauseMenu extends MenuScreen {

    public PauseMenu() {
        setTitle(MenuLabels.text("MENU_PAUSE"));
        addItem(MenuLabels.resume);
        addItem(MenuLabels.text("ID_OPTIONS"));
        addItem(MenuLabels.mainMenu);
    }

    /**
     * Acts on the highlighted row.
     */
    public boolean fire() {
        if (selectedIndex == 0) {
            back();
        } else if (selectedIndex == 1) {
            GameScreen.show(new OptionsScreen());
        } else {
            Game.showMainMenu();
        }

        return true;
    }

    /**
     * Lifts the suspension and returns to the game.
     */
    public boolean back() {
        Game.getGameState().resume();
        GameScreen.show(null);
        return true;
    }
}
