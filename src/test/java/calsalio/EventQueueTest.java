/*
 * The event and key queues: first in, first out, and quiet answers when empty.
 */
package calsalio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import calsalio.core.EventQueue;
import calsalio.core.GameEvent;

import org.junit.Test;

public class EventQueueTest {

    @Test
    public void queuesKeepOrderAndAnswerNullWhenEmpty() {
        // Both removals run before anything is added, so the test expects removing from an empty
        // queue to be harmless, and the null peeks that follow need both queues to start empty.
        EventQueue.removeKey();
        EventQueue.removeEvent();
        assertNull(EventQueue.peekKey(false));
        assertNull(EventQueue.peekEvent(false));
        EventQueue.addKey(1, 50, false);
        EventQueue.addKey(6, 56, true);
        EventQueue.addEvent(new GameEvent(3, 4));
        EventQueue.addEvent(new GameEvent(5, 6));
        // Key code 50 was added before 56 and is still at the head, so keys come out first in,
        // first out.
        assertEquals(50, EventQueue.peekKey(true).keyCode);
        EventQueue.removeKey();
        assertEquals(6, EventQueue.peekKey(false).gameKey);
        // The event at (3, 4) went in first; once it is removed, the (5, 6) event is at the head,
        // so its y reads 6.
        assertEquals(3, EventQueue.peekEvent(false).x);
        EventQueue.removeEvent();
        assertEquals(6, EventQueue.peekEvent(false).y);
        // Clearing empties both queues at once, and a peek on an empty queue answers null rather
        // than throwing.
        EventQueue.clearKeys();
        EventQueue.clearEvents();
        assertNull(EventQueue.peekKey(false));
        assertNull(EventQueue.peekEvent(false));
    }
}
