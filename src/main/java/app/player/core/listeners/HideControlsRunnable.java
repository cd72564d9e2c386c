package app.player.core.listeners;

import com.quararia.simplevlcplayer.components.PlayerControlComponent;

import app.player.UiUtils;

/**
 * Hides the controls when their timeout runs out: the listener is asked to, or, without one, the
 * header slides out upward and the footer downward. Nothing happens while autoHide is off.
 */
public final class HideControlsRunnable implements Runnable {

    public final PlayerControlComponent component;

    public HideControlsRunnable(PlayerControlComponent component) {
        this.component = component;
    }

    @Override
    public void run() {
        if (!component.autoHide) {
            return;
        }
        if (component.listener != null) {
            component.listener.onHideRequested();
        } else {
            UiUtils.slideOut(component.headerToolbar, true);
            UiUtils.slideOut(component.footerToolbar, false);
        }
    }
}
