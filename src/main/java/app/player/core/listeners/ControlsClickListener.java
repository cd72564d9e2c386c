/*
 * Reacts to a tap on the player's control overlay by sliding the header and footer toolbars back
 * in and restarting the auto-hide timer.
 */
package app.player.core.listeners;

import android.view.View;

import com.lanveria.xtreamplayeriptv.R;
import com.quararia.simplevlcplayer.components.PlayerControlComponent;

import app.player.UiUtils;

/**
 * A tap on the control overlay slides its toolbars back in and schedules the auto-hide again.
 */
public final class ControlsClickListener implements View.OnClickListener {

    public final PlayerControlComponent component;

    public ControlsClickListener(PlayerControlComponent component) {
        this.component = component;
    }

    @Override
    public void onClick(View view) {
        UiUtils.slideIn(component.headerToolbar);
        UiUtils.slideIn(component.footerToolbar);

        // Removing every pending callback first leaves only one HideControlsRunnable queued, so
        // each tap pushes the hide back by the full player_toolbar_hide_timeout.
        component.handler.removeCallbacksAndMessages(null);
        component.handler.postDelayed(new HideControlsRunnable(component),
                component.getResources().getInteger(R.integer.player_toolbar_hide_timeout));
    }
}
