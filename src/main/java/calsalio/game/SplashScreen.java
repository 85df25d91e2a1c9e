/*
 * The title splash: the title, a prompt with yes and no rows, and a strip of frames lit in turn,
 * one every frameTime milliseconds of the screens' clock. Yes turns sound on and plays the sound,
 * no (or back) turns it off; either goes on to the main menu.
 */
package calsalio.game;

import calsalio.core.Clock;
import calsalio.core.Game;
import calsalio.core.TextRenderer;
import calsalio.graphics.Renderer;
import calsalio.system.SoundManager;

/**
 * Title splash asking whether to enable sound.
 */
public final class SplashScreen extends MenuScreen {
    private String sound;

    private int frames;

    private long frameTime;

    /**
     * @param choice the row highlighted at first; -1 highlights none
     */
    public SplashScreen(String title, String prompt, int choice, String sound, int frames,
            long frameTime) {
        setTitle(title);
        lines = TextRenderer.wrap(prompt, Game.screenFont.measure(" "), Game.screenWidth - 16, 0);
        addItem(MenuLabels.yes);
        addItem(MenuLabels.no);
        selectedIndex = choice;
        this.sound = sound;
        this.frames = frames;
        this.frameTime = frameTime;
    }

    /**
     * Turns sound on and plays it on yes, off on no, then shows the main menu.
     */
    public boolean fire() {
        if (selectedIndex == 0) {
            if (!Game.sound.isOn()) {
                SoundManager.volume = SoundManager.volumeMedium;
            }

            Game.sound.play(sound);
        } else if (selectedIndex == 1) {
            SoundManager.volume = 0;
        } else {
            return false;
        }

        Game.showMainMenu();
        return true;
    }

    /**
     * Answers no.
     */
    public boolean back() {
        selectedIndex = 1;
        return fire();
    }

    /**
     * Draws the menu and the frame strip under it.
     */
    public void render() {
        super.render();
        int lit = (int) ((Clock.time / frameTime) % frames);

        for (int i = 0; i < frames; i++) {
            Renderer.setColor((i == lit) ? 0xFFE080 : 0x3050A0);
            Renderer.fillRect(Game.screenWidth / 2 - frames * 6 + i * 12, Game.screenHeight - 40, 8, 4);
        }
    }
}
