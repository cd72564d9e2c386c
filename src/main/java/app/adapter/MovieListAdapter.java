/*
 * Binds a list of StreamInfo items to movie_item rows in a RecyclerView, showing each item's name
 * and icon and attaching click listeners that receive the item and a playback URL. Each bind reads
 * host, username and password from PreferencesHelper and builds the URL from them plus the item's
 * streamId and containerExtension. Each bind also requests an interstitial ad, and the result is
 * kept in interstitialAd. The adapter indexes the list it was given directly, so getItemCount and
 * binding both follow that list.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.amulyakhare.textdrawable.TextDrawable;
import com.amulyakhare.textdrawable.util.ColorGenerator;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.lanveria.xtreamplayeriptv.R;

import app.iptv.callbacks.FavoriteDatabaseHelper;
import app.iptv.callbacks.PreferencesHelper;
import app.model.StreamInfo;

import java.util.ArrayList;
import java.util.List;

public final class MovieListAdapter extends RecyclerView.Adapter<MovieListAdapter.MovieViewHolder> {

    public List<StreamInfo> allMovies = new ArrayList<>();
    /**
     * The caller's list is held by reference; getItemCount and onBindViewHolder both index it, so
     * bound positions always match its current size.
     */
    public List<StreamInfo> movies;

    public Context context;
    /**
     * These three fields are refilled from PreferencesHelper on every bind, so they hold the
     * values read during the most recent onBindViewHolder call.
     */
    public String HOST;
    public String USERNAME;
    public String PASSWORD;

    public final ColorGenerator colorGenerator = ColorGenerator.MATERIAL;
    /**
     * Rebuilt for each bound item that has an icon; the tile built for the last such item stays
     * here after binding.
     */
    public TextDrawable placeholderDrawable;

    public MovieListAdapter(Context mContext, List<StreamInfo> Movies) {
        context = mContext;
        movies = Movies;
        new FavoriteDatabaseHelper(context);
    }

    @Override
    public MovieListAdapter.MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row to the parent itself.
        View view = LayoutInflater
                .from(context)
                .inflate(R.layout.movie_item, parent, false);
        return new MovieViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieViewHolder holder, final int position) {

        // Load the interstitial ad.
        loadInterstitialAd();

        // The credentials are reread on each bind, so rows bound after a preference change use the
        // new values.
        HOST = PreferencesHelper.getHost(context);
        USERNAME = PreferencesHelper.getUsername(context);
        PASSWORD = PreferencesHelper.getPassword(context);

        final String url = HOST + "/movie/" + USERNAME + "/" + PASSWORD + "/" + movies.get(position).streamId + "." + movies.get(position).containerExtension;
        StreamInfo currentItem = movies.get(position);

        holder.nameView.setText(currentItem.name);

        final String IconUrl = currentItem.streamIcon;
        // streamIcon must be non-null here. When it is empty, logoView is cleared.
        if (IconUrl.length() > 0) {
            // A random Material colour is picked on each bind, so the same row can get a different
            // placeholder colour when it is rebound.
            int color = colorGenerator.getRandomColor();

            TextDrawable.IShapeBuilder builder = TextDrawable.builder();
            // The placeholder shows the first character of the name in a rounded rectangle with
            // corner radius 10; charAt(0) needs a non-empty name.
            placeholderDrawable = builder.buildRoundRect(String.valueOf(movies.get(position).name.charAt(0)), color, 10);

            RequestBuilder<Drawable> request = Glide.with(context).load(currentItem.streamIcon);
            // Glide shows the letter tile until the icon arrives and cancels any earlier request
            // on the same ImageView, which keeps recycled holders from showing an old item's icon.
            request.placeholder(placeholderDrawable).into(holder.logoView);

        } else {
            // Clearing cancels any Glide load still pending from the holder's previous item, so a
            // late result cannot fill this row.
            Glide.with(context).clear(holder.logoView);
            holder.logoView.setImageDrawable(null);
        }

        // The card and its inner layout each get a listener carrying this adapter, the current
        // item and its URL, so a tap on either area is handled.
        holder.cardView.setOnClickListener(new ChannelPlayClickListener(this, currentItem, url));

        holder.layoutView.setOnClickListener(new ChannelTapListener(this, currentItem, url));
    }

    /**
     * Set only by the load callback: the loaded ad on success, null on failure; it is null until
     * the first load finishes.
     */
    public InterstitialAd interstitialAd;
    public String logTag = "MainActivity";

    public final void loadInterstitialAd() {
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest adRequest = builder.build();

        // MobileAds.initialize runs before each load; the load is asynchronous and reports only
        // through the callback below.
        MobileAds.initialize(context);
        InterstitialAd.load(context,
                "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {

                    @Override
                    public void onAdLoaded(InterstitialAd ad) {
                        Log.d(logTag, "Ad was loaded.");
                        MovieListAdapter.this.interstitialAd = ad;
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        Log.d(logTag, adError.getMessage());
                        MovieListAdapter.this.interstitialAd = null;
                    }
                });
    }

    @Override
    public int getItemCount() {
        return movies.size();
    }

    /**
     * Looks up the four row views once per holder, so binding only has to set their contents.
     */
    public static final class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView logoView;
        public CardView cardView;
        public LinearLayout layoutView;

        public MovieViewHolder(View item) {
            super(item);

            nameView = item.findViewById(R.id.name_movie);
            logoView = item.findViewById(R.id.logo_movie);
            cardView = item.findViewById(R.id.card_movie);
            layoutView = item.findViewById(R.id.card_layout_movies);
        }
    }
}
