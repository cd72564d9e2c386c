/*
 * Robolectric tests of MainActivity's options menu and of screens opened only by intent, each run
 * against its own IptvServer on a free local port. Before each test the server starts and
 * BrowseTest.logIn signs in. Only then is MainActivity built, so the saved login is in place at
 * setup. The server is stopped after each test. Menu tests go through choose, which taps an item
 * and takes the intent that tap started. They then check that intent, or open it with
 * BrowseTest.open and read the new screen's text views through text.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.TextView;

import app.iptv.callbacks.FavoriteDatabaseHelper;
import app.iptv.callbacks.PreferencesHelper;
import iptvserver.IptvServer;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The main screen's menu (no ad ever fills, so every item navigates at once) and the intent-only screens. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private IptvServer server;
    private MainActivity main;

    @Before
    public void openMain() throws Exception {
        // Port 0 lets the system pick a free port, so tests don't collide on one; getBaseUrl
        // reports the port actually chosen.
        server = new IptvServer(0);
        server.start();
        // The first checks in userInformationShowsTheSavedReply expect the demo user's values that
        // this login leaves behind.
        BrowseTest.logIn(server);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Returns null when the tap started nothing; Robolectric removes the intent it hands back, so
     * an intent is never counted twice.
     */
    private Intent choose(int item) {
        shadowOf(main).clickMenuItem(item);
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Throws ClassCastException if the view is not a TextView, and NullPointerException if the id
     * is not in the activity's layout.
     */
    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void logoutForgetsLoginAndFavourites() {
        // The row goes straight into employee_table so logout has a favourite to delete; the zero
        // count at the end shows the whole table was cleared.
        SQLiteDatabase db = new FavoriteDatabaseHelper(main).getWritableDatabase();
        db.execSQL("INSERT INTO employee_table (name, image, url) VALUES ('News One', '', 'u')");
        assertEquals(Login.class.getName(), choose(R.id.logout).getComponent().getClassName());
        assertTrue(main.isFinishing());
        // The default of true means a missing key fails as well: only an explicit false passes.
        assertFalse(PreferencesHelper.getPreferences(main).getBoolean("isLogged", true));
        try (Cursor rows = db.rawQuery("SELECT * FROM employee_table", null)) {
            assertEquals(0, rows.getCount());
        }
    }

    @Test
    public void privacyPolicyShowsTheBundledText() throws Exception {
        Privacy_Policy policy = BrowseTest.open(choose(R.id.privacy_policy), Privacy_Policy.class);
        // Read relative to the working directory, so the test must run from the project root; the
        // screen must show the file's UTF-8 text exactly.
        String bundled = new String(Files.readAllBytes(Paths.get("src/main/assets/privacy_policy.txt")), StandardCharsets.UTF_8);
        assertEquals(bundled, text(policy, R.id.text_privacy_policy));
    }

    @Test
    public void selectPlayerKeepsOneChoiceAndReturnsToMain() {
        ChoosePlayer chooser = BrowseTest.open(choose(R.id.select_player), ChoosePlayer.class);
        SharedPreferences saved = PreferencesHelper.getPreferences(chooser);
        // Each click must set its own key and clear the other; the opposite defaults on the false
        // checks make a key that was never written fail.
        chooser.findViewById(R.id.radio_2).performClick();
        assertTrue(saved.getBoolean("radio_2", false));
        assertFalse(saved.getBoolean("radio_1", true));
        chooser.findViewById(R.id.radio_1).performClick();
        assertTrue(saved.getBoolean("radio_1", false));
        assertFalse(saved.getBoolean("radio_2", true));
        // Back must start a new MainActivity and also finish the chooser; both are checked.
        chooser.findViewById(R.id.back_btn).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(chooser).getNextStartedActivity().getComponent().getClassName());
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void shareAndTvOpenTheStoreLinks() {
        // Sharing goes through a system chooser, so the send intent itself is unwrapped from the
        // chooser's EXTRA_INTENT extra.
        Intent chooser = choose(R.id.shear_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.xtreamplayeriptv",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent tv = choose(R.id.tv);
        assertEquals(Intent.ACTION_VIEW, tv.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.xtreamplayeriptvpro", tv.getDataString());
    }

    @Test
    public void userInformationShowsTheSavedReply() {
        AcountInfo info = BrowseTest.open(choose(R.id.user_information), AcountInfo.class);
        assertEquals("demo", text(info, R.id.musername));
        assertEquals("demo", text(info, R.id.mpassword));
        assertEquals("Active", text(info, R.id.mstatus));
        assertEquals("Unlimited", text(info, R.id.mexp_date));
        assertEquals("0", text(info, R.id.mactive_cons));
        assertEquals("1", text(info, R.id.mmax_connection));
        // The expected text uses the same pattern in the JVM's default time zone, so the check
        // holds wherever the test runs.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(1672531200000L)), text(info, R.id.mcreated_at));

        // Empty fields show "Null"; a set expiry is a date.
        PreferencesHelper.putString(main, "auth_response", "{\"user_info\":{\"username\":\"\",\"password\":\"\","
                + "\"status\":\"\",\"exp_date\":\"1924992000\",\"active_cons\":\"\",\"created_at\":\"\",\"max_connections\":\"\"}}");
        // A new AcountInfo is built because the first one was filled from the earlier reply.
        AcountInfo empty = Robolectric.buildActivity(AcountInfo.class).setup().get();
        for (int id : new int[] {R.id.musername, R.id.mpassword, R.id.mstatus, R.id.mactive_cons, R.id.mcreated_at, R.id.mmax_connection}) {
            assertEquals("Null", text(empty, id));
        }
        // exp_date is given in seconds, "1924992000", so the screen must read it as seconds:
        // 1924992000 × 1000 = 1924992000000 ms, formatted as dd/MM/yyyy.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date(1924992000000L)), text(empty, R.id.mexp_date));

        PreferencesHelper.putString(main, "auth_response", "{\"user_info\":{\"username\":\"demo\",\"password\":\"demo\","
                + "\"status\":\"Expired\",\"exp_date\":\"\",\"active_cons\":\"0\",\"created_at\":\"\",\"max_connections\":\"1\"}}");
        // With exp_date and created_at empty, only the status is checked here; "Expired" must be
        // shown as given.
        assertEquals("Expired", text(Robolectric.buildActivity(AcountInfo.class).setup().get(), R.id.mstatus));
    }

    @Test
    public void itemsBehindAnAdThatFailsToShowStillOpen() {
        for (int item : new int[] {R.id.privacy_policy, R.id.select_player, R.id.shear_app, R.id.user_information}) {
            // For each item, tapPastFailingAd gets a setter that puts an ad in mInterstitialAd and
            // a tap of the item. Afterwards the item must still have started a screen, and the
            // field must be null again.
            BrowseTest.tapPastFailingAd(ad -> main.mInterstitialAd = ad, () -> shadowOf(main).clickMenuItem(item));
            assertNotNull(shadowOf(main).getNextStartedActivity());
            assertNull(main.mInterstitialAd);
        }
    }

    @Test
    public void intentOnlyScreensOpenWithTheirExtras() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The action bar title must come from the name extra.
        ReplayActivity replay = BrowseTest.open(new Intent(ctx, ReplayActivity.class).putExtra("name", "News One"), ReplayActivity.class);
        assertEquals("News One", replay.getSupportActionBar().getTitle());

        String url = server.getBaseUrl() + "/live/demo/demo/101.ts";
        // MxPlayer is checked only by what it prints. System.out is swapped for an autoflushing
        // buffer and put back in finally, even if opening throws.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        try {
            BrowseTest.open(new Intent(ctx, MxPlayer.class).putExtra("url", url).putExtra("name", "News One"), MxPlayer.class);
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString().contains(url));

        VideoPicker picker = BrowseTest.open(new Intent(ctx, VideoPicker.class), VideoPicker.class);
        // The picker must place exactly one view under the content root.
        assertEquals(1, ((ViewGroup) picker.findViewById(android.R.id.content)).getChildCount());
    }
}
