/*
 * Maps audio focus changes to the playback service: a short loss that allows ducking sets the
 * volume level to 50, a full or short loss pauses, and regaining focus sets the level to 100
 * without resuming playback.
 */
package app.player.focus;

import android.media.AudioManager;

import com.quararia.simplevlcplayer.services.MediaPlayerService;

import app.player.PlayerEngine;

public final class AudioFocusListener implements AudioManager.OnAudioFocusChangeListener {

    public final MediaPlayerService playerService;

    public AudioFocusListener(MediaPlayerService playerService) {

        this.playerService = playerService;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {

        switch (focusChange) {

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK: {

                PlayerEngine player = playerService.player;

                // These fixed levels overwrite whatever level PlayerBinder.setVolume set before.
                if (player != null) {
                    // lower the volume to half while ducking.
                    player.setVolumeLevel(50);
                }

                break;
            }

            case AudioManager.AUDIOFOCUS_LOSS:
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:

                // A pause from either loss stays in place after focus returns; only a later play
                // call resumes.
                playerService.pausePlayback();

                break;

            case AudioManager.AUDIOFOCUS_GAIN:

                PlayerEngine player = playerService.player;

                if (player != null) {
                    // return the volume to default.
                    player.setVolumeLevel(100);
                }

                break;
            default:
                // Don't handle other types of focus changes.
                break;
        }
    }
}
