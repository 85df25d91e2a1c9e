/*
 * The screens' clock: milliseconds of game time, advanced by the frame step before the current
 * screen updates, so animations follow game time rather than the wall clock.
 */
package calsalio.core;

/**
 * Game time shared by the screens.
 */
public final class Clock {
    /**
     * Milliseconds advanced so far.
     */
    public static long time = 0;

    /**
     * Moves the clock forward by the frame step.
     */
    public static void advance(long millis) {
        time += millis;
    }
}
