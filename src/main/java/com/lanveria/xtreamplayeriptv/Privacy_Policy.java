/*
 * Shows the privacy policy screen. It loads a banner ad into the layout's ad view, then reads the
 * privacy_policy.txt asset as UTF-8 and puts the text in a text view. Any failure inside onCreate,
 * checked or not, is rethrown unchanged through sneakyThrow, so a missing asset or layout view
 * stops the activity's creation.
 */
package com.lanveria.xtreamplayeriptv;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringWriter;
import java.util.HashMap;

import kotlin.text.Charsets;

public final class Privacy_Policy extends AppCompatActivity {
    public AdView mAdView;
    public HashMap<Integer, View> viewCache;

    @Override
    public void onCreate(Bundle bundle) {
        // The try covers the asset read, whose IOException is checked; sneakyThrow lets it leave
        // onCreate, which cannot declare it.
        try {
            super.onCreate(bundle);
            setContentView(R.layout.activity_privacy__policy);
            MobileAds.initialize(this);
            AdView bannerView = new AdView(this);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, 320);
            bannerView.setAdSize(adSize);
            bannerView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
            AdView adView = (AdView) findViewById(R.id.adViewm3);
            this.mAdView = adView;
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            // Views are looked up once and cached by id.
            if (this.viewCache == null) {
                this.viewCache = new HashMap<>();
            }
            View view = this.viewCache.get(R.id.text_privacy_policy);
            if (view == null) {
                view = findViewById(R.id.text_privacy_policy);
                this.viewCache.put(R.id.text_privacy_policy, view);
            }
            TextView textView = (TextView) view;
            Context applicationContext = getApplicationContext();
            InputStream stream = applicationContext.getAssets().open("privacy_policy.txt");
            InputStreamReader reader = new InputStreamReader(stream, Charsets.UTF_8);
            String text;
            // Closing the BufferedReader also closes the reader and asset stream beneath it. Each
            // read fills at most 8192 chars and returns -1 at end of file, so a 20000-char file
            // might arrive as 8192, 8192 and 3616 chars before the loop stops.
            try (BufferedReader bufferedReader = new BufferedReader(reader, 8192)) {
                StringWriter writer = new StringWriter();
                char[] buffer = new char[8192];
                while (true) {
                    int read = bufferedReader.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    writer.write(buffer, 0, read);
                }
                text = writer.toString();
            }
            textView.setText(text);
        } catch (Throwable thrown) {
            throw Privacy_Policy.<RuntimeException>sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The cast is erased at run time, so the original throwable is thrown as is. The
        // method never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
