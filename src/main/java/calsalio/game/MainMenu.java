/*
 * The main menu: play, options, "more games" when upsell is enabled, and exit. Play shows the intro
 * before the first game, else the loading screen. The highlighted row is kept in Game.menuState.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.system.OptionsScreen;
import calsalio.ui.GameScreen;

/**
 * Main menu.
 */
public final class MainMenu extends MenuScreen {

    public MainMenu() {
        setTitle(MenuLabels.text("GAME_TITLE"));
        addItem(MenuLabels.play);
        addItem(MenuLabels.text("ID_OPTIONS"));

        if (Game.upsellEnabled) {
            addItem(MenuLabels.moreGames);
        }

        addItem(MenuLabels.exit);
        selectedIndex = Game.menuState.row;
    }

    /**
     * Acts on the highlighted row.
     */
    public boolean fire() {
        Game.menuState.row = selectedIndex;

        if (selectedIndex == 0) {
            if (GameState.introPending) {
                Game.showIntro();
            } else {
                Game.showLoadScreen();
            }
        } else if (selectedIndex == 1) {
            GameScreen.show(new OptionsScreen());
        } else if (selectedIndex == items.size() - 1) {
            Game.stopRunning();
        } else {
            openUrl(Game.upsellUrl);
        }

        return true;
    }
}
