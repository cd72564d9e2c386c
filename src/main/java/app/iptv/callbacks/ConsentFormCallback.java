package app.iptv.callbacks;

import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentStatus;
import com.lanveria.xtreamplayeriptv.MainActivity;

/**
 * Consent form callbacks for MainActivity. Only onConsentFormLoaded acts: it shows the activity's
 * form. The other events are ignored.
 */
public final class ConsentFormCallback extends ConsentFormListener {

    public final MainActivity activity;

    public ConsentFormCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConsentFormLoaded() {
        activity.form.show();
    }

    @Override
    public void onConsentFormOpened() {
    }

    @Override
    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
    }

    @Override
    public void onConsentFormError(String errorDescription) {
    }
}
