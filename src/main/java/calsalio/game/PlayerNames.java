/*
 * The current player's name: null until the configuration or the language's default sets it.
 */
package calsalio.game;

/**
 * Player name holder.
 */
public final class PlayerNames {
    public static String current = null;
}
