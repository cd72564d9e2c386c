package app.player;

import android.net.Uri;

/**
 * The playback half of a player: load by URI, play, pause, stop, seek, and tell a listener what
 * happens.
 */
public interface MediaPlayerCore {

    void setMediaUri(Uri mediaUri);

    void play();

    void pause();

    void stop();

    void seek(long time);

    boolean isPlaying();

    long getLength();

    void setListener(PlayerListener listener);

    void release();

    interface PlayerListener {

        void onSubtitlesRemoved();

        /**
         * A playback event of the engine under the player (for libvlc, MediaPlayer.Event's type).
         */
        void onPlayerEvent(int event);
    }
}
