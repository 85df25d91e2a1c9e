/*
 * The play screens' labels in the current language; reload also refreshes the overlay that shows
 * them.
 */
package calsalio.game;

import calsalio.core.Game;

/**
 * Game labels read from the texts.
 */
public final class GameLabels {
    public static String time;

    public static String loading;

    /**
     * Reads the labels in the current language.
     */
    public static void reload() {
        time = MenuLabels.text("HUD_TIME");
        loading = MenuLabels.text("LOADING");

        if (Game.scene != null) {
            Game.scene.refresh();
        }
    }
}
