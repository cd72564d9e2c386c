/*
 * Collects the server host, username and password used to log in. onCreate fills the three fields
 * from values stored through PreferencesHelper and wires three buttons to LoginClickListener with
 * codes 0, 1 and 2. If the screen is opened by a plain-text ACTION_SEND whose text contains "m3u",
 * "m3u_plus" or "ts", onCreate trims that text and parses it as a URL. Its host part, username and
 * password parameters then overwrite the fields. onResume jumps straight to MainActivity while the
 * stored "isLogged" flag is true.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.iptv.callbacks.PreferencesHelper;

import androidx.appcompat.app.AppCompatActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

import unnamed.LoginClickListener;

public final class Login extends AppCompatActivity {
    public String host;
    public String password;
    /**
     * Set only from a shared link: the link's explicit port, or the protocol's default when the
     * link names none.
     */
    public Integer port;
    public HashMap<Integer, View> viewCache;
    public String username;

    @Override
    public void onCreate(Bundle bundle) {
        // The whole setup is wrapped so that a malformed shared link ends in a toast, while any
        // other throwable is rethrown unchanged.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_login);
            ((Button) findCachedViewById(R.id.btn)).setOnClickListener(new LoginClickListener(0, this));
            ((Button) findCachedViewById(R.id.btn_url)).setOnClickListener(new LoginClickListener(1, this));
            // Stored values are shown first, so a valid shared link below can overwrite them.
            this.host = PreferencesHelper.getHost(this);
            this.username = PreferencesHelper.getUsername(this);
            this.password = PreferencesHelper.getPassword(this);
            ((EditText) findCachedViewById(R.id.mhost)).setText(this.host);
            ((EditText) findCachedViewById(R.id.musername)).setText(this.username);
            ((EditText) findCachedViewById(R.id.mpassword)).setText(this.password);
            ((Button) findCachedViewById(R.id.btn_clear)).setOnClickListener(new LoginClickListener(2, this));
            Intent intent = getIntent();
            // A null intent counts as no match, because the action compared is then null.
            if (Intrinsics.areEqual(intent != null ? intent.getAction() : null, Intent.ACTION_SEND)) {
                if (Intrinsics.areEqual(getIntent().getType(), "text/plain")) {
                    String sharedText = getIntent().getStringExtra(Intent.EXTRA_TEXT);
                    if (sharedText != null) {
                        // Case-sensitive substring tests. Shared text matching none of them leaves
                        // the fields holding the stored values.
                        if (StringsKt.contains(sharedText, "m3u", false) | StringsKt.contains(sharedText, "m3u_plus", false)
                                | StringsKt.contains(sharedText, "ts", false)) {
                            // Trim leading and trailing whitespace from the shared text.
                            int length = sharedText.length() - 1;
                            // i walks forward past blank characters, then length walks back from
                            // the end. For "  ab " i stops at 2 and length at 3, so the slice
                            // below is "ab". All-blank text leaves i past length and yields an
                            // empty slice, which the URL constructor rejects.
                            int i = 0;
                            boolean startFound = false;
                            while (i <= length) {
                                char c = sharedText.charAt(!startFound ? i : length);
                                // Both tests are used so that characters Character.isWhitespace
                                // misses, such as the no-break space, are trimmed as well.
                                boolean isBlank = Character.isWhitespace(c) || Character.isSpaceChar(c);
                                if (!startFound) {
                                    if (!isBlank) {
                                        startFound = true;
                                    } else {
                                        i++;
                                    }
                                } else {
                                    if (!isBlank) {
                                        break;
                                    }
                                    length--;
                                }
                            }
                            // length is the last index kept, so one is added for the exclusive
                            // end.
                            String link = sharedText.subSequence(i, length + 1).toString();
                            // A malformed link throws here. The catch below shows an error and
                            // leaves the fields as they were.
                            URL url = new URL(link);
                            this.port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
                            ((EditText) findCachedViewById(R.id.mhost)).setText(url.getProtocol() + "://" + url.getHost() + ":" + this.port + StringsKt.substringBefore(url.getFile(), "/", url.getFile()));
                            EditText usernameField = (EditText) findCachedViewById(R.id.musername);
                            String file = url.getFile();
                            Intrinsics.checkNotNullExpressionValue(file, "murl.file");
                            // Takes the text after the first "username=" up to the next "&", so
                            // for /get.php?username=a&password=b the field gets "a". Without
                            // "username=" the whole file part is used, and without a following "&"
                            // the rest of the text is used.
                            usernameField.setText(StringsKt.substringBefore(StringsKt.substringAfter(file, "username=", file), "&", StringsKt.substringAfter(file, "username=", file)));
                            EditText passwordField = (EditText) findCachedViewById(R.id.mpassword);
                            String file2 = url.getFile();
                            Intrinsics.checkNotNullExpressionValue(file2, "murl.file");
                            // The same extraction for "password=" gives "b" in the example above.
                            passwordField.setText(StringsKt.substringBefore(StringsKt.substringAfter(file2, "password=", file2), "&", StringsKt.substringAfter(file2, "password=", file2)));
                        }
                    }
                }
            }
        } catch (MalformedURLException e) {
            Toast.makeText(this, "please enter your url m3u", Toast.LENGTH_LONG).show();
        } catch (Throwable thrown) {
            // Lets other checked exceptions leave onCreate, which cannot declare them.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Runs after onCreate and on every return to this screen. Logout in MainActivity sets
     * "isLogged" to false, so a user who logged out stays here.
     */
    @Override
    public void onResume() {
        super.onResume();
        Intrinsics.checkNotNullParameter(this, "context");
        if (PreferencesHelper.preferences == null) {
            PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
        }
        SharedPreferences sharedPreferences = PreferencesHelper.preferences;
        Intrinsics.checkNotNull(sharedPreferences);
        if (sharedPreferences.getBoolean("isLogged", false)) {
            startActivity(new Intent(this, MainActivity.class));
            // Finishing removes the login screen, so going back from MainActivity does not return
            // to it.
            finish();
        }
    }

    // Looks up a view by id, caching the result.
    public View findCachedViewById(int id) {
        // Null lookups are not served from the cache and are retried on each call.
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(id, findViewById);
        return findViewById;
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original throwable leaves unchanged. The
        // RuntimeException return type is never produced; it only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
