/*
 * Static helpers for the player screens: dimension conversion, duration text, progress-bar
 * tinting, main-thread dispatch and vertical slide animations. The methods share no state and can
 * be called in any order.
 */
package app.player;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class UiUtils {

    /**
     * getDimension returns pixels, and dividing by density gives dp; the int cast truncates, so
     * 25px at density 2.0 gives 12, not 12.5.
     */
    public static int dimenToDp(Context context, int dimenId) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (context.getResources().getDimension(dimenId) / density);
    }

    /**
     * Peels off whole hours, then whole minutes, then whole seconds, dropping leftover
     * milliseconds, and shows only the units needed: 3,725,000 gives "1:02:05", 65,000 gives
     * "1:05" and 5,999 gives "5".
     */
    public static String formatDuration(long milliseconds) {
        if (milliseconds < 0) {
            // Show zero instead of negative duration.
            return "0";
        }

        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        milliseconds -= TimeUnit.HOURS.toMillis(hours);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds);
        milliseconds -= TimeUnit.MINUTES.toMillis(minutes);
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds);
        if (hours == 0 && minutes == 0) {
            // Locale.US keeps the digits ASCII whatever the device locale is.
            return String.format(Locale.US, "%d", seconds);
        } else if (hours == 0) {
            return String.format(Locale.US, "%d:%02d", minutes, seconds);
        } else {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
    }

    /**
     * color is a color resource id resolved through the bar's own Context; SRC_IN paints that
     * color over the drawable's shape and keeps its alpha.
     */
    public static void tintIndeterminate(ProgressBar progressBar, int color) {
        Drawable indeterminateDrawable = progressBar.getIndeterminateDrawable();
        Context context = progressBar.getContext();
        indeterminateDrawable.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN);
    }

    public static void runOnMainThread(Runnable action) {
        Looper mainLooper = Looper.getMainLooper();
        // Already on the main thread, the action runs at once, before this method returns; from
        // any other thread it is posted and runs later.
        if (Thread.currentThread() == mainLooper.getThread()) {
            action.run();
        } else {
            new Handler(mainLooper).post(action);
        }
    }

    public static void slideIn(View view) { view.animate().translationY(0).setInterpolator(new DecelerateInterpolator()).start(); }

    public static void slideOut(View view, boolean hideOnTop) {
        // Moving up by getBottom puts the view's bottom edge at its parent's top; slideIn undoes
        // either direction by returning translationY to 0.
        view.animate().translationY(hideOnTop ? -view.getBottom() : view.getBottom())
                .setInterpolator(new AccelerateInterpolator()).start();
    }
}
