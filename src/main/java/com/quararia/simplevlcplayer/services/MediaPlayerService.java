package com.quararia.simplevlcplayer.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.os.IBinder;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import org.videolan.libvlc.LibVLC;

import app.player.MediaPlayerCore;
import app.player.PlayerEngine;
import app.player.VlcPlayer;
import app.player.binder.PlayerBinder;
import app.player.focus.AudioFocusListener;

/**
 * Plays media in the background through a VlcPlayer, reached by clients through the PlayerBinder
 * that onBind returns. Playback starts only with audio focus; the player's events go to
 * playerListener while a client has one set.
 */
public class MediaPlayerService extends Service implements MediaPlayerCore.PlayerListener {

    public LibVLC libVlc;

    public PlayerEngine player;

    public MediaPlayerCore.PlayerListener playerListener;

    /** The thumbnail of the loaded media, made by PlayerBinder.loadMediaAndThumbnail. */
    public Bitmap thumbnail;

    /** Stands in when no thumbnail can be made from the media. */
    public Bitmap defaultThumbnail;

    /** The open descriptor of content media, kept while the player may read from it. */
    public ParcelFileDescriptor mediaDescriptor;

    public AudioManager audioManager;

    public AudioFocusListener audioFocusListener;

    public PlayerBinder binder;

    @Override
    public void onCreate() {
        super.onCreate();

        libVlc = new LibVLC(getApplicationContext());
        player = new VlcPlayer(libVlc);
        player.setListener(this);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        audioFocusListener = new AudioFocusListener(this);
        binder = new PlayerBinder(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Plays once the audio focus is granted; without it the player stays as it is.
     */
    public void play() {
        int result = audioManager.requestAudioFocus(audioFocusListener,
                AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            player.play();
        }
    }

    public void pausePlayback() {
        player.pause();
    }

    /** Closes the descriptor of the content media, if one is open. */
    public void closeMediaDescriptor() {
        try {
            if (mediaDescriptor != null) {
                mediaDescriptor.close();
            }
        } catch (IOException e) {
            // nothing more can be done with it
        }
    }

    @Override
    public void onDestroy() {
        audioManager.abandonAudioFocus(audioFocusListener);
        player.release();
        libVlc.release();
        closeMediaDescriptor();

        super.onDestroy();
    }

    @Override
    public void onSubtitlesRemoved() {
        if (playerListener != null) {
            playerListener.onSubtitlesRemoved();
        }
    }

    @Override
    public void onPlayerEvent(int event) {
        if (playerListener != null) {
            playerListener.onPlayerEvent(event);
        }
    }
}
