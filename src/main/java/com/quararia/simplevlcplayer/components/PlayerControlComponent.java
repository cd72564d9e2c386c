/*
 * A layout for player controls: a header toolbar with a menu and a footer with a seek bar,
 * position and length labels, and a play/pause button. The constructor reads two menu flags from
 * XML attributes and inflates the child layout, and onFinishInflate wires the listeners, schedules
 * auto-hide and picks the header menu. postProgress formats playback time and posts the UI update
 * to the main thread. Seek gestures are passed to a PlayerControlListener.
 */
package com.quararia.simplevlcplayer.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.lanveria.xtreamplayeriptv.R;

import app.player.StyleableIds;
import app.player.UiUtils;
import app.player.core.listeners.ControlsClickListener;
import app.player.core.listeners.HideControlsRunnable;
import app.player.core.listeners.MenuItemClickListener;
import app.player.core.listeners.PlayPauseClickListener;
import app.player.core.listeners.ProgressUpdateRunnable;

public class PlayerControlComponent extends RelativeLayout implements SeekBar.OnSeekBarChangeListener {
    /* Member Fields. */

    public final Handler handler = new Handler();

    /**
     * Set only while the user drags the seek bar; public so other classes can check it.
     */
    public boolean isTracking;
    public boolean autoHide = true;

    /**
     * Must be set before the user touches the seek bar, because the tracking callbacks call it
     * with no null check.
     */
    public PlayerControlListener listener;

    public Toolbar headerToolbar;
    public Toolbar footerToolbar;

    public SeekBar seekBar;
    public AppCompatTextView positionText;
    public AppCompatTextView lengthText;
    public AppCompatImageButton playPauseButton;

    /**
     * Without attributes both flags keep Java's default false, so the no-subtitle menu is chosen.
     */
    public boolean rendererMenu;public boolean subtitleMenu;

    /* Constructors. */

    public PlayerControlComponent(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            final TypedArray attributes = context.obtainStyledAttributes(attrs,
                    StyleableIds.styleableAttrs, 0, 0);

            // Indexes 0 and 1 refer to the entries of StyleableIds.styleableAttrs, in that order.
            rendererMenu = attributes.getBoolean(0, false);

            subtitleMenu = attributes.getBoolean(1, true);

            attributes.recycle();
        }

        // The children are added here, before onFinishInflate runs when the view comes from XML,
        // so the lookups there find them.
        inflate(context, R.layout.component_player_control, this);
    }

    /* Public Methods. */

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        headerToolbar = findViewById(R.id.toolbar_header);

        footerToolbar = findViewById(R.id.toolbar_footer);
        seekBar = footerToolbar.findViewById(R.id.seekbar_position);
        positionText = footerToolbar.findViewById(R.id.textview_position);
        lengthText = footerToolbar.findViewById(R.id.textview_length);
        playPauseButton = footerToolbar.findViewById(R.id.imagebutton_play_pause);

        seekBar.setOnSeekBarChangeListener(this);

        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));

        headerToolbar.setOnMenuItemClickListener(new MenuItemClickListener(this));

        setOnClickListener(new ControlsClickListener(this));

        final int timeout = getResources()
                .getInteger(R.integer.player_toolbar_hide_timeout);

        // Only one hide task is posted, timed from when inflation finishes.
        handler.postDelayed(new HideControlsRunnable(this), timeout);
        // A false subtitleMenu wins over rendererMenu: with rendererMenu true and subtitleMenu
        // false the no-subtitle menu is used.
        if (!subtitleMenu) {
            headerToolbar.inflateMenu(R.menu.media_player_no_subtitle_item);
        } else if (rendererMenu) {
            headerToolbar.inflateMenu(R.menu.media_player_renderer);
        } else {
            headerToolbar.inflateMenu(R.menu.media_player);
        }
    }

    /**
     * It may be called from any thread. Formatting runs on the caller's thread, and only the view
     * update goes to the main thread.
     */
    public void postProgress(boolean isPlaying, long position, long length) {
        final String lengthString = UiUtils.formatDuration(length);
        final String positionString = UiUtils.formatDuration(position);
        // Position as a percentage of the length; 0 while the length is not known.
        final int progress = length > 0 ? (int) (((float) position / ((float) length)) * 100f) : 0;

        UiUtils.runOnMainThread(new ProgressUpdateRunnable(this,
                isPlaying,
                position,
                length,
                progress,
                positionString,
                lengthString
        ));
    }

    /* Implemented Methods. */

    @Override
    public void onProgressChanged(final SeekBar seekBar, final int progress, final boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
        isTracking = true;
        listener.onSeekStarted();
    }

    /**
     * Passes the bar's progress value when the drag ends, in the bar's own units, rather than a
     * time.
     */
    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
        isTracking = false;
        listener.onSeekFinished(seekBar.getProgress());
    }

    /* Inner Classes. */

    public interface PlayerControlListener {
        void onSeekStarted();

        void onSeekFinished(int progress);

        void onToggleControls();

        void onCloseRequested();

        void onHideRequested();
    }
}
