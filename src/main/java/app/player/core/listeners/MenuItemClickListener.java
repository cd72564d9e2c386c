package app.player.core.listeners;

import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import com.quararia.simplevlcplayer.components.PlayerControlComponent;

/**
 * An item picked from the header menu (subtitles, renderer) is the host's to show, so the
 * listener is asked to close the controls.
 */
public final class MenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    public final PlayerControlComponent component;

    public MenuItemClickListener(PlayerControlComponent component) {
        this.component = component;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        component.listener.onCloseRequested();
        return true;
    }
}
