/*
 * Handles a failed Volley request for the live channel list. It shows a long toast with the fixed
 * text "Null" on the LiveChannel screen and hides that screen's loading spinner, so the spinner
 * stops even though no data arrived.
 */
package app.iptv.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.LiveChannel;
import com.lanveria.xtreamplayeriptv.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class ChannelsErrorListener implements Response.ErrorListener {

    public final LiveChannel channel;

    public ChannelsErrorListener(LiveChannel channel) {
        this.channel = channel;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        Toast.makeText(channel, "Null", Toast.LENGTH_LONG).show();
        ProgressBar progressBar = (ProgressBar) channel.findCachedViewById(R.id.progressBar_channel_activitiy);
        progressBar.setVisibility(View.GONE);
    }
}
