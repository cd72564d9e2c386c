/*
 * Opens MainActivity on saved login state and checks the expiry text in its toolbar and the
 * category tabs. open writes the host, credentials and a chosen auth_response before building the
 * activity. Replies come from the local IptvServer, so each user's expiry and categories come from
 * the server.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.category.LiveCategoriesFragment;
import app.category.SeriesCategoriesFragment;
import app.category.VodCategoriesFragment;
import app.iptv.callbacks.PreferencesHelper;
import app.model.Category;

import com.google.android.material.tabs.TabLayout;

import iptvserver.IptvServer;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private IptvServer server;

    @Before
    public void startServer() throws Exception {
        // Clears the static preferences field so each test starts from the values it writes.
        PreferencesHelper.preferences = null;
        server = new IptvServer(0);
        server.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Fetches the login JSON the server returns for the given credentials; demo and alice get
     * different expiry values.
     */
    private String reply(String username, String password) throws Exception {
        URL url = new URL(server.getBaseUrl() + "/player_api.php?username=" + username + "&password=" + password);
        return new String(url.openStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /**
     * isLogged is not written, so the activity opens on what open sets alone.
     */
    private MainActivity open(String authResponse) {
        Context app = RuntimeEnvironment.getApplication();
        PreferencesHelper.putString(app, "host", server.getBaseUrl());
        PreferencesHelper.putString(app, "username", "demo");
        PreferencesHelper.putString(app, "password", "demo");
        PreferencesHelper.putString(app, "auth_response", authResponse);
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String expiry(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tool_bar_text)).getText().toString();
    }

    private static List<String> names(List<Category> categories) {
        return categories.stream().map(category -> category.categoryName).collect(Collectors.toList());
    }

    @Test
    public void toolbarShowsExpiryFromSavedReply() throws Exception {
        assertEquals("Expires on:Unlimited", expiry(open(reply("demo", "demo"))));
        // An empty exp_date shows Unlimited, the same as the demo reply.
        assertEquals("Expires on:Unlimited", expiry(open("{\"user_info\":{\"exp_date\":\"\"}}")));
        // The expected date goes through the same pattern in the default time zone, so the test
        // does not depend on the machine's zone.
        assertEquals("Expires on:" + new SimpleDateFormat("dd/MM/yyyy").format(new Date(1924992000000L)),
                expiry(open(reply("alice", "secret"))));
        // A reply it can't read leaves the layout's text.
        assertEquals("Expires on:", expiry(open("")));
    }

    @Test
    public void tabsListAllPlusServerCategories() throws Exception {
        MainActivity main = open(reply("demo", "demo"));
        TabLayout tabs = main.findViewById(R.id.tabs);
        assertEquals(Arrays.asList("Live", "Series", "Vod"), Arrays.asList(tabs.getTabAt(0).getText().toString(),
                tabs.getTabAt(1).getText().toString(), tabs.getTabAt(2).getText().toString()));
        // getItem returns the fragment for each tab index: Live, Series, Vod.
        LiveCategoriesFragment live = (LiveCategoriesFragment) main.pagerAdapter.getItem(0);
        SeriesCategoriesFragment series = (SeriesCategoriesFragment) main.pagerAdapter.getItem(1);
        VodCategoriesFragment vod = (VodCategoriesFragment) main.pagerAdapter.getItem(2);
        // Each tab lists an All entry before the server's categories, giving 4 live and 3 series
        // here.
        LoginTest.idleUntil(() -> live.categoryAdapter.getItemCount() == 4 && series.categoryAdapter.getItemCount() == 3);
        assertEquals(Arrays.asList("All", "News", "Sports", "Music"), names(live.categoryAdapter.categories));
        assertEquals(Arrays.asList("All", "Drama", "Kids"), names(series.categoryAdapter.seriesCategories));
        ((ViewPager) main.findViewById(R.id.fragment_layout)).setCurrentItem(2);
        // The Vod adapter may still be null until the third page is shown, so the wait checks for
        // it before counting.
        LoginTest.idleUntil(() -> vod.categoryAdapter != null && vod.categoryAdapter.getItemCount() == 3);
        assertEquals(Arrays.asList("All", "Action", "Comedy"), names(vod.categoryAdapter.categories));
    }
}
