// Stand-in for the Google consent SDK's ConsentForm: nothing is fetched or shown; it loads, opens and closes at once.
package com.google.ads.consent;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.net.URL;

public class ConsentForm {
    private final ConsentFormListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private ConsentForm(Builder builder) {
        listener = builder.listener;
    }

    public void load() {
        handler.post(listener::onConsentFormLoaded);
    }

    public void show() {
        handler.post(() -> {
            listener.onConsentFormOpened();
            listener.onConsentFormClosed(ConsentStatus.UNKNOWN, false);
        });
    }

    public static class Builder {
        private ConsentFormListener listener;

        /**
         * Both arguments are ignored in this stub; the SDK's form shows the given privacy policy
         * url.
         */
        public Builder(Context context, URL privacyPolicyUrl) {
        }

        public Builder withListener(ConsentFormListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder withPersonalizedAdsOption() {
            return this;
        }

        public Builder withNonPersonalizedAdsOption() {
            return this;
        }

        public Builder withAdFreeOption() {
            return this;
        }

        public ConsentForm build() {
            return new ConsentForm(this);
        }
    }
}
