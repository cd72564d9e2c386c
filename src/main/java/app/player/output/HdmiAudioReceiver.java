/*
 * Turns HDMI audio plug broadcasts into an encoding update for the player, with zero flags when
 * the output is unplugged.
 */
package app.player.output;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import org.videolan.libvlc.MediaPlayer;

public class HdmiAudioReceiver extends BroadcastReceiver {
    public final MediaPlayer player;

    public HdmiAudioReceiver(MediaPlayer player) {
        this.player = player;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Intents without an action, or with any other action, are ignored.
        if (action == null)
            return;
        if (!action.equalsIgnoreCase(AudioManager.ACTION_HDMI_AUDIO_PLUG))
            return;
        // A missing plug-state extra defaults to 0 and so counts as unplugged.
        boolean connected = intent.getIntExtra(AudioManager.EXTRA_AUDIO_PLUG_STATE, 0) == 1;
        long encodings = 0;
        if(connected){
            encodings = player.getEncodingFlags(intent.getIntArrayExtra(AudioManager.EXTRA_ENCODINGS));
        }
        // Sent on plug and on unplug alike, so an unplug resets the flags to 0.
        player.updateAudioOutputDevice(encodings, "stereo");
    }
}
