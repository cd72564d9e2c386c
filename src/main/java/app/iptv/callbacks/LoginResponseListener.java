/*
 * Handles the Volley reply to a login request. The reply and the three credentials given to the
 * constructor must all be non-empty. When they are, it saves the login screen's host, username and
 * password with a logged-in flag in shared preferences, opens MainActivity, closes the login
 * screen and stores the raw reply as "auth_response". It then reads that reply back and parses its
 * "user_info" object.
 */
package app.iptv.callbacks;

import android.content.Intent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.Login;
import com.lanveria.xtreamplayeriptv.MainActivity;
import com.lanveria.xtreamplayeriptv.R;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener<T> implements Response.Listener<T> {
    public final Login login;
    public final String host;
    public final String username;
    public final String password;

    public LoginResponseListener(Login login, String host, String username, String password) {
        this.login = login;
        this.host = host;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(Object response) {
        String res = (String) response;

        // An empty reply or any empty credential keeps the login screen, hides the spinner and
        // shows "Error".
        if (res.length() > 0 && host.length() > 0 &&
                username.length() > 0 && password.length() > 0) {

            // The saved values come from the Login activity's own fields, not from the
            // constructor's credentials, which are used only in the check above.
            PreferencesHelper.putString(login, "host", login.host);
            PreferencesHelper.putString(login, "username", login.username);
            PreferencesHelper.putString(login, "password", login.password);
            PreferencesHelper.putBoolean(login, "isLogged", true);
            login.startActivity(new Intent(login, MainActivity.class));
            login.finish();

            // This is saved after finish(), which only asks for the activity to close, so the
            // calls below still run.
            PreferencesHelper.putString(login, "auth_response", res);

            ProgressBar progressBar = (ProgressBar) login.findCachedViewById(R.id.progress_login);
            progressBar.setVisibility(View.GONE);

            // Reads back the reply saved just above; apply() updates the in-memory preferences at
            // once, so this read already sees it.
            String auth_response = PreferencesHelper.getAuthResponse(login);
            JSONObject resObject = null;
            try {
                // A reply that is not a JSON object with "user_info" is only logged.
                resObject = new JSONObject(auth_response);
                JSONObject user_info = resObject.getJSONObject("user_info");

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            login.findCachedViewById(R.id.progress_login).setVisibility(View.GONE);
            Toast.makeText(login, "Error", Toast.LENGTH_LONG).show();
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
