/*
 * Shows the activity_video_picker layout and nothing else; it keeps no state and reads no intent
 * extras.
 */
package com.lanveria.xtreamplayeriptv;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public final class VideoPicker extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_picker);
    }
}
