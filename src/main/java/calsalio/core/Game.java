/*
 * Owns the global game state: shared fonts, the text bundle, sound, demo and upsell flags, the
 * GameState and the overlay scene. init runs once. It loads fonts, image packs, saved
 * configuration, the locale and the manifest flags, then shows either the language menu or the
 * title splash. The application thread calls updateFrame repeatedly. Each call advances time by a
 * fixed step, updates and renders the game state and the current GameScreen, counts down demo
 * limits, drains the event and key queues into the screen, and swaps in the screen's successor
 * when it finishes. Most fields are public statics read and written by other classes.
 */
package calsalio.core;

import calsalio.game.DemoEndMenu;
import calsalio.game.FrameOverlay;
import calsalio.game.GameLabels;
import calsalio.game.GameState;
import calsalio.game.IntroScreen;
import calsalio.game.LanguageMenu;
import calsalio.game.LoadingScreen;
import calsalio.game.MainMenu;
import calsalio.game.MenuLabels;
import calsalio.game.MenuState;
import calsalio.game.PlayerNames;
import calsalio.game.SplashScreen;
import calsalio.game.TextCache;
import calsalio.game.World;
import calsalio.gameplay.Session;
import calsalio.graphics.ImageStore;
import calsalio.graphics.PackLoader;
import calsalio.graphics.Renderer;
import calsalio.system.Application;
import calsalio.system.FontResources;
import calsalio.system.OptionsScreen;
import calsalio.system.Resources;
import calsalio.system.SoundManager;
import calsalio.ui.GameScreen;
import calsalio.ui.Orientation;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Central gameplay singleton providing shared font wrappers, top-level menus,
 * transitions to new game screens, and the main frame-update entry point used
 * by {@link Application}.
 */
public final class Game {

    /**
     * Overwritten at the start of every frame from the canvas size, with width and height swapped
     * while the display is in landscape.
     */
    public static int screenWidth;

    public static int screenHeight;

    public static boolean reservedFlag = false;

    public static BitmapFont screenFont = null;

    private static BitmapFont menuFont = null;

    public static BitmapFont largeFont = null;

    public static BitmapFont smallFont = null;

    public static TextBundle texts = null;

    public static SoundManager sound = null;

    public static boolean localeMissing;

    public static int SOFT_KEY_LEFT = -6;

    public static int SOFT_KEY_RIGHT = -7;

    private static boolean reservedSwitch = false;

    private static long timerBase = 0;

    public static boolean upsellEnabled = false;

    public static String upsellUrl = null;

    public static boolean demoEnabled = false;

    public static boolean demoOver = false;

    public static boolean demoTimerEnabled = false;

    public static boolean demoCountEnabled = false;

    public static String demoUrl = null;

    /**
     * Starts at -1 until loadConfiguration reads a stored value; updateFrame subtracts the frame
     * delta, 22 per frame, while the demo timer is enabled.
     */
    public static int demoSecondsLeft = -1;

    /**
     * updateFrame never decrements this; it only checks it and ends the demo once it is zero or
     * below.
     */
    public static int demoCountLeft = -1;

    private static int randomBound = 3;

    private static boolean showLanguageSelect = false;

    /**
     * Guards the loading work in init so it runs only once; later calls only clear paused.
     */
    private static boolean needsInit = true;

    public static boolean paused;

    public static Random random;

    /**
     * True until the first updateFrame, which starts the frame clock from the real time instead of
     * the fixed step.
     */
    private static boolean firstFrame;

    public static boolean running;

    private static GameState gameState;

    public static World gameWorld;

    public static MenuState menuState;

    public static FrameOverlay scene;

    /**
     * After the first frame this advances by the fixed step rather than the wall clock; it is
     * reset to real time whenever the game is paused or suspended.
     */
    private static long lastFrameTime;

    /**
     * Sum of frame deltas since the last reset; zeroed on the first frame and on every paused or
     * suspended frame.
     */
    private static long frameAccumulator;

    private static Vector warningLines;

    static {
        sound = new SoundManager();

        paused = false;

        random = new Random();

        firstFrame = true;

        running = false;

        menuState = new MenuState();

        scene = null;

        warningLines = new Vector();
    }

    /**
     * Returns the mobile system clock in milliseconds.
     */
    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /**
     * Returns one of the shared fonts by logical index.
     */
    public static BitmapFont getFont(int fontIndex) {
        // Index 0 is screenFont, 1 is menuFont and 2 is largeFont; smallFont has no index, and any
        // other value returns null.
        switch (fontIndex) {
            case 0:
                return screenFont;
            case 1:
                return menuFont;
            case 2:
                return largeFont;
            default:
                return null;
        }
    }

    /**
     * Returns the shared gameplay state object.
     */
    public static GameState getGameState() {
        return gameState;
    }

    /**
     * Opens the intro screen.
     */
    public static void showIntro() {
        GameScreen.show(new IntroScreen());
        GameState.introPending = false;
    }

    /**
     * Opens one of the menu screens depending on demo-state flags.
     */
    public static void showMainMenu() {
        // Draws a value in 0..2 and discards it, so each menu visit advances the shared random
        // sequence.
        random.nextInt(randomBound);

        // DemoEndMenu replaces the main menu only when the demo is enabled and its limits are used
        // up.
        if (demoEnabled) {
            if (!demoOver) {
                GameScreen.show(new MainMenu());
            } else {
                GameScreen.show(new DemoEndMenu());
            }
        } else {
            GameScreen.show(new MainMenu());
        }

        // Puts the game state back in mode 3, the value init also sets; updateFrame updates and
        // renders the game state only in mode 4.
        gameState.mode = 3;
    }

    /**
     * Displays the animated title/splash screen shown on startup.
     */
    public static void showTitle() {
        // Title and prompt are fetched for the current language, so texts must already be loaded.
        SplashScreen splash = new SplashScreen(texts.get(OptionsScreen.languageIndex,
                "GAME_TITLE"), texts.get(OptionsScreen.languageIndex,
                "SPLASH_ENABLESOUND"), -1, "/sndTube", 4, 100L);

        GameScreen.show(splash);
    }

    /**
     * Opens the loading screen.
     */
    public static void showLoadScreen() {
        GameScreen.show(new LoadingScreen());
    }

    /**
     * Performs one-time startup initialization for fonts, random state,
     * resources, global singletons, and the initial scene selection.
     */
    public static void init() {
        String storedLocale;

        if (needsInit) {
            screenFont = BitmapFont.load(FontResources.screenFont);
            menuFont = BitmapFont.load(FontResources.menuFont);
            largeFont = BitmapFont.load(FontResources.largeFont);
            smallFont = BitmapFont.load(FontResources.smallFont);

            // The fixed seed makes the random sequence identical on every launch.
            random.setSeed(10000000L);

            ImageStore.init(0, 0);
            PackLoader loadedPack = new PackLoader();
            PackLoader.mode = 1;

            // Loads the ten image packs menu1 to menu10, calling finish after each load before the
            // next one starts.
            for (int i = 1; i <= 10; i++) {
                loadedPack.load("/menu" + i + "_pack.txt", "/menu" + i + "_pack.png");
                loadedPack.finish();
            }

            // Configuration is loaded before the default-name check below, so a stored player name
            // is kept.
            OptionsScreen.loadConfiguration();
            sound.init();

            // A missing locale property reads as the string NULL, which sends the player to
            // language selection at the end of init.
            storedLocale = Application.getInstance().getStringProperty("Glu-Locale", "NULL");

            if (storedLocale.compareTo("NULL") == 0) {
                localeMissing = true;
                showLanguageSelect = true;
            } else {
                localeMissing = false;
                showLanguageSelect = false;
                // Unrecognised codes keep index 0; for example "pt" maps to 5, while "ja" stays at
                // 0.
                OptionsScreen.languageIndex = 0;

                if (storedLocale.compareTo("en") == 0) {
                    OptionsScreen.languageIndex = 0;
                }

                if (storedLocale.compareTo("fr") == 0) {
                    OptionsScreen.languageIndex = 1;
                }

                if (storedLocale.compareTo("de") == 0) {
                    OptionsScreen.languageIndex = 2;
                }

                if (storedLocale.compareTo("it") == 0) {
                    OptionsScreen.languageIndex = 3;
                }

                if (storedLocale.compareTo("es") == 0) {
                    OptionsScreen.languageIndex = 4;
                }

                if (storedLocale.compareTo("pt") == 0) {
                    OptionsScreen.languageIndex = 5;
                }
            }

            // Loaded only once languageIndex is settled, so every text lookup after this point
            // uses that language.
            texts = TextBundle.load("/gameTexts.EEE", OptionsScreen.languageIndex);

            // The localized default player name is used only when no configuration supplied a
            // name.
            if (PlayerNames.current == null) {
                PlayerNames.current = texts.get(
                        OptionsScreen.languageIndex,
                        "EDIT_PLAYERS_DEFAULT_PLAYER");
            }

            upsellEnabled = Application.getInstance().getBooleanProperty(
                    "Glu-Upsell-Enabled", false);

            // Upsell stays enabled only if its URL property is also present; the demo flag below
            // follows the same rule.
            if (upsellEnabled) {
                upsellUrl = Application.getInstance().getStringProperty(
                        "Glu-Upsell-URL", null);

                if (upsellUrl == null) {
                    upsellEnabled = false;
                }
            }

            demoEnabled = Application.getInstance().getBooleanProperty(
                    "Glu-Demo-Enabled", false);

            if (demoEnabled) {
                demoUrl = Application.getInstance().getStringProperty(
                        "Glu-Demo-URL", null);

                if (demoUrl == null) {
                    demoEnabled = false;
                }
            }

            MenuLabels.reload();
            GameLabels.reload();
            Resources.load();

            // The game state is created here, so getGameState, showMainMenu and updateFrame must
            // not run before init.
            gameState = new GameState();
            gameState.mode = 3;

            scene = new FrameOverlay();

            // Setting running lets the application thread's loop start, and clearing needsInit
            // makes later calls skip this block.
            lastFrameTime = System.currentTimeMillis();
            frameAccumulator = 0;
            running = true;
            needsInit = false;

            // The first screen is chosen last, after everything the screens use has been loaded.
            if (showLanguageSelect) {
                GameScreen.show(new LanguageMenu());
            } else {
                showTitle();
            }
        }

        // Runs on every call, so calling init again after pause resumes the game.
        paused = false;
    }

    /**
     * Rebuilds the gameplay world and resets mutable state for a fresh run.
     */
    public static void resetGame() {
        // The game state and text cache are reset first, then a new world is created and started;
        // Session.counter and the text cache are reset only after the world exists.
        gameState.reset();
        TextCache.rebuild();
        gameWorld = new World();
        gameWorld.create();
        gameWorld.start();
        Session.counter = 0;
        TextCache.reset();

        if (menuState != null) {
            menuState.reset();
        }
    }

    /**
     * Returns the game state's completed flag.
     */
    public static boolean isCompleted() {
        if (GameState.completed) {
            return true;
        }

        return false;
    }

    /**
     * Returns the game state's failed flag.
     */
    public static boolean isFailed() {
        if (GameState.failed) {
            return true;
        }

        return false;
    }

    /**
     * Always returns false.
     */
    public static boolean isDemo() {
        return false;
    }

    /**
     * Pauses the simulation without tearing down runtime state.
     */
    public static void pause() {
        paused = true;
    }

    /**
     * Saves persistent state and releases global services.
     */
    public static void shutdown() {
        // Configuration is written before any service is released.
        OptionsScreen.saveConfiguration();

        if (gameWorld != null) {
            gameWorld.release();
        }

        TextCache.release();

        if (menuState != null) {
            menuState.release();
        }

        if (sound != null) {
            sound.release();
        }
    }

    /**
     * Stops the application's main loop.
     */
    public static void stopRunning() {
        running = false;
    }

    /**
     * Main frame update and render entry point called by
     * {@link Application#run()}.
     */
    public static void updateFrame() {
        long frameDelta;
        long currentStamp;

        // Size is read every frame, so a rotation or resize takes effect on the next call.
        screenWidth = Application.gameCanvas.getWidth();
        screenHeight = Application.gameCanvas.getHeight();

        // In landscape no gameplay or input runs: pending events and keys are discarded, and the
        // frame only draws a warning and returns early.
        if (Orientation.isLandscape()) {
            EventQueue.clearEvents();
            EventQueue.clearKeys();

            // Swapped so the rest of the code sees portrait dimensions; the clip and fill below
            // therefore pass screenHeight as the width.
            screenHeight = Application.gameCanvas.getWidth();
            screenWidth = Application.gameCanvas.getHeight();

            // Outside mode 3, and with no screen shown, the game state is suspended.
            if (gameState.mode != 3) {
                if (GameScreen.current() == null) {
                    gameState.suspend();
                }
            }

            Renderer.setColor(0);
            Renderer.setClip(0, 0, screenHeight, screenWidth);
            Renderer.fillRect(0, 0, screenHeight, screenWidth);

            String noLandscapeText = texts.get(OptionsScreen.languageIndex, "ID_NO_LANDSCAPE");

            // The warning is wrapped to the landscape width, which is screenHeight after the swap.
            warningLines = TextRenderer.wrap(noLandscapeText, screenFont
                    .measure("+"), screenHeight, 0);

            // Lines start at the horizontal centre and the vertical middle, and each line sits one
            // largeFont line height below the previous one.
            int x = (screenHeight >> 1);
            int y = (screenWidth >> 1);
            int lines = warningLines.size();
            int lineHeight = largeFont.lineHeight();

            for (int line = 0; line < lines; line++) {
                String text = (String) warningLines.elementAt(line);
                TextRenderer.drawString(text, x, y + (line * lineHeight),
                        Graphics.HCENTER | Graphics.TOP, 0);
            }

            Renderer.flush();

            return;
        }

        // On the first frame lastFrameTime is set to the same stamp, so the delta is 0.
        if (firstFrame) {
            firstFrame = false;
            frameAccumulator = 0;
            currentStamp = lastFrameTime = System.currentTimeMillis();
            frameDelta = currentStamp - lastFrameTime;
        } else {
            // Later frames use a fixed 22 ms step whatever the real elapsed time, so game speed
            // follows the frame rate; for example, 10 frames advance the clock by 220 ms.
            frameDelta = 22;
            currentStamp = lastFrameTime + frameDelta;
        }

        frameAccumulator += frameDelta;
        lastFrameTime = currentStamp;

        if (!paused) {
            // Normal path: update the game state (mode 4 only), then the screen, then render in
            // the same order, draw the overlay scene on top and flush.
            if (!gameState.isSuspended()) {
                if (gameState.mode == 4) {
                    // Delta is passed in seconds; for example, 22 ms becomes 0.022.
                    gameState.update(frameDelta / 1000.0F);
                }

                if (GameScreen.current() != null) {
                    // Clock advances before the screen's beginFrame, update and tick run, so the
                    // screen sees the new time.
                    Clock.advance(frameDelta);
                    GameScreen.current().beginFrame();
                    GameScreen.current().update();
                    GameScreen.current().tick(frameDelta / 1000.0F);
                }

                if (gameState.mode == 4) {
                    gameState.render();
                }

                if (GameScreen.current() != null) {
                    GameScreen.current().render();
                }

                if (scene != null) {
                    scene.draw();
                }

                Renderer.flush();
            } else {
                // Suspended: the game state is neither updated nor rendered, but the current
                // screen still runs and draws, and the frame bookkeeping is reset to real time.
                lastFrameTime = System.currentTimeMillis();
                frameAccumulator = 0;

                if (GameScreen.current() != null) {
                    Clock.advance(frameDelta);
                    GameScreen.current().beginFrame();
                    GameScreen.current().update();
                    GameScreen.current().tick(frameDelta / 1000.0F);
                }

                if (GameScreen.current() != null) {
                    GameScreen.current().render();
                }

                if (scene != null) {
                    scene.draw();
                }

                Renderer.flush();
            }
        } else {
            // Paused: nothing is updated or drawn and only the clock bookkeeping is reset; the
            // demo countdown and input draining below still run.
            lastFrameTime = System.currentTimeMillis();
            frameAccumulator = 0;
        }

        if (demoEnabled) {
            if (!demoOver) {
                if (demoTimerEnabled) {
                    // Decremented by the millisecond delta whatever the pause state; for example,
                    // 1000 left lasts 45 frames (1000 - 990 = 10), and the 46th frame goes to -12,
                    // which is clamped to 0 and ends the demo.
                    demoSecondsLeft = (demoSecondsLeft - ((int) frameDelta));

                    if (demoSecondsLeft <= 0) {
                        demoSecondsLeft = 0;
                        demoOver = true;
                    }
                }

                // The count is pinned to 0 once it is at or below zero, and the demo ends.
                if (demoCountEnabled && (demoCountLeft <= 0)) {
                    demoCountLeft = 0;
                    demoOver = true;
                }
            }
        }

        GameEvent event;

        // Each event goes to the current screen, if there is one, and is removed whether or not a
        // screen took it.
        while ((event = EventQueue.peekEvent(false)) != null) {
            if (GameScreen.current() != null) {
                GameScreen.current().handleEvent(event);
            }

            EventQueue.removeEvent();
        }

        // Anything queued after the drain loop ended is dropped.
        EventQueue.clearEvents();
        KeyInput key;

        // Keys go to the current screen first; the game state only sees keys the screen reports as
        // unhandled.
        while ((key = EventQueue.peekKey(false)) != null) {
            boolean handled = false;

            if (GameScreen.current() != null) {
                handled = GameScreen.current().onKey(key);
            }

            if (!handled) {
                gameState.onKey(key);
            }

            EventQueue.removeKey();
        }

        EventQueue.clearKeys();

        // A finished screen is replaced by its successor, and onShow is called only when that
        // successor is non-null.
        if (GameScreen.current() != null) {
            if (GameScreen.current().isFinished()) {
                GameScreen nextScene = GameScreen.current().next();
                GameScreen.show(nextScene);

                if (nextScene != null) {
                    nextScene.onShow();
                }
            }
        }
    }
}
