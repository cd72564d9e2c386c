/*
 * Drives the app's screens under Robolectric against a local IptvServer. logIn writes the saved
 * state, tapCategory opens a tab and taps a category, and each test opens the started activity,
 * lays out its list, filters it through the toolbar search and taps rows. Network replies arrive
 * on other threads, so await alternates main-looper idling with real sleeps. tapPastFailingAd
 * plants an ad that fails to show, to check that each tap path still navigates and clears the ad.
 * The static helpers are shared with other test classes.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.adapter.ChannelAdapter;
import app.adapter.MovieListAdapter;
import app.adapter.SeriesAdapter;
import app.iptv.callbacks.EpisodesLoadListener;
import app.iptv.callbacks.PreferencesHelper;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import iptvserver.IptvServer;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Browsing from MainActivity's tabs against the stand-in server, down to the chosen player. */
@RunWith(RobolectricTestRunner.class)
public class BrowseTest {
    /**
     * Started on a free port before each test and stopped after it, so each test gets fresh server
     * state.
     */
    private IptvServer server;

    /** The saved state a login leaves: host, credentials, isLogged and the server's login reply. */
    static void logIn(IptvServer server) throws Exception {
        // Clears the static preferences field so values held from an earlier test's application
        // are not reused.
        PreferencesHelper.preferences = null;
        Context ctx = RuntimeEnvironment.getApplication();
        PreferencesHelper.putString(ctx, "host", server.getBaseUrl());
        PreferencesHelper.putString(ctx, "username", "demo");
        PreferencesHelper.putString(ctx, "password", "demo");
        PreferencesHelper.putBoolean(ctx, "isLogged", true);
        // Stores the server's real login reply, so screens read the same JSON a real login would
        // save.
        try (InputStream in = new URL(server.getBaseUrl() + "/player_api.php?username=demo&password=demo").openStream()) {
            PreferencesHelper.putString(ctx, "auth_response", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }

    /**
     * Tries at most 500 rounds, each running 10 ms of main-looper time and then sleeping 5 ms so
     * network threads can post their replies. The final assert turns a timeout into a failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
            Thread.sleep(5);
        }
        assertTrue(done.getAsBoolean());
    }

    static <T extends Activity> T open(Intent intent, Class<T> screen) {
        // Checks the target first, so a wrong navigation fails here instead of launching the wrong
        // screen.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What a tap started at once (no ad ever fills, so nothing waits for one). */
    static Intent started(Activity activity) {
        // Robolectric removes the intent it returns, so each call sees the next started activity
        // once.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Holds an ad that loaded but fails to show when the tap shows it, then lets it report so. */
    static void tapPastFailingAd(Consumer<InterstitialAd> hold, Runnable tap) {
        // Runs pending main-thread work first, so none of it runs after the fake ad is in place.
        ShadowLooper.idleMainLooper();
        hold.accept(new InterstitialAd() {
            private FullScreenContentCallback callback;

            @Override
            public void show(Activity activity) {
                // The failure is posted, not called directly, so it arrives after the tap handler
                // returns, as a real ad callback would.
                new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToShowFullScreenContent(new AdError(1, "Not shown", "test")));
            }

            @Override
            public void setFullScreenContentCallback(FullScreenContentCallback callback) {
                this.callback = callback;
            }
        });
        tap.run();
        // Delivers the posted failure. Callers then expect the activity to have started and the ad
        // field to be cleared.
        ShadowLooper.idleMainLooper();
    }

    @Before
    public void startServer() throws Exception {
        server = new IptvServer(0);
        server.start();
        logIn(server);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static RecyclerView laidOut(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Robolectric performs no layout pass for the list, so it is measured and laid out by
        // hand. 4000 px of height leaves room for every test row to get a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    /** The names the list shows, in order. */
    private static List<String> shown(Activity activity, int listId, int nameId) {
        RecyclerView list = laidOut(activity, listId);
        List<String> names = new ArrayList<>();
        // Only bound rows are children, so this reads what the filtered adapter shows, in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }

    private static void tap(Activity activity, int listId, int position, int itemId) {
        // The position must be laid out, or findViewHolderForAdapterPosition returns null and this
        // throws.
        laidOut(activity, listId).findViewHolderForAdapterPosition(position).itemView.findViewById(itemId).performClick();
    }

    private static void search(Activity activity, int toolbarId, String query) throws InterruptedException {
        Toolbar toolbar = activity.findViewById(toolbarId);
        // The toolbar menu appears only after the activity sets it up, so the test waits for the
        // search item before it sets the query; passing false filters without submitting.
        await(() -> toolbar.getMenu().findItem(R.id.app_bar_search) != null);
        ((SearchView) toolbar.getMenu().findItem(R.id.app_bar_search).getActionView()).setQuery(query, false);
    }

    /** Opens MainActivity on a tab, waits for its categories and taps the one at position. */
    private static Intent tapCategory(int tab, int listId, int position) throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((ViewPager) main.findViewById(R.id.fragment_layout)).setCurrentItem(tab, false);
        // Waits until the fragment's list exists and has more than position items; categories load
        // from the server.
        await(() -> main.findViewById(listId) != null
                && ((RecyclerView) main.findViewById(listId)).getAdapter().getItemCount() > position);
        tap(main, listId, position, R.id.card_layout);
        // A series category first fetches its series.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        return started(main);
    }

    private void assertPlays(Activity from, Class<?> player, String name, String path) {
        Intent intent = started(from);
        assertEquals(player.getName(), intent.getComponent().getClassName());
        assertEquals(name, intent.getStringExtra("name"));
        assertEquals(server.getBaseUrl() + path, intent.getStringExtra("url"));
    }

    private static int spinner(Activity activity, int id) {
        return activity.findViewById(id).getVisibility();
    }

    @Test
    public void liveCategoryListsSearchesAndPlaysItsChannels() throws Exception {
        // Position 1 skips the leading All entry and lands on News.
        Intent category = tapCategory(0, R.id.rec_layout_live_category, 1);
        assertEquals("News", category.getStringExtra("name"));
        LiveChannel live = open(category, LiveChannel.class);
        assertEquals("News", live.getSupportActionBar().getTitle());
        await(() -> spinner(live, R.id.progressBar_channel_activitiy) == View.GONE);
        assertEquals(Arrays.asList("News One", "World Report"), shown(live, R.id.rec_layout_live, R.id.name_channel));
        // Upper-case WORLD still matches World Report, so the filter ignores case.
        search(live, R.id.tool_bar_live, "WORLD");
        assertEquals(Arrays.asList("World Report"), shown(live, R.id.rec_layout_live, R.id.name_channel));
        search(live, R.id.tool_bar_live, "");
        assertEquals(Arrays.asList("News One", "World Report"), shown(live, R.id.rec_layout_live, R.id.name_channel));
        // No player chosen yet: the live player.
        tap(live, R.id.rec_layout_live, 0, R.id.card_channel);
        assertPlays(live, VideoStremLive.class, "News One", "/live/demo/demo/101.ts");
        ChannelAdapter channels = (ChannelAdapter) laidOut(live, R.id.rec_layout_live).getAdapter();
        // Both the whole card and the inner card start the same player once the ad fails, and the
        // adapter drops the ad each time.
        for (int item : new int[] {R.id.card_channel, R.id.card}) {
            tapPastFailingAd(ad -> channels.interstitialAd = ad, () -> tap(live, R.id.rec_layout_live, 0, item));
            assertPlays(live, VideoStremLive.class, "News One", "/live/demo/demo/101.ts");
            assertNull(channels.interstitialAd);
        }
        // A row recycled for a channel without an icon drops the logo it showed.
        ChannelAdapter.ChannelViewHolder row = (ChannelAdapter.ChannelViewHolder) laidOut(live, R.id.rec_layout_live).findViewHolderForAdapterPosition(0);
        assertNotNull(row.iconView.getDrawable());
        channels.onBindViewHolder(row, 1);
        assertNull(row.iconView.getDrawable());
    }

    @Test
    public void liveCategoryWithoutChannelsOrServerSaysSo() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        // Opened directly with category id 3, which the server answers with no channels.
        LiveChannel empty = open(new Intent(ctx, LiveChannel.class).putExtra("name", "Music").putExtra("id", 3), LiveChannel.class);
        await(() -> spinner(empty, R.id.progressBar_channel_activitiy) == View.GONE);
        assertEquals(ctx.getString(R.string.no_channels), ShadowToast.getTextOfLatestToast());

        // With the server down the request fails, and the screen reports it with the text Null.
        server.stop();
        LiveChannel failed = open(new Intent(ctx, LiveChannel.class).putExtra("name", "News").putExtra("id", 1), LiveChannel.class);
        await(() -> spinner(failed, R.id.progressBar_channel_activitiy) == View.GONE);
        assertEquals("Null", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vodCategoryListsSearchesAndPlaysItsMovies() throws Exception {
        MoviesActivity movies = open(tapCategory(2, R.id.vode_rec, 1), MoviesActivity.class);
        assertEquals("Action", movies.getSupportActionBar().getTitle());
        await(() -> spinner(movies, R.id.progressBar_movies_activitiy) == View.GONE);
        assertEquals(Arrays.asList("Night Run", "Long Road"), shown(movies, R.id.rec_movies_live, R.id.name_movie));
        search(movies, R.id.tool_bar_movie, "road");
        assertEquals(Arrays.asList("Long Road"), shown(movies, R.id.rec_movies_live, R.id.name_movie));
        search(movies, R.id.tool_bar_movie, "");
        // With radio_2 set, movies open in VideoPlayer instead of the live player used when no
        // choice is saved.
        PreferencesHelper.putBoolean(movies, "radio_2", true);
        tap(movies, R.id.rec_movies_live, 0, R.id.card_layout_movies);
        assertPlays(movies, VideoPlayer.class, "Night Run", "/movie/demo/demo/201.mp4");
        MovieListAdapter list = (MovieListAdapter) laidOut(movies, R.id.rec_movies_live).getAdapter();
        for (int item : new int[] {R.id.card_layout_movies, R.id.card_movie}) {
            tapPastFailingAd(ad -> list.interstitialAd = ad, () -> tap(movies, R.id.rec_movies_live, 0, item));
            assertPlays(movies, VideoPlayer.class, "Night Run", "/movie/demo/demo/201.mp4");
            assertNull(list.interstitialAd);
        }
    }

    @Test
    public void seriesCategoryOpensSeriesDetailsEpisodesAndPlays() throws Exception {
        // No series fetched yet: an empty list.
        open(new Intent(RuntimeEnvironment.getApplication(), SeriesActivity.class), SeriesActivity.class);
        assertEquals("Null", ShadowToast.getTextOfLatestToast());
        // Position 1 skips All; the series list is filled before SeriesActivity opens.
        SeriesActivity series = open(tapCategory(1, R.id.rec_series, 1), SeriesActivity.class);
        assertEquals(Arrays.asList("City Lights", "Harbor"), shown(series, R.id.rec_series, R.id.name_movie));
        search(series, R.id.series_toolbar, "harb");
        assertEquals(Arrays.asList("Harbor"), shown(series, R.id.rec_series, R.id.name_movie));
        tap(series, R.id.rec_series, 0, R.id.card_layout_movies);
        SeriesListActivity harbor = open(started(series), SeriesListActivity.class);
        assertEquals("Harbor", ((TextView) harbor.findViewById(R.id.name_series)).getText().toString());
        assertEquals("2019-09-01", ((TextView) harbor.findViewById(R.id.text_data)).getText().toString());
        assertEquals("6.9", ((TextView) harbor.findViewById(R.id.text_rating)).getText().toString());
        assertEquals("A fishing town keeps its secrets.", ((TextView) harbor.findViewById(R.id.text_plot)).getText().toString());
        assertEquals("NA", ((TextView) harbor.findViewById(R.id.text_dby)).getText().toString());

        // Clearing the search puts City Lights back at position 0 for the taps that follow.
        search(series, R.id.series_toolbar, "");
        SeriesAdapter seriesAdapter = (SeriesAdapter) laidOut(series, R.id.rec_series).getAdapter();
        for (int item : new int[] {R.id.card_movie, R.id.card_layout_movies}) {
            tapPastFailingAd(ad -> seriesAdapter.interstitialAd = ad, () -> tap(series, R.id.rec_series, 0, item));
            // started() consumes each intent, so every pass checks the intent from its own tap.
            assertEquals(SeriesListActivity.class.getName(), started(series).getComponent().getClassName());
            assertNull(seriesAdapter.interstitialAd);
        }
        tap(series, R.id.rec_series, 0, R.id.card_layout_movies);
        SeriesListActivity city = open(started(series), SeriesListActivity.class);
        assertEquals("J. Doe", ((TextView) city.findViewById(R.id.text_dby)).getText().toString());
        city.findViewById(R.id.seasons).performClick();
        open(started(city), SeasonsActivitiy.class);
        city.findViewById(R.id.btn_back).performClick();
        assertEquals(SeriesActivity.class.getName(), started(city).getComponent().getClassName());
        // buttons and screens pair up by index: each button's tap must start the screen at the
        // same index.
        int[] buttons = {R.id.seasons, R.id.btn_back, R.id.episodes};
        Class<?>[] screens = {SeasonsActivitiy.class, SeriesActivity.class, EpisodeDetailActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            int button = buttons[i];
            tapPastFailingAd(ad -> city.interstitialAd = ad, () -> city.findViewById(button).performClick());
            assertEquals(screens[i].getName(), started(city).getComponent().getClassName());
            assertNull(city.interstitialAd);
        }
        city.findViewById(R.id.episodes).performClick();
        EpisodeDetailActivity episodes = open(started(city), EpisodeDetailActivity.class);
        assertEquals("City Lights", episodes.getSupportActionBar().getTitle());
        // Only the first season's two episodes.
        await(() -> ((RecyclerView) episodes.findViewById(R.id.episodes_rec)).getAdapter().getItemCount() > 0);
        assertEquals(Arrays.asList("City Lights - S01E01 - Opening Night", "City Lights - S01E02 - Last Call"),
                shown(episodes, R.id.episodes_rec, R.id.name_movie));
        // With radio_1 set, episodes open in VideoStremLive.
        PreferencesHelper.putBoolean(episodes, "radio_1", true);
        tap(episodes, R.id.episodes_rec, 0, R.id.card_layout_movies);
        assertPlays(episodes, VideoStremLive.class, "City Lights - S01E01 - Opening Night", "/series/demo/demo/4001.mp4");
        for (int item : new int[] {R.id.card_layout_movies, R.id.card_movie}) {
            tapPastFailingAd(ad -> episodes.adapter.interstitialAd = ad, () -> tap(episodes, R.id.episodes_rec, 0, item));
            assertPlays(episodes, VideoStremLive.class, "City Lights - S01E01 - Opening Night", "/series/demo/demo/4001.mp4");
            assertNull(episodes.adapter.interstitialAd);
        }
        // A reply whose episodes object is empty adds nothing.
        new EpisodesLoadListener<>(episodes, episodes.adapter).onResponse(new JSONObject("{\"episodes\":{}}"));
        assertEquals(2, episodes.adapter.getItemCount());
    }
}
