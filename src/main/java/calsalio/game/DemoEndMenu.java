/*
 * Shown instead of the main menu once the demo is over: says so, offers the full game at the demo
 * URL, and exits.
 */
package calsalio.game;

import calsalio.core.Game;

/**
 * Demo end menu.
 */
public final class DemoEndMenu extends MenuScreen {

    public DemoEndMenu() {
        setTitle(MenuLabels.text("GAME_TITLE"));
        lines = TextCache.lines("DEMO_OVER");
        addItem(MenuLabels.buy);
        addItem(MenuLabels.exit);
    }

    /**
     * Opens the demo URL or exits.
     */
    public boolean fire() {
        if (selectedIndex == 0) {
            openUrl(Game.demoUrl);
        } else {
            Game.stopRunning();
        }

        return true;
    }
}
