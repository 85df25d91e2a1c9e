/*
 * The intro shown before the first game; continuing goes on to the loading screen.
 */
package calsalio.game;

/**
 * Intro text.
 */
public final class IntroScreen extends MenuScreen {

    public IntroScreen() {
        setTitle(MenuLabels.text("GAME_TITLE"));
        lines = TextCache.lines("INTRO_TEXT");
        addItem(MenuLabels.proceed);
    }

    /**
     * Finishes, so the loading screen follows.
     */
    public boolean fire() {
        finished = true;
        nextScreen = new LoadingScreen();
        return true;
    }
}
