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
import app.model.MovieInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The constructor does not set seriesList; it must be assigned before the RecyclerView asks for a
 * count, or getItemCount throws.
 */
public final class SeriesAdapter extends RecyclerView.Adapter<SeriesAdapter.SeriesViewHolder> {
    public Context context;

    public List<MovieInfo> seriesList;


    public TextDrawable letterIcon;
    public final ColorGenerator placeholderGenerator;
    public List<MovieInfo> seriesCache;
    public InterstitialAd interstitialAd;
    public String logTag;

    public SeriesAdapter(Context context) {

        super();

        this.context = context;
        seriesCache = new ArrayList<>();
        placeholderGenerator = ColorGenerator.MATERIAL;
        logTag="MainActivity";
    }

    @Override
    public int getItemCount() {

        return seriesList.size();
    }

    @Override
    public final SeriesViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Reuses the movie_item layout, so the holder reads the movie view IDs.
        View item = LayoutInflater.from(context).inflate(R.layout.movie_item, parent, false);
        return new SeriesViewHolder(item);
    }

    @Override
    public final void onBindViewHolder(SeriesViewHolder holder, final int position) {

        // An ad request is sent on every bind, and each result overwrites the shared field.
        loadInterstitialAd();

        MovieInfo series = seriesList.get(position);

        /* API URL that lists the episodes of this series. */
        String episodesListUrl = PreferencesHelper.getHost(context)
                                + "/player_api.php?username="
                                + PreferencesHelper.getUsername(context)
                                + "&password="
                                + PreferencesHelper.getPassword(context)
                                + "&action=get_series_info&series_id=" + series.seriesId;

        holder.nameView.setText(series.name);

        // Loading needs both a non-empty cover and a non-empty name. An empty cover clears the
        // poster; a cover with an empty name leaves the recycled poster as it was. A null cover
        // throws here.
        boolean isLogoAvailable = series.cover.length() > 0;

        // checks if series has an image available to be shown.
        if (isLogoAvailable) {

            if (series.name.length() > 0) {

                // letter icon built from the first character of the name.

                int defaultColor = placeholderGenerator.getRandomColor();
                // Reads the same element as series, through seriesList again.
                String firstChar = String.valueOf(seriesList.get(position).name.charAt(0));

                letterIcon = TextDrawable
                        .builder()
                        .buildRoundRect(firstChar, defaultColor, 10);

                // display poster in place of image view
                RequestBuilder<Drawable> request = Glide.with(context).load(series.cover);
                request.placeholder(letterIcon).into(holder.posterView);
            }
        } else {
            Glide.with(context).clear(holder.posterView);
            holder.posterView.setImageDrawable(null);
        }

        // onclick listener to view series episodes

        holder.cardView.setOnClickListener(new SeriesClickListener(this, episodesListUrl, series));
        // The card and its inner layout get separate listeners that share the same URL and series.
        holder.cardLayout.setOnClickListener(new SeriesItemClickListener(this, episodesListUrl, series));

    }
    public final void loadInterstitialAd() {

        /* request an interstitial ad and keep it once loaded. */
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(context, "ca-app-pub-0000000000000000/0000000000",
                adRequest, new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                        // Handle the error
                        Log.d(logTag, loadAdError.getMessage());
                        // A failure clears the field even if an earlier request already stored an
                        // ad.
                        interstitialAd = null;
                    }

                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
                        // The interstitialAd reference will be null until
                        // an ad is loaded.

                        Log.d(logTag, "Ad was loaded.");
                        // The outer field is named explicitly because the parameter shadows it.
                        SeriesAdapter.this.interstitialAd = interstitialAd;
                    }
                });
    }


    /**
     * Holds the views of a single series item.
     */
	public static final class SeriesViewHolder extends RecyclerView.ViewHolder {

        public TextView nameView;
        public ImageView posterView;
        public CardView cardView;
        public LinearLayout cardLayout;

        public SeriesViewHolder(View item) {
            super(item);
            nameView = item.findViewById(R.id.name_movie);
            posterView = item.findViewById(R.id.logo_movie);
            cardView = item.findViewById(R.id.card_movie);
            cardLayout = item.findViewById(R.id.card_layout_movies);
        }
    }
}
