/*
 * Position of the scrolling ticker; a language change restarts it at 0.
 */
package calsalio.game;

/**
 * Ticker position holder.
 */
public final class Ticker {
    public static int position = 0;
}
