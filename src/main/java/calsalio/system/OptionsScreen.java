/*
 * Options menu whose rows are, in order, sound volume, vibration, language and, outside mode 4,
 * reset data; the item index constants must match that order. Selecting a row changes the static
 * setting it shows and rebuilds the rows. The rebuild also reloads the text bundle and labels when
 * the language differs from the loaded one. The class also keeps settings, player name, progress
 * and demo counters in the Configuration record. loadConfiguration and saveConfiguration read and
 * write that record in the same field order.
 */
package calsalio.system;

import calsalio.core.Game;
import calsalio.core.TextBundle;
import calsalio.game.GameLabels;
import calsalio.game.MainMenu;
import calsalio.game.MenuLabels;
import calsalio.game.MenuScreen;
import calsalio.game.PauseMenu;
import calsalio.game.PlayerNames;
import calsalio.game.Progress;
import calsalio.game.ResetConfirmMenu;
import calsalio.game.TextCache;
import calsalio.game.Ticker;
import calsalio.gameplay.Session;
import calsalio.ui.GameScreen;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Settings menu for audio, vibration, language, and reset actions.
 */
public final class OptionsScreen extends MenuScreen {

    /**
     * Row indices in the order refreshItems adds the rows; selectItem compares the chosen index
     * against these.
     */
    private static int itemSound = 0;

    private static int itemVibration = 1;

    private static int itemLanguage = 2;

    private static int itemReset = 3;

    private static boolean soundOn = true;

    public static boolean vibrationOn = false;

    /**
     * Indexes both the text bundle and languageKeys; selectItem wraps it into
     * 0..languageCount()-1.
     */
    public static int languageIndex = 0;

    private static String playerName = new String();

    /**
     * Seven keys indexed by languageIndex; init maps locale codes only to indices 0 to 5.
     */
    private static String[] languageKeys = { "ID_LANGUAGE_ENGLISH",
            "ID_LANGUAGE_FRENCH", "ID_LANGUAGE_GERMAN", "ID_LANGUAGE_ITALIAN",
            "ID_LANGUAGE_SPANISH", "ID_LANGUAGE_PORTUGUESE",
            "ID_LANGUAGE_BRASIL" };

    public OptionsScreen() {
        setTitle(Game.texts.get(languageIndex, "ID_OPTIONS"));

        refreshItems();

        setSoftKeys(Resources.leftSoftKey, Resources.rightSoftKey,
                Resources.leftSoftKeyIcon, Resources.rightSoftKeyIcon);
    }

    /**
     * Applies language changes to all translated content and shared
     * UI caches.
     */
    public static void applyLanguage() {
        if (TextBundle.loadedLanguage != languageIndex) {
            Game.texts = TextBundle
                    .load("/gameTexts.EEE", languageIndex);
            Session.current.labels().reload();
        }

        // Each text holder that exists is told to refresh; null ones are skipped, and shared
        // caches and labels are rebuilt afterwards.
        if (Game.gameWorld != null) {
            Game.gameWorld.reloadTexts();
        }

        if (Game.menuState != null) {
            Game.menuState.refresh(true);
        }

        if (Session.current != null) {
            if (Session.current.hud() != null) {
                Session.current.hud().refresh();
            }
        }

        TextCache.rebuild();
        MenuLabels.reload();
        GameLabels.reload();

        // The default player name is reset to the current language's default, and the ticker
        // restarts at position 0.
        PlayerNames.current = Game.texts.get(
                languageIndex, "EDIT_PLAYERS_DEFAULT_PLAYER");
        Ticker.position = 0;
    }

    /**
     * Loads persisted sound, vibration, player name, progress and demo
     * counters.
     */
    public static boolean loadConfiguration() {
        // An absent or empty record leaves the defaults unchanged and still returns true; only an
        // exception returns false.
        RecordFile store = RecordFile.openRead("Configuration");

        try {
            DataInputStream input = store.input();

            if (input != null) {
                if (input.available() > 0) {
                    // Read order must match saveConfiguration exactly: two booleans, the volume,
                    // two UTF strings, progress, then the two demo counters.
                    soundOn = input.readBoolean();
                    vibrationOn = input.readBoolean();
                    SoundManager.volume = input
                            .readInt();
                    playerName = input.readUTF();
                    PlayerNames.current = input.readUTF();
                    Progress.read(input);
                    Game.demoSecondsLeft = input.readInt();
                    Game.demoCountLeft = input.readInt();
                }
            }

            store.close();
        } catch (Exception exception) {
            return false;
        }

        return true;
    }

    /**
     * Persists the current sound, vibration, player name, progress and
     * demo counters.
     */
    public static void saveConfiguration() {
        // Writes the full field set in the order loadConfiguration expects; an IOException is
        // swallowed, so callers get no sign of a failed save.
        RecordFile store = RecordFile.openWrite("Configuration");

        try {
            DataOutputStream output = store.output();

            output.writeBoolean(soundOn);
            output.writeBoolean(vibrationOn);
            output.writeInt(
                    SoundManager.volume);
            output.writeUTF(playerName);
            output.writeUTF(PlayerNames.current);
            Progress.write(output);
            output.writeInt(Game.demoSecondsLeft);
            output.writeInt(Game.demoCountLeft);
            store.close();
        } catch (IOException exception) {
        }
    }

    /**
     * Rebuilds the localized menu entries after a configuration
     * change.
     */
    private void refreshItems() {
        clearItems();

        // The bundle is reloaded only when the language differs from the loaded one, so refreshes
        // without a language change do not re-read the file.
        if (languageIndex != TextBundle.loadedLanguage) {
            Game.texts = TextBundle
                    .load("/gameTexts.EEE", languageIndex);
            Session.current.labels().reload();
            MenuLabels.reload();

            setTitle(Game.texts.get(languageIndex, "ID_OPTIONS"));
            setSoftKeys(Resources.leftSoftKey, Resources.rightSoftKey,
                    Resources.leftSoftKeyIcon, Resources.rightSoftKeyIcon);
        }

        // The sound row shows Off when sound is off; otherwise it shows the label of whichever of
        // the three volume levels is current.
        if (Game.sound.isOn()) {
            if (SoundManager.volume == SoundManager.volumeLow) {
                addItem(Game.texts.get(
                        languageIndex, "OPTIONS_SOUND_LOW"));
            } else if (SoundManager.volume == SoundManager.volumeMedium) {
                addItem(Game.texts.get(
                        languageIndex, "OPTIONS_SOUND_MEDIUM"));
            } else if (SoundManager.volume == SoundManager.volumeHigh) {
                addItem(Game.texts.get(
                        languageIndex, "OPTIONS_SOUND_HIGH"));
            }
        } else {
            addItem(Game.texts.get(
                    languageIndex, "OPTIONS_SOUND_OFF"));
        }

        if (vibrationOn) {
            addItem(Game.texts.get(languageIndex,
                    "OPTIONS_VIBRATION_ON"));
        } else {
            addItem(Game.texts.get(languageIndex,
                    "OPTIONS_VIBRATION_OFF"));
        }

        // The language row is the ID_LANGUAGE label followed by the name of the selected language.
        addItem(Game.texts.get(languageIndex, "ID_LANGUAGE")
                + Game.texts.get(languageIndex, languageKeys[languageIndex]));

        // The reset row is added only outside mode 4, so it never appears during play and cannot
        // shift the other rows.
        if (Game.getGameState().mode != 4) {
            addItem(Game.texts.get(
                    languageIndex, "OPTIONS_RESETAPP_DATA"));
        }
    }

    /**
     * Handles selection of one of the option rows.
     *
     * @param index selected row
     */
    public final void selectItem(int index) {
        if (index == itemSound) {
            Game.sound.cycleVolume(19);
        } else if (index == itemVibration) {
            vibrationOn = !vibrationOn;

            if (vibrationOn) {
                // A 100 ms vibration confirms the setting when vibration is switched on.
                Application.vibrate(100);
            }
        } else if (index == itemReset) {
            GameScreen.show(new ResetConfirmMenu());
            return;
        } else if (index == itemLanguage) {
            // The language advances only when the manifest gave no locale; for example, with 7
            // languages, index 6 becomes 7 and wraps to 0 below.
            if (Game.localeMissing) {
                languageIndex++;
            }
        }

        // Wrapping runs after every selection, keeping languageIndex in range before refreshItems
        // uses it as an array index.
        if (languageIndex < 0) {
            languageIndex = Game.texts.languageCount() - 1;
        }

        if (languageIndex >= Game.texts.languageCount()) {
            languageIndex = 0;
        }

        refreshItems();
    }

    /**
     * Returns to the screen behind the options menu.
     */
    public final boolean back() {
        // Any mode other than 3 returns to the pause menu; mode 3 returns to the main menu.
        if (Game.getGameState().mode != 3) {
            GameScreen.show(new PauseMenu());
        } else {
            GameScreen.show(new MainMenu());
        }

        return true;
    }

    /**
     * Applies the currently highlighted option.
     */
    public final boolean fire() {
        selectItem(selectedIndex);
        return true;
    }

    /**
     * Passes shifted key events to the menu; otherwise selects the row
     * given by the code minus 1000.
     */
    public final boolean handleKey(int code, boolean isShift) {
        if (isShift) {
            return super.handleKey(code, isShift);
        }

        // Unshifted codes map to rows by subtracting 1000, so 1002 selects the language row; a
        // code that matches no row still triggers a refresh.
        selectItem(code - 1000);
        return true;
    }
}
