/*
 * Plays the game's sounds through javax.microedition.media at the volume level chosen in the
 * options: Off (0), Low, Medium or High. The level is saved with the configuration, so whether
 * sound is on survives a restart. A sound that cannot be prepared or played is skipped quietly.
 */
package calsalio.system;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

/**
 * Sound player and volume setting.
 */
public final class SoundManager {
    public static int volumeLow = 33;

    public static int volumeMedium = 66;

    public static int volumeHigh = 100;

    /**
     * Current level; 0 is off.
     */
    public static int volume = volumeMedium;

    /**
     * Prepared players by resource name.
     */
    private Hashtable players = new Hashtable();

    /**
     * Prepares the game's sounds.
     */
    public void init() {
        String resource = "/sndTube";

        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(resource),
                    "audio/x-wav");
            player.prefetch();
            players.put(resource, player);
        } catch (Throwable exception) {
        }
    }

    /**
     * Returns whether sound is on.
     */
    public boolean isOn() {
        return volume != 0;
    }

    /**
     * Moves to the next level: Off, Low, Medium, High, then Off again.
     *
     * @param step ignored
     */
    public void cycleVolume(int step) {
        if (volume == 0) {
            volume = volumeLow;
        } else if (volume == volumeLow) {
            volume = volumeMedium;
        } else if (volume == volumeMedium) {
            volume = volumeHigh;
        } else {
            volume = 0;
        }
    }

    /**
     * Plays a prepared sound at the current level, if sound is on.
     */
    public void play(String resource) {
        Player player = (Player) players.get(resource);

        if (isOn() && player != null) {
            try {
                ((VolumeControl) player.getControl("VolumeControl")).setLevel(volume);
                player.start();
            } catch (Throwable exception) {
            }
        }
    }

    /**
     * Closes every prepared sound.
     */
    public void release() {
        for (Enumeration e = players.elements(); e.hasMoreElements();) {
            ((Player) e.nextElement()).close();
        }

        players.clear();
    }
}
