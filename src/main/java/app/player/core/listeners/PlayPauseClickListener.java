package app.player.core.listeners;

import android.view.View;

import com.quararia.simplevlcplayer.components.PlayerControlComponent;

/**
 * The play/pause button: the listener toggles playback (onToggleControls); the button shows the
 * new state when the next progress is posted.
 */
public final class PlayPauseClickListener implements View.OnClickListener {

    public final PlayerControlComponent component;

    public PlayPauseClickListener(PlayerControlComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        component.listener.onToggleControls();
    }
}
