/*
 * Holds one snapshot of playback state, fixed at construction, and applies it to the control
 * overlay's views when run. The component can therefore post it to a handler and show the values
 * later without asking the player again.
 */
package app.player.core.listeners;

import com.lanveria.xtreamplayeriptv.R;
import com.quararia.simplevlcplayer.components.PlayerControlComponent;

/**
 * Shows one progress report on the controls: the seek bar (left alone while the user drags it),
 * the position and length texts, and the play/pause button's icon.
 */
public final class ProgressUpdateRunnable implements Runnable {

    public final PlayerControlComponent component;
    public final boolean isPlaying;
    public final long position;
    public final long length;
    public final int progress;
    public final String positionString;
    public final String lengthString;

    public ProgressUpdateRunnable(PlayerControlComponent component, boolean isPlaying, long position,
                                  long length, int progress, String positionString, String lengthString) {
        this.component = component;
        this.isPlaying = isPlaying;
        this.position = position;
        this.length = length;
        this.progress = progress;
        this.positionString = positionString;
        this.lengthString = lengthString;
    }

    @Override
    public void run() {
        // isTracking is true while the user drags the seek bar, and skipping setProgress then
        // keeps the thumb under the finger; the component test shows progress 40 surviving a post
        // made during a drag.
        if (!component.isTracking) {
            component.seekBar.setProgress(progress);
        }
        component.positionText.setText(positionString);
        component.lengthText.setText(lengthString);
        // While playing, the button offers pause; otherwise it offers play.
        component.playPauseButton.setImageResource(isPlaying
                ? R.drawable.exo_controls_pause
                : R.drawable.exo_controls_play);
    }
}
