/*
 * The configuration: defaults without a record, saved by the host's destroyApp and by the exit row,
 * which also ends the loop and destroys the MIDlet.
 */
package calsalio;

import static calsalio.Harness.tapRow;
import static calsalio.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core.Game;
import calsalio.game.PlayerNames;
import calsalio.game.Progress;
import calsalio.system.Application;
import calsalio.system.OptionsScreen;
import calsalio.system.SoundManager;

import org.junit.Test;

public class ExitTest {

    @Test
    public void configurationIsSavedOnDestroyAndOnExit() throws Exception {
        // No extra properties are passed, and the asserts that follow expect the defaults:
        // vibration off and no best score.
        Harness.boot("");
        assertFalse(OptionsScreen.vibrationOn);
        assertEquals(0, Progress.best);
        OptionsScreen.vibrationOn = true;
        SoundManager.volume = SoundManager.volumeHigh;
        Progress.best = 1234;
        PlayerNames.current = "Zed";
        Game.demoSecondsLeft = 77;
        // destroyApp is expected to save the configuration; the fields are then overwritten with
        // other values, so loadConfiguration can only bring back the saved ones.
        Application.getInstance().destroyApp(true);
        OptionsScreen.vibrationOn = false;
        SoundManager.volume = 0;
        PlayerNames.current = null;
        Game.demoSecondsLeft = -1;
        OptionsScreen.loadConfiguration();
        assertTrue(OptionsScreen.vibrationOn);
        assertEquals(SoundManager.volumeHigh, SoundManager.volume);
        assertEquals("Zed", PlayerNames.current);
        assertEquals(77, Game.demoSecondsLeft);
        // This best score is changed after the destroyApp save, so it can only reach the record
        // through the exit row, which is row 2 of the main menu with no text lines above it.
        Progress.best = 99;
        Game.showMainMenu();
        tapRow(2, 0);
        // Exit must both end the frame loop and clear the MIDlet instance; until gives it up to
        // five seconds.
        until(() -> !Game.running && Application.getInstance() == null);
        // Zeroing best before loading proves that the 99 read back came from the record.
        Progress.best = 0;
        OptionsScreen.loadConfiguration();
        assertEquals(99, Progress.best);
    }
}
