// Stand-in for org.videolan.libvlc.MediaPlayer (org.videolan.android:libvlc-all), whose native code cannot
// load here. It decodes nothing: it keeps the media, state, time, volume, aspect ratio, scale, renderer,
// slaves and audio output it is given, owns one AWindow, and tells its listener of play, pause and stop.
package org.videolan.libvlc;

import org.videolan.libvlc.interfaces.ILibVLC;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

public class MediaPlayer extends VLCObject {

    public interface EventListener {
        void onEvent(Event event);
    }

    public static class Event {
        public static final int Playing = 0x104;
        public static final int Paused = 0x105;
        public static final int Stopped = 0x106;

        public final int type;

        protected Event(int type) {
            this.type = type;
        }
    }

    private final AWindow window = new AWindow();
    private EventListener listener;
    private IMedia media;
    private boolean playing;
    private long time;
    private int volume = 100;
    private String aspectRatio;
    private float scale;
    private RendererItem renderer;
    private long audioEncodings;
    private String audioOutputDevice;

    public MediaPlayer(ILibVLC libVLC) {
    }

    public synchronized void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    public IVLCVout getVLCVout() {
        return window;
    }

    /** Retains the new media and releases the one it replaces. */
    public synchronized void setMedia(IMedia media) {
        if (media != null) {
            media.retain();
        }
        if (this.media != null) {
            this.media.release();
        }
        this.media = media;
    }

    public synchronized IMedia getMedia() {
        return media;
    }

    public void play() {
        setPlaying(true, Event.Playing);
    }

    public void pause() {
        setPlaying(false, Event.Paused);
    }

    public void stop() {
        synchronized (this) {
            time = 0;
        }
        setPlaying(false, Event.Stopped);
    }

    private void setPlaying(boolean playing, int event) {
        EventListener listener;
        synchronized (this) {
            this.playing = playing;
            listener = this.listener;
        }
        if (listener != null) {
            listener.onEvent(new Event(event));
        }
    }

    public synchronized boolean isPlaying() {
        return playing;
    }

    public synchronized long setTime(long time) {
        this.time = time;
        return time;
    }

    public synchronized long getTime() {
        return time;
    }

    /** The length of the media in ms; nothing is parsed here, so it is unknown (-1, as libvlc says). */
    public long getLength() {
        return -1;
    }

    public synchronized int setVolume(int volume) {
        this.volume = volume;
        return 0;
    }

    public synchronized int getVolume() {
        return volume;
    }

    public synchronized void setAspectRatio(String aspect) {
        aspectRatio = aspect;
    }

    public synchronized String getAspectRatio() {
        return aspectRatio;
    }

    public synchronized void setScale(float scale) {
        this.scale = scale;
    }

    public synchronized float getScale() {
        return scale;
    }

    public synchronized int setRenderer(RendererItem item) {
        renderer = item;
        return 0;
    }

    /** Adds the slave to the current media; false when there is none. */
    public boolean addSlave(int type, String uri, boolean select) {
        IMedia media = getMedia();
        if (media == null) {
            return false;
        }
        media.addSlave(new IMedia.Slave(type, 4, uri));
        return true;
    }

    /** Nothing is decoded here, so no video track is ever selected. */
    public IMedia.VideoTrack getCurrentVideoTrack() {
        return null;
    }

    // The two audio output helpers below are private in libvlc, where its own audio plug receiver and
    // audio device callback call them; the library here has those two as classes of its own.

    /** The bits (1 << encoding) of the given AudioFormat encodings that can pass through encoded. */
    public long getEncodingFlags(int[] encodings) {
        if (encodings == null) {
            return 0;
        }
        long flags = 0;
        for (int encoding : encodings) {
            // AC3, E_AC3, DTS, DTS_HD and DOLBY_TRUEHD.
            if ((encoding >= 5 && encoding <= 8) || encoding == 14) {
                flags |= 1L << encoding;
            }
        }
        return flags;
    }

    public synchronized void updateAudioOutputDevice(long encodingFlags, String defaultDevice) {
        audioEncodings = encodingFlags;
        audioOutputDevice = encodingFlags != 0 ? "encoded:" + encodingFlags : defaultDevice;
    }
}
