/*
 * Exposes playback control of a media player service as a Binder that holds the service only
 * through a weak reference. Each call first looks the service up and returns null if it has been
 * collected. Several calls also return null when the service has no player, and a returned
 * Unit.INSTANCE means the request was passed on. loadMediaAndThumbnail does the most: it settles a
 * thumbnail for the service once, then hands the media to the player as a plain URI or, for
 * content URIs, as an opened file descriptor that the service keeps.
 */
package app.player.binder;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Binder;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.quararia.simplevlcplayer.services.MediaPlayerService;

import kotlin.Unit;

import app.player.MediaPlayerCore;
import app.player.PlayerEngine;
import app.player.output.Callbacks;

import java.io.FileDescriptor;
import java.lang.ref.WeakReference;

import org.videolan.libvlc.RendererItem;
import org.videolan.libvlc.interfaces.IMedia;

public final class PlayerBinder extends Binder {

    /**
     * Weak so that a client holding the binder doesn't keep the service alive; every method must
     * cope with get() returning null.
     */
    public WeakReference<MediaPlayerService> serviceRef;

    public PlayerBinder(MediaPlayerService mediaPlayerService) {

        serviceRef = new WeakReference<>(mediaPlayerService);
    }

    public final RendererItem getRenderer() {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        PlayerEngine player = mediaPlayerService.player;

        if (player == null)
            return null;

        return player.getRenderer();
    }

    public final Uri getMediaUri() {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        PlayerEngine player = mediaPlayerService.player;

        if (player == null)
            return null;

        return player.getMediaUri();
    }

    public final IMedia getMedia() {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        PlayerEngine player = mediaPlayerService.player;

        if (player == null)
            return null;

        return player.getMedia();
    }

    /**
     * null means the renderer was not changed; Unit.INSTANCE means it was handed to the player.
     */
    public final Unit selectRenderer(RendererItem item) {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        PlayerEngine player = mediaPlayerService.player;
        if (player == null)
            return null;

        player.setRenderer(item);
        return Unit.INSTANCE;
    }

    /**
     * Clears the service's listener slot outright, whatever listener it holds.
     */
    public final void clearListener(MediaPlayerCore.PlayerListener playerListener) {

        MediaPlayerService mediaPlayerService = serviceRef.get();
        if (mediaPlayerService == null)
            return;

        mediaPlayerService.playerListener = null;
    }

    public final Unit loadMediaAndThumbnail(
            Context context,
            Uri mediaUri) {

        MediaPlayerService mediaPlayerService = serviceRef.get();
        if (mediaPlayerService == null)
            return null;

        // May be null for a relative URI; the checks below never call a method on it, so null gets
        // the default thumbnail and takes the plain URI path.
        String scheme = mediaUri.getScheme();

        // While the service already has a thumbnail, later loads leave it unchanged.
        if (mediaPlayerService.thumbnail == null) {
            // no thumbnail yet: derive one from the media URI scheme.
            Context applicationContext =
                    mediaPlayerService.getApplicationContext();

            Bitmap thumbnail = null;

            if (ContentResolver.SCHEME_FILE.equals(scheme)) {
                // Decodes a small frame from the file path; null comes back when the video can't
                // be read.
                thumbnail = ThumbnailUtils.createVideoThumbnail(mediaUri.getPath(), MediaStore.Images.Thumbnails.MINI_KIND);

            } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
                try {
                    // 500 by 500 is the size hint; any exception leaves thumbnail null, so the
                    // default is used below.
                    thumbnail = DocumentsContract.getDocumentThumbnail(applicationContext.getContentResolver(), mediaUri, new Point(500, 500), null);
                } catch (Exception e) {
                    //ignore this
                }
            }

            mediaPlayerService.thumbnail = thumbnail;


            if (mediaPlayerService.thumbnail == null) {
                // the thumbnail is still null.
                // set it to be the default.
                mediaPlayerService.thumbnail
                        = mediaPlayerService.defaultThumbnail;
            }
        }

        // The thumbnail is settled before this step, so a failed open below still leaves one set.
        if (scheme != null && scheme.equals(ContentResolver.SCHEME_CONTENT)) {
            // content URIs are handed to the player as a file descriptor.
            PlayerEngine player = mediaPlayerService.player;

            if (player != null) {

                Context applicationContext = context.getApplicationContext();
                FileDescriptor descriptor = null;

                try {
                    // If openFileDescriptor returns null, the resulting NullPointerException is
                    // caught with the rest, and nothing is loaded.
                    ParcelFileDescriptor opened = applicationContext
                            .getContentResolver()
                            .openFileDescriptor(mediaUri, "r");
                    descriptor = opened.getFileDescriptor();
                    // The player reads the descriptor later, so its wrapper stays open until
                    // other content replaces it or the service ends.
                    mediaPlayerService.closeMediaDescriptor();
                    // The old descriptor is closed only after the new one opened, so a failed open
                    // keeps the current media's descriptor intact.
                    mediaPlayerService.mediaDescriptor = opened;
                } catch (Exception e) {
                    // the content can't be opened: nothing is loaded.
                    return null;
                }

                // The raw descriptor belongs to the ParcelFileDescriptor stored on the service;
                // closing that one invalidates it.
                player.setMediaFileDescriptor(descriptor);
            }
        } else {
            // any other scheme is loaded from its URI.
            MediaPlayerCore player = mediaPlayerService.player;

            if (player != null) {

                player.setMediaUri(mediaUri);
            }
        }
        // Also returned when the service has no player, so it doesn't prove anything was loaded.
        return Unit.INSTANCE;
    }


    public final Unit play() {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        mediaPlayerService.play();
        return Unit.INSTANCE;
    }

    public final Unit togglePlayback() {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        MediaPlayerCore player = mediaPlayerService.player;

        // A missing player counts as not playing, so the call goes to play rather than pause.
        if (player == null || !player.isPlaying())
            mediaPlayerService.play();
        else
            mediaPlayerService.pausePlayback();

        return Unit.INSTANCE;
    }


    public final Unit setMediaUri(Uri mediaUri) {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        MediaPlayerCore player = mediaPlayerService.player;

        if (player == null)
            return null;

        player.setMediaUri(mediaUri);
        return Unit.INSTANCE;
    }

    public final Unit setVolume(float volume) {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        PlayerEngine player = mediaPlayerService.player;

        if (player == null)
            return null;

        // The cast truncates toward zero, so 49.9 becomes 49; AudioFocusListener calls the same
        // setVolumeLevel with 50 and 100.
        player.setVolumeLevel((int) volume);
        return Unit.INSTANCE;
    }

    public final Unit seekToPercent(int percent) {
        MediaPlayerService mediaPlayerService = serviceRef.get();

        if (mediaPlayerService == null)
            return null;

        MediaPlayerCore player = mediaPlayerService.player;

        if (player != null) {

            long length = player.getLength();
            // The cast makes percent / 100 a float division, so 25 gives 0.25 instead of the
            // integer 0; with a length of 200000 the target is 50000, in getLength's units. Values
            // outside 0 to 100 pass through unchanged, and a missing player still returns
            // Unit.INSTANCE.
            player.seek((long) ((float) percent / 100 * length));
        }
        return Unit.INSTANCE;
    }
}
