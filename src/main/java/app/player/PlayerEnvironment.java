/*
 * Sets up player state from a Context: a File named "file" in the app-private "keystore"
 * directory, and a new audio session id kept in a static field shared by all instances, left
 * unchanged if no AudioManager is returned.
 */
package app.player;

import android.content.Context;
import android.media.AudioManager;

import java.io.File;

@SuppressWarnings({ "unused", "FieldCanBeLocal" })
public class PlayerEnvironment {

    public final File keystoreFile;
    public static int audioSessionId;

    public PlayerEnvironment(Context context) {
        this.keystoreFile = new File(context.getDir("keystore", Context.MODE_PRIVATE), "file");

        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        PlayerEnvironment.audioSessionId = audioManager.generateAudioSessionId();
    }
}
