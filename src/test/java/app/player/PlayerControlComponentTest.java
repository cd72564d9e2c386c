/*
 * Robolectric tests of PlayerControlComponent built in code. They check which header menu items
 * showRendererMenu and showSubtitleMenu produce, and how postProgress formats times and sets the
 * seek bar. They also check which listener calls a drag, a play/pause tap and the auto-hide
 * timeout produce.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.Menu;

import com.lanveria.xtreamplayeriptv.R;
import com.quararia.simplevlcplayer.components.PlayerControlComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job 18: the control overlay's menu, times, seek calls and auto-hide. */
@RunWith(RobolectricTestRunner.class)
public class PlayerControlComponentTest {

    private final List<String> calls = new ArrayList<>();

    /**
     * A null argument leaves that attribute unset, so its default applies.
     */
    private PlayerControlComponent control(String renderer, String subtitle) {
        Robolectric.AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        if (renderer != null) builder.addAttribute(R.attr.showRendererMenu, renderer);
        if (subtitle != null) builder.addAttribute(R.attr.showSubtitleMenu, subtitle);
        AttributeSet attrs = builder.build();
        PlayerControlComponent control = new PlayerControlComponent(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme), attrs);
        control.onFinishInflate(); // as a layout inflating the component would
        return control;
    }

    @Test
    public void menuFollowsTheTwoAttributes() {
        // Together these cases show the renderer item is off by default and the subtitles item on:
        // renderer true alone gives both items, subtitle true alone gives no renderer item, and
        // subtitle false removes the subtitles item.
        Menu both = control("true", null).headerToolbar.getMenu();
        assertNotNull(both.findItem(R.id.action_renderer));
        assertNotNull(both.findItem(R.id.action_subtitles));
        Menu subtitlesOnly = control(null, "true").headerToolbar.getMenu();
        assertNull(subtitlesOnly.findItem(R.id.action_renderer));
        assertNull(control("true", "false").headerToolbar.getMenu().findItem(R.id.action_subtitles));
    }

    @Test
    public void showsTimesSendsSeeksAndAsksToHide() {
        PlayerControlComponent control = control(null, null);
        control.listener = new PlayerControlComponent.PlayerControlListener() {
            public void onSeekStarted() { calls.add("start"); }
            public void onSeekFinished(int progress) { calls.add("finish " + progress); }
            public void onToggleControls() { calls.add("toggle"); }
            public void onCloseRequested() { calls.add("close"); }
            public void onHideRequested() { calls.add("hide"); }
        };

        // 65000 ms shows as 1:05, and 3723500 ms as 1:02:03 with the 500 ms dropped; progress 1
        // matches 65000 / 3723500, about 1.7 percent, truncated.
        control.postProgress(true, 65000, 3723500);
        assertEquals("1:05", control.positionText.getText().toString());
        assertEquals("1:02:03", control.lengthText.getText().toString());
        assertEquals(1, control.seekBar.getProgress());
        // A negative position shows as 0, and 5000 ms as a bare 5: times under a minute carry no
        // minutes field.
        control.postProgress(false, -1, 5000);
        assertEquals("0", control.positionText.getText().toString());
        assertEquals("5", control.lengthText.getText().toString());

        // Progress 40 is set before tracking starts; the post during the drag must not overwrite
        // it, so onStopTrackingTouch reports finish 40.
        control.seekBar.setProgress(40);
        control.onStartTrackingTouch(control.seekBar);
        control.postProgress(true, 1000, 5000);
        control.onStopTrackingTouch(control.seekBar);
        // The tap gives toggle, and idling the main looper 3000 ms lets the hide timeout run; with
        // a listener set, it is asked to hide.
        control.playPauseButton.performClick();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        assertEquals(List.of("start", "finish 40", "toggle", "hide"), calls);
    }
}
