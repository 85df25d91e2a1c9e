/*
 * Boots with a locale and the demo enabled: the title splash in that language, the language row
 * held, and the demo limits ending the demo.
 */
package calsalio;

import static calsalio.Harness.first;
import static calsalio.Harness.key;
import static calsalio.Harness.messages;
import static calsalio.Harness.tapRow;
import static calsalio.Harness.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import calsalio.core.Game;
import calsalio.game.DemoEndMenu;
import calsalio.game.MenuLabels;
import calsalio.game.SplashScreen;
import calsalio.system.OptionsScreen;
import calsalio.ui.GameScreen;

import org.junit.BeforeClass;
import org.junit.Test;

public class LocaleTest {
    @BeforeClass
    public static void boot() throws Exception {
        // Glu-Locale fr selects language index 1, as the first test asserts. The demo URL is what
        // the demo-end menu later hands to the host.
        Harness.boot("Glu-Locale: fr\nGlu-Demo-Enabled: true\nGlu-Demo-URL: http://localhost/buy\n");
    }

    @Test
    public void localeGivesSplashInThatLanguageAndHoldsTheLanguageRow() throws Exception {
        // With a locale given, the first screen is the splash and not the language menu that
        // MenusTest sees without one, and localeMissing stays false.
        assertTrue(first instanceof SplashScreen);
        assertFalse(Game.localeMissing);
        assertEquals(1, OptionsScreen.languageIndex);
        assertEquals("Oui", MenuLabels.yes);
        GameScreen.show(new OptionsScreen());
        // Row 2 of the options screen is the language row; with a locale set, tapping it leaves
        // the index at 1.
        tapRow(2, 0);
        assertEquals(1, OptionsScreen.languageIndex);
    }

    @Test
    public void usedUpDemoLimitShowsDemoEndMenu() throws Exception {
        // With one play left, the demo is not over. The 50 ms sleep gives the frame loop time to
        // act before the count drops to 0, which must then end the demo.
        Game.demoCountLeft = 1;
        Game.demoCountEnabled = true;
        Thread.sleep(50);
        assertFalse(Game.demoOver);
        Game.demoCountLeft = 0;
        until(() -> Game.demoOver);
        Game.demoOver = false;
        Game.demoCountEnabled = false;
        // The count limit is switched off, so only the timer can end the demo this time; it must
        // finish with demoSecondsLeft at exactly 0.
        Game.demoSecondsLeft = 1000;
        Game.demoTimerEnabled = true;
        until(() -> Game.demoOver);
        assertEquals(0, Game.demoSecondsLeft);
        // Once the demo is over, showMainMenu puts up DemoEndMenu instead of the main menu.
        Game.showMainMenu();
        assertTrue(GameScreen.current() instanceof DemoEndMenu);
        key(Game.SOFT_KEY_LEFT);
        // The left soft key passes the buy URL to the host, and the Harness listener records it in
        // messages.
        until(() -> messages.size() > 0);
        assertTrue(messages.get(0).contains("http://localhost/buy"));
    }
}
