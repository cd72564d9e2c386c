/*
 * Fills RecyclerView rows with live channels: the name, a logo loaded with Glide over a round-rect
 * letter placeholder, and two click listeners that receive the row position and the channel's
 * stream URL. The URL is built from the host, username and password, which are read from
 * preferences once, in the constructor. Each bind also starts an interstitial ad request, whose
 * callbacks store the loaded ad in interstitialAd or reset it to null on failure.
 */
package app.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanveria.xtreamplayeriptv.R;

import app.iptv.callbacks.FavoriteDatabaseHelper;
import app.iptv.callbacks.PreferencesHelper;
import app.model.LiveStream;

import java.util.ArrayList;
import java.util.List;

public final class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.ChannelViewHolder> {

    public Context context;
    public TextDrawable letterIcon;
    public String baseUrl;
    public String username;
    public String password;
    /**
     * Read directly by getItemCount and each bind, so it must be non-null; it is the caller's
     * list, not a copy.
     */
    public List<LiveStream> channels;
    public final ColorGenerator placeholderGenerator;
    /**
     * Set by the load callbacks: null until a load succeeds, and set back to null by any failure.
     */
    public InterstitialAd interstitialAd;
    public String logTag;
    public final List<LiveStream> allChannels;


    public ChannelAdapter(Context mContext, List<LiveStream> channels) {

        super();

        context = mContext;
        this.channels = channels;

        allChannels = new ArrayList<>();

        placeholderGenerator = ColorGenerator.MATERIAL;

        /*
         * Subscription details used to build the stream URLs.
         */
        baseUrl = PreferencesHelper.getHost(context);
        // Like baseUrl above, these are read once here; the stream URLs keep these values until
        // the fields are set again, while MovieAdapter re-reads them on every bind.
        username = PreferencesHelper.getUsername(context);
        password = PreferencesHelper.getPassword(context);

        new FavoriteDatabaseHelper(context);

        logTag="MainActivity";
    }

    @Override
    public int getItemCount() {

        return channels.size();
    }

    @Override
    public ChannelViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false
        );
        return new ChannelViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ChannelViewHolder holder, final int position) {

        // Runs on every bind, so scrolling starts one ad request per bound row, and each success
        // or failure overwrites the stored ad.
        loadInterstitialAd();

        holder.nameView.setText(channels.get(position).name);

        // stream URL of the channel: host/live/username/password/id.ts
        String streamUrl = baseUrl + "/live/" + username + "/" + password + "/" + channels.get(position).streamId + ".ts";

        // Example: baseUrl H, username U, password P and streamId 42 give H/live/U/P/42.ts; both
        // listeners get this same URL along with the position.
        holder.cardLayout.setOnClickListener(new ListItemClickListener(this, position, streamUrl));

        holder.cardView.setOnClickListener(new ChannelClickListener(this, position, streamUrl));

        ImageView channelImage = holder.iconView;
        // A null streamIcon throws here. An empty one skips the load and clears the image, so a
        // recycled view keeps no other channel's logo.
        boolean hasIcon = channels.get(position).streamIcon.length() > 0;

        if (hasIcon) {
            // use letter icon to display first letter of channel.

            int defaultColor = placeholderGenerator.getRandomColor();
            String firstChar = String.valueOf(channels.get(position).name.charAt(0));

            // Corner radius 10 on a random Material color, picked anew at each bind, so a row's
            // placeholder color can change when it is rebound.
            letterIcon = TextDrawable.builder().buildRoundRect(firstChar, defaultColor, 10);

            // display channel image in place of the image view.
            RequestBuilder<Drawable> request = Glide.with(context).load(channels.get(position).streamIcon);
                        // into cancels any earlier request on this ImageView, so a late logo from
                        // the row's previous channel can't land on it.
                        request.placeholder(letterIcon).into(channelImage);
        } else {
            // Clearing first cancels a pending load, which could otherwise fill the view after it
            // is emptied.
            Glide.with(context).clear(channelImage);
            channelImage.setImageDrawable(null);
        }

    }
    /**
     * The load is asynchronous: this returns at once and the callbacks run later, so a click can
     * find interstitialAd still null or holding an earlier ad.
     */
    public final void loadInterstitialAd() {

        /* request an interstitial ad and keep it once loaded. */

        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                          Log.d(logTag, loadAdError.getMessage());
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.
                                Log.d(logTag, "Ad was loaded.");
                        // The qualified name is needed because the callback parameter shadows the
                        // field.
                        ChannelAdapter.this.interstitialAd = interstitialAd;

                    }
                });
    }


    /**
     * Holds the views of a single channel item.
     */
    public static final class ChannelViewHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public ImageView iconView;
        public CardView cardView;
        public LinearLayout cardLayout;

        public ChannelViewHolder(View itemView) {

            super(itemView);

            // Lookups run once per holder; later binds reuse these references when the row is
            // recycled.
            nameView = itemView.findViewById(R.id.name_channel);
            iconView = itemView.findViewById(R.id.icon);
            cardView = itemView.findViewById(R.id.card);
            cardLayout = itemView.findViewById(R.id.card_channel);

        }
    }
}
