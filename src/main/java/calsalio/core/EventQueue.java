/*
 * Holds two process-wide FIFO queues, one of programmatic GameEvent objects and one of KeyInput
 * records. Producers and the frame loop share them through static methods, so neither needs a
 * reference to the other. A consumer reads the head with a peek call and then drops it with the
 * matching remove call. On an empty queue, peek returns null and remove does nothing rather than
 * throwing.
 */
package calsalio.core;

import java.util.Vector;

/**
 * Event queue used to decouple input polling from gameplay.
 */
public final class EventQueue {
    private static Vector events = new Vector();
    private static Vector keys = new Vector();

    EventQueue() {
    }

    /**
     * Clears all pending key events.
     */
    public static void clearKeys() {
        keys.removeAllElements();
    }

    /**
     * Clears all pending programmatic events.
     */
    public static void clearEvents() {
        events.removeAllElements();
    }

    /**
     * Adds a key event to the queue.
     */
    public static void addKey(int gameKey, int keyCode, boolean isShift) {
        // Appended at the tail, so keys are delivered in the order they arrived.
        keys.addElement(new KeyInput(gameKey, keyCode, isShift));
    }

    /**
     * Adds an event to the queue.
     */
    public static void addEvent(GameEvent event) {
        events.addElement(event);
    }

    /**
     * Returns the next pending programmatic event.
     * 
     * @param useReferenceClock
     *            currently ignored
     */
    public static GameEvent peekEvent(boolean useReferenceClock) {
        // An empty queue yields null, which is what ends the drain loops in Game.updateFrame.
        if (events.size() > 0) {
            return (GameEvent) events.elementAt(0);
        }

        return null;
    }

    /**
     * Removes the current head event.
     */
    public static void removeEvent() {
        if (events.size() > 0) {
            events.removeElementAt(0);
        }
    }

    /**
     * Returns the next pending key event.
     * 
     * @param useReferenceClock
     *            currently ignored
     */
    public static KeyInput peekKey(boolean useReferenceClock) {
        if (keys.size() > 0) {
            return (KeyInput) keys.elementAt(0);
        }

        return null;
    }

    /**
     * Removes the current head key event.
     */
    public static void removeKey() {
        if (keys.size() > 0) {
            keys.removeElementAt(0);
        }
    }
}
