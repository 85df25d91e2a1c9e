/*
 * Base of the menus: a title, optional wrapped text under it, a list of rows and the two soft keys.
 * The arrow keys move the highlight, select and the left soft key choose it, the right soft key
 * goes back. A tap on a row arrives as handleKey(1000 + row, false) and chooses that row.
 */
package calsalio.game;

import calsalio.core.Game;
import calsalio.core.GameEvent;
import calsalio.core.KeyInput;
import calsalio.core.TextRenderer;
import calsalio.graphics.Renderer;
import calsalio.system.Application;
import calsalio.system.Resources;
import calsalio.ui.GameScreen;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Keypad and touch driven menu.
 */
public abstract class MenuScreen extends GameScreen {
    /**
     * The highlighted row; -1 highlights none.
     */
    public int selectedIndex = 0;

    /**
     * Lines of text drawn between the title and the rows.
     */
    protected Vector lines = new Vector();

    protected Vector items = new Vector();

    private String title = "";

    private String leftKey;

    private String rightKey;

    private Image leftIcon;

    private Image rightIcon;

    /**
     * Starts with the shared soft keys.
     */
    protected MenuScreen() {
        setSoftKeys(Resources.leftSoftKey, Resources.rightSoftKey, Resources.leftSoftKeyIcon,
                Resources.rightSoftKeyIcon);
    }

    /**
     * Sets the title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Removes every row.
     */
    public void clearItems() {
        items.removeAllElements();
    }

    /**
     * Appends a row.
     */
    public void addItem(String item) {
        items.addElement(item);
    }

    /**
     * Sets the soft-key labels and icons; an icon may be null.
     */
    public void setSoftKeys(String left, String right, Image leftIcon, Image rightIcon) {
        leftKey = left;
        rightKey = right;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }

    /**
     * Chooses the highlighted row; returns true when the choice was used.
     */
    public abstract boolean fire();

    /**
     * Leaves the menu; menus without a way back return false.
     */
    public boolean back() {
        return false;
    }

    /**
     * Handles a key code from the keypad (isShift true) or a row code 1000 + row (isShift false).
     */
    public boolean handleKey(int code, boolean isShift) {
        if (!isShift) {
            selectedIndex = code - 1000;
            return fire();
        }

        if (code == Game.SOFT_KEY_RIGHT) {
            return back();
        }

        int action = Application.gameCanvas.gameAction(code);

        if (code == Game.SOFT_KEY_LEFT || action == Canvas.FIRE) {
            return fire();
        }

        if (action == Canvas.UP || action == Canvas.DOWN) {
            int count = items.size();
            selectedIndex = (selectedIndex + count + ((action == Canvas.UP) ? -1 : 1)) % count;
            return true;
        }

        return false;
    }

    /**
     * Passes a key to handleKey as a keypad key.
     */
    public boolean onKey(KeyInput key) {
        return handleKey(key.keyCode, true);
    }

    /**
     * Chooses the tapped row.
     */
    public void handleEvent(GameEvent event) {
        int row = (event.y - top()) / rowHeight();

        if (event.y >= top() && row < items.size()) {
            handleKey(1000 + row, false);
        }
    }

    /**
     * Returns the y of the first row.
     */
    private int top() {
        return 12 + Game.largeFont.lineHeight() + lines.size() * Game.screenFont.lineHeight();
    }

    /**
     * Returns the height of a row.
     */
    private static int rowHeight() {
        return Game.getFont(1).lineHeight() + 2;
    }

    /**
     * Draws the title, the text, the rows with the highlight and the soft keys.
     */
    public void render() {
        int width = Game.screenWidth;
        int height = Game.screenHeight;
        Renderer.setClip(0, 0, width, height);
        Renderer.setColor(0x102040);
        Renderer.fillRect(0, 0, width, height);
        TextRenderer.drawString(title, width / 2, 4, Graphics.HCENTER, 2);
        int y = 8 + Game.largeFont.lineHeight();

        for (int i = 0; i < lines.size(); i++, y += Game.screenFont.lineHeight()) {
            TextRenderer.drawString((String) lines.elementAt(i), width / 2, y, Graphics.HCENTER, 0);
        }

        y = top();

        for (int i = 0; i < items.size(); i++, y += rowHeight()) {
            if (i == selectedIndex) {
                Renderer.setColor(0x3050A0);
                Renderer.fillRect(8, y, width - 16, rowHeight());
            }

            TextRenderer.drawString((String) items.elementAt(i), width / 2, y + 1, Graphics.HCENTER, 1);
        }

        y = height - Game.screenFont.lineHeight() - 2;
        int leftX = 2 + ((leftIcon != null) ? leftIcon.getWidth() : 0);
        int rightX = width - 2 - ((rightIcon != null) ? rightIcon.getWidth() : 0);

        if (leftIcon != null) {
            Renderer.graphics.drawImage(leftIcon, 2, y, Graphics.TOP | Graphics.LEFT);
        }

        if (rightIcon != null) {
            Renderer.graphics.drawImage(rightIcon, width - 2, y, Graphics.TOP | Graphics.RIGHT);
        }

        TextRenderer.drawString(leftKey, leftX, y, Graphics.LEFT, 0);
        TextRenderer.drawString(rightKey, rightX, y, Graphics.RIGHT, 0);
    }

    /**
     * Opens a URL through the host; a refusal is ignored.
     */
    protected static void openUrl(String url) {
        try {
            Application.getInstance().platformRequest(url);
        } catch (Exception exception) {
        }
    }
}
