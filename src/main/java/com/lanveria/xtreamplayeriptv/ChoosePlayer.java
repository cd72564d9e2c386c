/*
 * Lets the user pick between two players with a radio group and saves the choice as two booleans,
 * "radio_1" and "radio_2", in the "Data" shared preferences. Each change sets the chosen key to
 * true and the other to false, so at most one is true after any selection. A back button returns
 * to MainActivity in a fresh task.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.iptv.callbacks.PreferencesHelper;

import java.util.HashMap;

public final class ChoosePlayer extends AppCompatActivity {

    /**
     * Kept as a field so the editor built inside a switch case is the one applied after the switch
     * ends.
     */
    public SharedPreferences.Editor editor;

    public HashMap<Integer, View> viewCache;

    @Override
    public void onBackPressed() {
        // finish() after the default back handling makes sure the screen is closed.
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_player);


        ((RadioGroup) findCachedViewById(R.id.radio_group)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public final void onCheckedChanged(RadioGroup group, int checkedId) {
                // The chosen key is applied at once through the shared handle. The other key is
                // cleared through a second editor that is applied only after the break.
                switch (checkedId) {
                    case R.id.radio_1:
                        if (PreferencesHelper.preferences == null) {
                            PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
                        }
                        PreferencesHelper.preferences.edit().putBoolean("radio_1", true).apply();
                        editor = getSharedPreferences("Data", MODE_PRIVATE).edit();
                        editor.putBoolean("radio_2", false);
                        break;
                    case R.id.radio_2:
                        if (PreferencesHelper.preferences == null) {
                            PreferencesHelper.preferences = getSharedPreferences("Data", MODE_PRIVATE);
                        }
                        PreferencesHelper.preferences.edit().putBoolean("radio_2", true).apply();
                        editor = getSharedPreferences("Data", MODE_PRIVATE).edit();
                        editor.putBoolean("radio_1", false);

                        break;
                    // Returning here skips editor.apply(), so no other id writes anything or
                    // touches an editor left over from an earlier change.
                    default:
                        return;
                }
                editor.apply();
            }
        });

        ((Button) findCachedViewById(R.id.back_btn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Intent intent = new Intent(ChoosePlayer.this, MainActivity.class);
                // NEW_TASK with CLEAR_TASK removes every activity in the task, so MainActivity
                // becomes the only screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }

    // Looks up a view once and keeps it for later calls.
    public View findCachedViewById(int id) {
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
