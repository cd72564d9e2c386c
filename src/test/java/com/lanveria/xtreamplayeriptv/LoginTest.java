/*
 * Drives the Login screen under Robolectric against a local IptvServer. It covers submitting
 * credentials, a failed request, filling the fields from an m3u link typed in or shared to the
 * app, and clearing the saved login. Results are read back from the Data preferences the screen
 * writes.
 */
package com.lanveria.xtreamplayeriptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import app.iptv.callbacks.PreferencesHelper;

import iptvserver.IptvServer;

import java.util.Arrays;
import java.util.function.BooleanSupplier;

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

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private IptvServer server;
    private String base;

    @Before
    public void startServer() throws Exception {
        // Clears the static preferences field so no earlier test's values carry over.
        PreferencesHelper.preferences = null;
        server = new IptvServer(0);
        server.start();
        base = server.getBaseUrl();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * Like BrowseTest.await, but each round runs all queued main-thread work and then sleeps 10
     * ms, for at most 500 rounds.
     */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static SharedPreferences saved() {
        // Mode 0 is MODE_PRIVATE. This is the file the login writes and
        // clearForgetsSavedLoginAndFields seeds.
        return RuntimeEnvironment.getApplication().getSharedPreferences("Data", 0);
    }

    private static void fill(Login login, String host, String username, String password) {
        ((EditText) login.findViewById(R.id.mhost)).setText(host);
        ((EditText) login.findViewById(R.id.musername)).setText(username);
        ((EditText) login.findViewById(R.id.mpassword)).setText(password);
    }

    private static void assertFields(Login login, String host, String username, String password) {
        assertEquals(host, ((EditText) login.findViewById(R.id.mhost)).getText().toString());
        assertEquals(username, ((EditText) login.findViewById(R.id.musername)).getText().toString());
        assertEquals(password, ((EditText) login.findViewById(R.id.mpassword)).getText().toString());
    }

    @Test
    public void goodCredentialsSaveLoginAndOpenMainEmptyFieldShowsError() throws Exception {
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        fill(login, base, "demo", "");
        login.findViewById(R.id.btn).performClick();
        // An empty field is rejected with an Error toast before any request is made.
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
        fill(login, base, "demo", "demo");
        login.findViewById(R.id.btn).performClick();
        View spinner = login.findViewById(R.id.progress_login);
        // The spinner shows as soon as the request starts, before the reply arrives.
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // The login finishes its activity once the reply is handled, so isFinishing marks
        // completion.
        idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, spinner.getVisibility());
        SharedPreferences saved = saved();
        assertEquals(Arrays.asList(base, "demo", "demo", true), Arrays.asList(saved.getString("host", null),
                saved.getString("username", null), saved.getString("password", null), saved.getBoolean("isLogged", false)));
        // The saved reply is the server's JSON, which MainActivity later reads for its user info.
        JSONObject userInfo = new JSONObject(saved.getString("auth_response", "")).getJSONObject("user_info");
        assertEquals("demo", userInfo.getString("username"));

        // A reply that is no JSON (here a stream) still ends the login without a crash.
        saved.edit().putBoolean("isLogged", false).commit();
        Login other = Robolectric.buildActivity(Login.class).setup().get();
        fill(other, base + "/live/demo/demo/101.ts?", "demo", "demo");
        other.findViewById(R.id.btn).performClick();
        idleUntil(other::isFinishing);
    }

    @Test
    public void failedRequestShowsMessageAndHidesSpinner() throws Exception {
        // The server is stopped first, so the request fails to connect.
        server.stop();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        fill(login, base, "demo", "demo");
        login.findViewById(R.id.btn).performClick();
        idleUntil(() -> login.findViewById(R.id.progress_login).getVisibility() == View.GONE);
        String message = ShadowToast.getTextOfLatestToast();
        assertNotNull(message);
        // The toast must carry a real error message, not the literal text null.
        assertNotEquals("null", message);
        assertFalse(saved().getBoolean("isLogged", false));
        assertFalse(login.isFinishing());
    }

    @Test
    public void m3uLinkFillsFieldsFromUrlFieldAndFromShare() {
        String link = base + "/get.php?username=demo&password=demo&type=m3u_plus";
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        login.findViewById(R.id.btn_url).performClick();
        // Clicking with an empty URL field only shows the prompt.
        assertEquals("please enter your url m3u", ShadowToast.getTextOfLatestToast());
        EditText url = login.findViewById(R.id.from_url);
        url.setText(link);
        login.findViewById(R.id.btn_url).performClick();
        assertFields(login, base, "demo", "demo");
        // A valid link fills the three fields and empties the URL field.
        assertEquals("", url.getText().toString());
        // Without a port in the link, the scheme's default port is written out.
        url.setText("http://iptv.example/get.php?username=bob&password=pw&type=m3u");
        login.findViewById(R.id.btn_url).performClick();
        assertFields(login, "http://iptv.example:80", "bob", "pw");
        ShadowToast.reset();
        // Without a scheme the link is rejected, and the fields keep their earlier values.
        url.setText("iptv.example/get.php");
        login.findViewById(R.id.btn_url).performClick();
        assertEquals("please enter your url m3u", ShadowToast.getTextOfLatestToast());
        assertFields(login, "http://iptv.example:80", "bob", "pw");
        String secure = "https://iptv.example/get.php?username=bob&password=pw&type=m3u";
        url.setText(secure);
        login.findViewById(R.id.btn_url).performClick();
        assertFields(login, "https://iptv.example:443", "bob", "pw");

        // A text/plain ACTION_SEND with the link fills the fields as the screen is created.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link);
        assertFields(Robolectric.buildActivity(Login.class, share).setup().get(), base, "demo", "demo");
        share.putExtra(Intent.EXTRA_TEXT, secure);
        assertFields(Robolectric.buildActivity(Login.class, share).setup().get(), "https://iptv.example:443", "bob", "pw");
        // Shared text that is no link leaves the fields as saved.
        share.putExtra(Intent.EXTRA_TEXT, "Watch the sports tonight");
        // Nothing was saved in this test, so the fields come up empty.
        assertFields(Robolectric.buildActivity(Login.class, share).setup().get(), "", "", "");
    }

    @Test
    public void clearForgetsSavedLoginAndFields() {
        // The login is saved before the activity is built, so onCreate shows it in the fields.
        saved().edit().putString("host", base).putString("username", "demo").putString("password", "demo").apply();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        assertFields(login, base, "demo", "demo");
        login.findViewById(R.id.btn_clear).performClick();
        assertFields(login, "", "", "");
        // Clear empties the whole Data file, not just the three keys.
        assertTrue(saved().getAll().isEmpty());
        assertEquals("Cleared", ShadowToast.getTextOfLatestToast());
    }
}
