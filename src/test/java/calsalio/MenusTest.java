/*
 * Boots without a locale, with upsell on, and walks the menus, play, pause, landscape and the host
 * pause as a player would.
 */
package calsalio;

import static calsalio.Harness.action;
import static calsalio.Harness.first;
import static calsalio.Harness.key;
import static calsalio.Harness.messages;
import static calsalio.Harness.tapRow;
import static calsalio.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import calsalio.core.Clock;
import calsalio.core.Game;
import calsalio.core.TextBundle;
import calsalio.game.GameState;
import calsalio.game.IntroScreen;
import calsalio.game.LanguageMenu;
import calsalio.game.MainMenu;
import calsalio.game.MenuLabels;
import calsalio.game.PauseMenu;
import calsalio.game.PlayerNames;
import calsalio.game.Progress;
import calsalio.game.ResetConfirmMenu;
import calsalio.game.SplashScreen;
import calsalio.gameplay.Session;
import calsalio.system.Application;
import calsalio.system.OptionsScreen;
import calsalio.system.Resources;
import calsalio.system.SoundManager;
import calsalio.ui.GameScreen;

import javax.microedition.lcdui.Canvas;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceFactory;
import org.microemu.device.impl.DeviceDisplayImpl;
import org.microemu.device.impl.Rectangle;

public class MenusTest {
    @BeforeClass
    public static void boot() throws Exception {
        // There is no Glu-Locale, so start shows the language menu. The Test- entries are read
        // back only by publicCalls, as a boolean, an int and a string.
        Harness.boot("Glu-Upsell-Enabled: true\nGlu-Upsell-URL: http://localhost/more\n"
                + "Test-Flag: TRUE\nTest-Int: 42\nTest-Word: abc\n");
    }

    @Test
    public void startShowsLanguageMenuWithoutLocale() throws Exception {
        assertTrue(first instanceof LanguageMenu);
        assertTrue(Game.localeMissing);
        // Clock.time moving past its value here shows that the frame loop is still running after
        // boot.
        long time = Clock.time;
        until(() -> Clock.time > time);
    }

    @Test
    public void languageMenuSwitchesEveryTextThenShowsSplash() throws Exception {
        GameScreen.show(new LanguageMenu());
        // Row 2 of the language menu loads language 2; the labels checked below come from that
        // language's texts.
        tapRow(2, 0);
        until(() -> GameScreen.current() instanceof SplashScreen);
        assertEquals(2, TextBundle.loadedLanguage);
        assertEquals("Ja", MenuLabels.yes);
        // The soft-key label and the default player name change as well, so a language switch
        // reloads Resources and the player names, not just the menu labels.
        assertEquals("Zurück", Resources.rightSoftKey);
        assertEquals("Spieler", PlayerNames.current);
        GameScreen.show(new LanguageMenu());
        // Two steps up from row 2 reach row 0, and the left soft key selects it, loading language
        // 0 again for the tests that follow.
        action(Canvas.UP);
        action(Canvas.UP);
        key(Game.SOFT_KEY_LEFT);
        assertEquals(0, TextBundle.loadedLanguage);
    }

    @Test
    public void splashYesTurnsSoundOnAndNoTurnsItOff() throws Exception {
        // Volume starts at 0, so the answer picked on the splash can visibly turn sound on.
        SoundManager.volume = 0;
        Game.showTitle();
        // On the title the left soft key leads to the splash. DOWN then FIRE there picks the
        // answer that turns sound on and moves on to the main menu.
        key(Game.SOFT_KEY_LEFT);
        assertTrue(GameScreen.current() instanceof SplashScreen);
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        until(() -> GameScreen.current() instanceof MainMenu);
        assertTrue(Game.sound.isOn());
        Game.showTitle();
        // From a fresh title, the right soft key turns sound off and still leads to the main menu.
        key(Game.SOFT_KEY_RIGHT);
        until(() -> GameScreen.current() instanceof MainMenu);
        assertFalse(Game.sound.isOn());
    }

    @Test
    public void mainMenuOpensOptionsAndMoreGames() throws Exception {
        Game.showMainMenu();
        // Row 2 of the main menu passes the Glu-Upsell-URL to the host, and row 1 opens the
        // options screen.
        tapRow(2, 0);
        until(() -> messages.size() > 0);
        assertTrue(messages.get(0).contains("http://localhost/more"));
        tapRow(1, 0);
        until(() -> GameScreen.current() instanceof OptionsScreen);
    }

    @Test
    public void playPauseResumeAndMainMenu() throws Exception {
        // introPending makes the play row show IntroScreen before play begins.
        GameState.introPending = true;
        Game.showMainMenu();
        tapRow(0, 0);
        assertTrue(GameScreen.current() instanceof IntroScreen);
        // The left soft key leaves the intro. Mode 4 with no current screen is the playing state
        // that the rest of this test waits for.
        key(Game.SOFT_KEY_LEFT);
        until(() -> Game.getGameState().mode == 4 && GameScreen.current() == null);
        // Play time must grow, and the best score must keep up with it.
        until(() -> Session.counter > 0 && Progress.best >= Session.counter);
        key(Game.SOFT_KEY_RIGHT);
        until(() -> GameScreen.current() instanceof PauseMenu);
        // The counter is captured while paused. Row 1 and another right soft key land back on the
        // pause menu, and the counter must not have moved in between.
        int paused = Session.counter;
        tapRow(1, 0);
        key(Game.SOFT_KEY_RIGHT);
        until(() -> GameScreen.current() instanceof PauseMenu);
        assertEquals(paused, Session.counter);
        // Row 0 resumes play, so the counter passes the paused value.
        tapRow(0, 0);
        until(() -> Session.counter > paused);
        // The left soft key and then row 2 return to the main menu, which leaves mode 3. Row 0
        // there starts play again.
        key(Game.SOFT_KEY_LEFT);
        tapRow(2, 0);
        until(() -> GameScreen.current() instanceof MainMenu);
        assertEquals(3, Game.getGameState().mode);
        tapRow(0, 0);
        until(() -> Game.getGameState().mode == 4 && GameScreen.current() == null);
    }

    @Test
    public void optionsRowsChangeTheSettings() throws Exception {
        Game.showMainMenu();
        GameScreen.show(new OptionsScreen());
        SoundManager.volume = 0;
        // Each tap on row 0 steps the volume from 0 through low, medium and high and back to 0,
        // the same order as cycleVolume.
        int[] levels = {SoundManager.volumeLow, SoundManager.volumeMedium, SoundManager.volumeHigh, 0};

        for (int level : levels) {
            tapRow(0, 0);
            assertEquals(level, SoundManager.volume);
        }

        OptionsScreen.vibrationOn = false;
        // DOWN moves to the vibration row, and FIRE turns vibration on.
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        assertTrue(OptionsScreen.vibrationOn);
        // Starting at index 6, the next tap on the language row loads language 0 and the one after
        // loads 1, so 6 is where the row wraps around.
        OptionsScreen.languageIndex = 6;
        tapRow(2, 0);
        assertEquals(0, TextBundle.loadedLanguage);
        tapRow(2, 0);
        assertEquals(1, TextBundle.loadedLanguage);
        assertEquals("Oui", MenuLabels.yes);
        ((OptionsScreen) GameScreen.current()).handleKey(1009, false);
        assertEquals(1, OptionsScreen.languageIndex);
        // From the main menu, row 3 opens the reset confirmation. Two right soft keys step back
        // through the options screen to the main menu.
        tapRow(3, 0);
        assertTrue(GameScreen.current() instanceof ResetConfirmMenu);
        key(Game.SOFT_KEY_RIGHT);
        key(Game.SOFT_KEY_RIGHT);
        assertTrue(GameScreen.current() instanceof MainMenu);
        // With mode 4 set as if a game were in play, row 3 stays on the options screen and the
        // right soft key returns to the pause menu instead of the main menu.
        Game.getGameState().mode = 4;
        GameScreen.show(new OptionsScreen());
        tapRow(3, 0);
        assertTrue(GameScreen.current() instanceof OptionsScreen);
        key(Game.SOFT_KEY_RIGHT);
        assertTrue(GameScreen.current() instanceof PauseMenu);
        Game.showMainMenu();
    }

    @Test
    public void resetConfirmYesClearsAndSavesNoKeeps() throws Exception {
        Game.showMainMenu();
        // The left soft key answers yes: best is cleared, the player name goes back to the default
        // label, and both are saved. Reloading then brings back 0 and not the 7 set afterwards.
        GameScreen.show(new ResetConfirmMenu());
        Progress.best = 500;
        PlayerNames.current = "Zed";
        key(Game.SOFT_KEY_LEFT);
        until(() -> GameScreen.current() instanceof OptionsScreen);
        assertEquals(0, Progress.best);
        assertEquals(MenuLabels.text("EDIT_PLAYERS_DEFAULT_PLAYER"), PlayerNames.current);
        Progress.best = 7;
        OptionsScreen.loadConfiguration();
        assertEquals(0, Progress.best);
        GameScreen.show(new ResetConfirmMenu());
        Progress.best = 5;
        // DOWN then FIRE answers no, which returns to the options screen with the best score
        // untouched.
        action(Canvas.DOWN);
        action(Canvas.FIRE);
        until(() -> GameScreen.current() instanceof OptionsScreen);
        assertEquals(5, Progress.best);
    }

    /**
     * Resizes the emulated display and tells the MIDlet, the way a rotation would.
     */
    private static void rotate(int width, int height) {
        ((DeviceDisplayImpl) DeviceFactory.getDevice().getDeviceDisplay())
                .setDisplayRectangle(new Rectangle(0, 0, width, height));
        MIDletBridge.getMIDletAccess().getDisplayAccess().sizeChanged();
    }

    @Test
    public void landscapeSuspendsPlayAndDropsInput() throws Exception {
        GameState.introPending = false;
        Game.showMainMenu();
        tapRow(0, 0);
        until(() -> Game.getGameState().mode == 4 && GameScreen.current() == null);
        int width = Application.gameCanvas.getWidth();
        int height = Application.gameCanvas.getHeight();
        // Swapping width and height makes the canvas landscape, which pauses play with the pause
        // menu. The right soft key is then dropped, so the game stays suspended.
        rotate(height, width);
        until(() -> GameScreen.current() instanceof PauseMenu);
        key(Game.SOFT_KEY_RIGHT);
        assertTrue(Game.getGameState().isSuspended());
        // Back in portrait, the same key resumes play: no screen is shown and the game is no
        // longer suspended.
        rotate(width, height);
        key(Game.SOFT_KEY_RIGHT);
        until(() -> GameScreen.current() == null && !Game.getGameState().isSuspended());
        Game.showMainMenu();
    }

    @Test
    public void hostPauseStopsFramesUntilStartApp() throws Exception {
        Game.showMainMenu();
        // After pauseApp and 50 ms to settle, Clock.time must stay fixed over 100 ms; startApp
        // must make it advance again.
        Application.getInstance().pauseApp();
        Thread.sleep(50);
        long time = Clock.time;
        Thread.sleep(100);
        assertEquals(time, Clock.time);
        Application.getInstance().startApp();
        until(() -> Clock.time > time);
    }

    @Test
    public void publicCalls() {
        Application app = Application.getInstance();
        // Test-Flag holds TRUE yet reads false against a default of true, while a missing key
        // returns its default.
        assertTrue(app.getBooleanProperty("Glu-Upsell-Enabled", false));
        assertFalse(app.getBooleanProperty("Test-Flag", true));
        assertTrue(app.getBooleanProperty("Missing", true));
        assertEquals(42, app.getIntProperty("Test-Int", 0));
        assertEquals(5, app.getIntProperty("Missing", 5));
        assertEquals("abc", app.getStringProperty("Test-Word", null));
        assertEquals("fallback", app.getStringProperty("Missing", "fallback"));

        // A non-numeric value does not fall back to the default; getIntProperty throws
        // NumberFormatException.
        try {
            app.getIntProperty("Test-Word", 0);
            fail();
        } catch (NumberFormatException expected) {
        }

        // getFont maps 0 to the screen font, 1 to a separate font, 2 to the large font and 3 to
        // null.
        assertSame(Game.screenFont, Game.getFont(0));
        assertTrue(Game.getFont(1) != null && Game.getFont(1) != Game.getFont(0));
        assertSame(Game.largeFont, Game.getFont(2));
        assertNull(Game.getFont(3));
        // failed is static on GameState, and reset on the current state clears it.
        GameState.failed = true;
        assertTrue(Game.isFailed() && !Game.isCompleted() && !Game.isDemo());
        Game.getGameState().reset();
        assertFalse(Game.isFailed());
    }
}
