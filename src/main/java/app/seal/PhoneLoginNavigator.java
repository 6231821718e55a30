package app.seal;

import app.view.callback.TwoFieldCallback;
import com.syvotra.android.unfraudable.PhoneLoginActivity;

public final class PhoneLoginNavigator implements TwoFieldCallback {

    public final PhoneLoginActivity host;

    public PhoneLoginNavigator(PhoneLoginActivity host) {
        this.host = host;
    }

    @Override
    public void onResult(String phoneNumber, String countryCode) {
        // Goes back only when a phone number came back; a null result keeps the user here.
        if (phoneNumber != null) {
            host.onBackPressed();
        }
    }

    @Override
    public void onDone() {
        // Do nothing
    }
}
