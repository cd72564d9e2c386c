/*
 * Shows the signed-in account's details, read from an auth response in JSON that is stored in the
 * "Data" shared preferences. onCreate parses the "user_info" object and fills one TextView per
 * field, falling back to "Null" or "Unlimited" for empty values. Epoch-second timestamps are
 * turned into day/month/year text by formatDate. Views are fetched through findCachedViewById so
 * each id is looked up once.
 */
package com.lanveria.xtreamplayeriptv;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.iptv.callbacks.PreferencesHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public final class AcountInfo extends AppCompatActivity {

    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_info);


        try {

            // The preferences handle is shared and static, so it is opened here only if no other
            // screen has opened it yet.
            if (PreferencesHelper.preferences == null) {
                PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
            }
            // With nothing stored the default is an empty string, and new JSONObject("") throws a
            // JSONException, so the screen keeps its layout defaults and the error is only logged.
            String auth = PreferencesHelper.preferences.getString("auth_response", "");


            JSONObject jObj = new JSONObject(auth);

            // getString throws if any of the seven keys is missing, so one absent key stops every
            // field below from being filled.
            JSONObject userInfo = jObj.getJSONObject("user_info");

            String username = userInfo.getString("username");
            String password = userInfo.getString("password");
            String status = userInfo.getString("status");
            String exp_date = userInfo.getString("exp_date");
            String active_cons = userInfo.getString("active_cons");
            String created_at = userInfo.getString("created_at");
            String max_connections = userInfo.getString("max_connections");

            if (username.length() > 0) {
                ((TextView) findCachedViewById(R.id.musername)).setText(username);
            } else {
                ((TextView) findCachedViewById(R.id.musername)).setText("Null");
            }

            if (password.length() > 0) {
                ((TextView) findCachedViewById(R.id.mpassword)).setText(password);
            } else {
                ((TextView) findCachedViewById(R.id.mpassword)).setText("Null");
            }

            // A non-empty status is shown as it is, on green only when it is "Active".
            if (status.length() > 0) {
                ((TextView) findCachedViewById(R.id.mstatus)).setText(status);
                ((TextView) findCachedViewById(R.id.mstatus)).setBackgroundColor(
                        status.equals("Active") ? Color.GREEN : Color.RED);
            } else {
                ((TextView) findCachedViewById(R.id.mstatus)).setText("Null");
            }

            // Android's org.json returns a JSON null as the text "null", so both an empty string
            // and a null expiry count as no expiry.
            if (exp_date.length() == 0) {

                ((TextView) findCachedViewById(R.id.mexp_date)).setText("Unlimited");
            } else {
                ((TextView) findCachedViewById(R.id.mexp_date)).setText(!exp_date.equals("null")
                        ? formatDate(Long.parseLong(exp_date) * 1000)
                        : "Unlimited");
            }

            if (active_cons.length() > 0) {
                ((TextView) findCachedViewById(R.id.mactive_cons)).setText(active_cons);
            } else {
                ((TextView) findCachedViewById(R.id.mactive_cons)).setText("Null");
            }

            // Unlike exp_date, created_at has no "null" check, so its text is always parsed as a
            // number of seconds.
            if (created_at.length() > 0) {
                ((TextView) findCachedViewById(R.id.mcreated_at)).setText(formatDate(Long.parseLong(created_at) * 1000));
            } else {
                ((TextView) findCachedViewById(R.id.mcreated_at)).setText("Null");
            }

            if (max_connections.length() > 0) {
                ((TextView) findCachedViewById(R.id.mmax_connection)).setText(max_connections);
            } else {
                ((TextView) findCachedViewById(R.id.mmax_connection)).setText("Null");
            }


        } catch (JSONException e) {
            // Only JSON errors are caught here.
            Log.e("user_auth", "Json parsing error: " + e.getMessage());

        }
    }


    /**
     * The timestamp is in milliseconds, so callers multiply seconds by 1000, e.g. 1700000000
     * becomes 1700000000000. Formatting uses the device's default time zone, and any failure gives
     * "xx".
     */
    @SuppressLint("SimpleDateFormat")
    public final String formatDate(long date) {
        try {
            return new SimpleDateFormat("dd/MM/yyyy").format(new Date(date));
        } catch (Exception e) {
            return "xx";
        }
    }

    // Looks up a view once and keeps it for later calls.
    public View findCachedViewById(int id) {
        // The map is created on first use. A null result is stored too, but get then returns null
        // again, so a missing view is looked up again on every call.
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

}
