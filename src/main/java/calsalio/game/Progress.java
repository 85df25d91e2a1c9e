/*
 * The player's progress: the best play time in milliseconds. It is saved with the configuration
 * and cleared by reset data.
 */
package calsalio.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Saved progress.
 */
public final class Progress {
    /**
     * Longest play time so far, in milliseconds.
     */
    public static int best = 0;

    /**
     * Reads the progress in the order write stores it.
     */
    public static void read(DataInputStream input) throws IOException {
        best = input.readInt();
    }

    /**
     * Writes the progress.
     */
    public static void write(DataOutputStream output) throws IOException {
        output.writeInt(best);
    }
}
