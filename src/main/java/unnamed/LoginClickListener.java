/*
 * Handles the three buttons of the Login activity, chosen by id. Id 0 checks the host, username
 * and password fields, stores them on the activity and sends a GET request through Volley. Id 1
 * parses a pasted URL and fills those three fields from it. Id 2 clears the saved preferences and
 * the fields. A MalformedURLException from parsing becomes a toast, and every other throwable is
 * rethrown unchanged.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.webkit.URLUtil;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.Login;
import com.lanveria.xtreamplayeriptv.R;

import kotlin.text.StringsKt;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import app.iptv.callbacks.LoginErrorListener;
import app.iptv.callbacks.LoginResponseListener;

import java.net.MalformedURLException;
import java.net.URL;

public final class LoginClickListener implements View.OnClickListener {
    public final int id;
    public final Login activity;

    public LoginClickListener(int id, Login activity) {
        this.id = id;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        try {
            switch (this.id) {
                case 0: {
                    // log in with the entered host, username and password
                    // All three fields must be non-empty; otherwise only an error toast is shown.
                    if (((EditText) activity.findCachedViewById(R.id.mhost)).getText().length() > 0
                            && ((EditText) activity.findCachedViewById(R.id.musername)).getText().length() > 0
                            && ((EditText) activity.findCachedViewById(R.id.mpassword)).getText().length() > 0) {
                        // The values are copied onto the activity before the request is queued, so
                        // the response listener and the activity read the same strings.
                        activity.host = ((EditText) activity.findCachedViewById(R.id.mhost)).getText().toString();
                        activity.username = ((EditText) activity.findCachedViewById(R.id.musername)).getText().toString();
                        activity.password = ((EditText) activity.findCachedViewById(R.id.mpassword)).getText().toString();
                        String host = activity.host;
                        String username = activity.username;
                        String password = activity.password;
                        String url = StringsKt.removeSuffix(URLUtil.guessUrl(host), "/") + "/player_api.php?username=" + username
                                + "&password=" + password;
                        // the password is kept out of the log
                        System.out.println("url = " + URLUtil.guessUrl(host) + "/player_api.php?username=" + username
                                + "&password=***");
                        // A new request queue is created on every click.
                        RequestQueue requestQueue = Volley.newRequestQueue(activity);
                        LoginResponseListener responseListener = new LoginResponseListener<>(activity, host, username, password);
                        LoginErrorListener errorListener = new LoginErrorListener(activity);
                        // The request runs asynchronously. The result goes only to the two
                        // listeners, and this method returns right after queuing it.
                        requestQueue.add(new StringRequest(Request.Method.GET, url, responseListener, errorListener));
                        ((ProgressBar) activity.findCachedViewById(R.id.progress_login)).setVisibility(View.VISIBLE);
                        // Returning here skips the error toast below.
                        return;
                    }
                    Toast.makeText(activity, "Error", Toast.LENGTH_LONG).show();
                    break;
                }
                case 1: {
                    // fill host, username and password from an m3u url
                    if (((EditText) activity.findCachedViewById(R.id.from_url)).getText().length() > 0) {
                        String text = ((EditText) activity.findCachedViewById(R.id.from_url)).getText().toString();
                        // A malformed url throws MalformedURLException, which the catch below
                        // turns into the same message as an empty field.
                        URL url = new URL(text);
                        // Without an explicit port, the protocol's default is used (443 for
                        // https).
                        activity.port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
                        EditText hostField = (EditText) activity.findCachedViewById(R.id.mhost);
                        hostField.setText(url.getProtocol() + "://" + url.getHost() + ":" + String.valueOf(activity.port)
                                + StringsKt.substringBefore(url.getFile(), "/", url.getFile()));
                        EditText usernameField = (EditText) activity.findCachedViewById(R.id.musername);
                        // Takes the text after "username=" up to the next "&". In the example
                        // above that gives "u". If "username=" is missing, the whole file string
                        // is used.
                        usernameField.setText(StringsKt.substringBefore(StringsKt.substringAfter(url.getFile(), "username=", url.getFile()), "&", StringsKt.substringAfter(url.getFile(), "username=", url.getFile())));
                        EditText passwordField = (EditText) activity.findCachedViewById(R.id.mpassword);
                        // Same extraction for "password=". With no "&" after it, the rest of the
                        // string is kept, giving "p" in the example.
                        passwordField.setText(StringsKt.substringBefore(StringsKt.substringAfter(url.getFile(), "password=", url.getFile()), "&", StringsKt.substringAfter(url.getFile(), "password=", url.getFile())));
                        ((EditText) activity.findCachedViewById(R.id.from_url)).getText().clear();
                    } else {
                        Toast.makeText(activity, "please enter your url m3u", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                case 2: {
                    // clear the saved data and the input fields
                    // Clearing also needs all three fields filled; with any field empty nothing
                    // happens, not even a toast.
                    if (((EditText) activity.findCachedViewById(R.id.mhost)).getText().length() > 0
                            && ((EditText) activity.findCachedViewById(R.id.musername)).getText().length() > 0
                            && ((EditText) activity.findCachedViewById(R.id.mpassword)).getText().length() > 0) {
                        // apply writes the cleared file asynchronously.
                        SharedPreferences.Editor editor = activity.getSharedPreferences("Data", Context.MODE_PRIVATE).edit();
                        editor.clear();
                        // The preferences file name "Data" must match the one used wherever the
                        // login is saved, or nothing is cleared.
                        editor.apply();
                        ((EditText) activity.findCachedViewById(R.id.mhost)).getText().clear();
                        ((EditText) activity.findCachedViewById(R.id.musername)).getText().clear();
                        ((EditText) activity.findCachedViewById(R.id.mpassword)).getText().clear();
                        Toast.makeText(activity, "Cleared", Toast.LENGTH_LONG).show();
                    }
                    break;
                }
                default:
                    // An unknown id throws a NullPointerException, which the Throwable catch
                    // passes on unchanged.
                    throw null;
            }
        } catch (MalformedURLException e) {
            // Only new URL in case 1 throws MalformedURLException, so this toast applies just to
            // the URL button.
            Toast.makeText(this.activity, "please enter your url m3u", Toast.LENGTH_LONG).show();
        } catch (Throwable th) {
            // rethrows other checked exceptions unchanged
            throw sneakyThrow(th);
        }
    }

    /**
     * T is inferred as an unchecked type at the call site, so the compiler asks for no throws
     * clause. The cast is erased, so the original throwable is thrown as it is. The method never
     * returns; its return type only lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
