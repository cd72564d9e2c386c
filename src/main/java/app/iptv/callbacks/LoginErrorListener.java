/*
 * Handles a failed Volley login request on the Login screen: it shows the error's message in a
 * long toast and hides the login spinner.
 */
package app.iptv.callbacks;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.lanveria.xtreamplayeriptv.Login;
import com.lanveria.xtreamplayeriptv.R;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class LoginErrorListener implements Response.ErrorListener {

  public final Login login;

  public LoginErrorListener(Login login) {
    this.login = login;
  }

  @Override
  public final void onErrorResponse(VolleyError error) {
    // String.valueOf turns a null message into the text "null" instead of passing null to the
    // toast.
    Toast.makeText(login, String.valueOf(error.getMessage()), Toast.LENGTH_LONG).show();
    ProgressBar progressBar = (ProgressBar) login.findCachedViewById(R.id.progress_login);
    progressBar.setVisibility(View.GONE);
  }

}
