/*
 * Turns a Volley JSON array reply into LiveStream objects and hands them to the channel adapter.
 * Each element is read field by field. An element with a missing field or a wrong type is logged
 * and skipped, and the rest still load. Afterwards the new items go into both adapter lists, the
 * insertion is announced, and the spinner is hidden whether or not anything loaded.
 */
package app.iptv.callbacks;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.LiveChannel;
import com.lanveria.xtreamplayeriptv.R;

import app.adapter.ChannelAdapter;
import app.model.LiveStream;

import com.android.volley.Response;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ChannelsLoadListener<T> implements Response.Listener<T> {

    public final LiveChannel channel;
    public final ChannelAdapter adapter;

    public ChannelsLoadListener(LiveChannel channel, ChannelAdapter adapter) {
        this.channel = channel;
        this.adapter = adapter;
    }

    @Override
    public void onResponse(Object response) {
        // The request must deliver a JSONArray; any other response type fails this cast with a
        // ClassCastException.
        JSONArray res = (JSONArray) response;
        ArrayList channels = new ArrayList<>();
        int length = res.length();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject ch = res.getJSONObject(i);
                String name = ch.getString("name");
                int streamId = ch.getInt("stream_id");
                String streamIcon = ch.getString("stream_icon");
                String epgChannelId = ch.getString("epg_channel_id");
                int tvArchive = ch.getInt("tv_archive");
                int tvArchiveDuration = ch.getInt("tv_archive_duration");
                channels.add(new LiveStream(name, streamId, streamIcon, epgChannelId, tvArchive, tvArchiveDuration));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // An empty result, from an empty array or from every element being skipped, still runs the
        // steps below; the toast only informs the user.
        if (channels.size() == 0) {
            Context context = adapter.context;
            Toast.makeText(context, context.getResources().getString(R.string.no_channels), Toast.LENGTH_LONG).show();
        }
        adapter.channels.addAll(channels);
        adapter.allChannels.addAll(channels);
        adapter.notifyItemRangeInserted(0, channels.size());
        ProgressBar progressBar = (ProgressBar) channel.findCachedViewById(R.id.progressBar_channel_activitiy);
        progressBar.setVisibility(View.GONE);
    }
}
