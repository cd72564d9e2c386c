/*
 * Fills RecyclerView rows with VodStream entries: the title, an image loaded with Glide over a
 * letter placeholder, and two click listeners that get the entry and its playback URL. Host,
 * username and password are read from preferences again on every bind. The image comes from one
 * "cover" preference, the same for every row. Each bind also starts an interstitial ad request
 * whose callbacks store the ad or reset the field to null.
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

import app.iptv.callbacks.PreferencesHelper;
import app.model.VodStream;

import java.util.ArrayList;
import java.util.List;

public final class MovieAdapter extends RecyclerView.Adapter<MovieAdapter.MovieViewHolder> {
    public String baseUrl;
    public String password;
    public String username;
    public Context context;
    /**
     * The caller's list, not a copy; getItemCount and each bind read it, so it must be non-null.
     */
    public List<VodStream> movies;
    public TextDrawable letterIcon;
    public final ColorGenerator placeholderGenerator;
    public List<VodStream> filteredMovies;
    public InterstitialAd interstitialAd;
    public String logTag;

    public MovieAdapter(Context context, List<VodStream> list) {

        this.context=context;
        movies = list;
        placeholderGenerator = ColorGenerator.MATERIAL;
        filteredMovies = new ArrayList<>();
        logTag="MainActivity";
    }

    @Override
    public int getItemCount() {

        return movies.size();
    }

    @Override
    public final MovieViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View item = LayoutInflater.from(context).inflate(R.layout.movie_item, parent, false);
        return new MovieViewHolder(item);
    }

    @Override
    public final void onBindViewHolder(MovieViewHolder holder, final int position) {

        // Runs on every bind, so each bound row triggers its own ad request.
        loadInterstitialAd();
        // Re-reading per bind lets rows bound later use a changed login; the fields just hold the
        // values from the last bind.
        baseUrl = PreferencesHelper.getHost(context);
        password = PreferencesHelper.getPassword(context);
        username = PreferencesHelper.getUsername(context);
        VodStream movie = movies.get(position);

        // Example: host H, username U, password P, streamId 7 and containerExtension mkv give
        // H/series/U/P/7.mkv; a null extension would end the URL in the text null.
        String videoUrl = baseUrl + "/series/" + username + "/" + password + "/" + movie.streamId + "." + movie.containerExtension;

        holder.nameView.setText(movie.title);

        /* the cover image is read from the user preferences. */
        String cover = PreferencesHelper.getString(context, "cover", "");

        // The placeholder needs charAt(0), so an empty title skips both it and the image load; a
        // null title throws.
        if (movie.title.length() > 0) {
            // letter icon built from the first character of the title

            int defaultColor = placeholderGenerator.getRandomColor();
            String firstChar = String.valueOf(movie.title.charAt(0));

            letterIcon = TextDrawable
                    .builder()
                    .buildRoundRect(firstChar, defaultColor, 10);

            // display the cover in the image view, with the letter icon as placeholder
            RequestBuilder<Drawable> request = Glide.with(context).load(cover);
            // Each row loads the same cover value; only the placeholder letter and color differ
            // from row to row.
            request.placeholder(letterIcon).into(holder.logoView);

        }


        // Rebuilt on each bind so the listeners carry this row's movie and URL, not those of the
        // item the holder showed before.
        holder.cardView.setOnClickListener(new LiveStreamClickListener(this, movie, videoUrl));

        holder.cardLayout.setOnClickListener(new ChannelStreamClickListener(this, movie, videoUrl));
    }
    /**
     * Returns at once and the callbacks run later, so interstitialAd can be null or an earlier ad
     * when a row is clicked.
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
                        // Qualified because the callback parameter shadows the field; any later
                        // success or failure replaces this value.
                        MovieAdapter.this.interstitialAd = interstitialAd;

                    }
                });
    }



    /**
	 * Holds the views of a single movie item.
	 */
	public static final class MovieViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView logoView;

        public CardView cardView;

        public LinearLayout cardLayout;

        public MovieViewHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.name_movie);
            logoView = item.findViewById(R.id.logo_movie);
            cardView = item.findViewById(R.id.card_movie);
            cardLayout = item.findViewById(R.id.card_layout_movies);

        }
    }
}
