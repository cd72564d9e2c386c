/*
 * Receives both consent info update results and update failures and ignores them, so neither one
 * changes any state.
 */
package app.iptv.callbacks;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentStatus;

public final class ConsentUpdateListener implements ConsentInfoUpdateListener {
    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus) {
    }

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }
}
