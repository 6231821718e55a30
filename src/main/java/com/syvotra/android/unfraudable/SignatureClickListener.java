package com.syvotra.android.unfraudable;

import android.view.View;

import com.syvotra.android.unfraudable.signatrue.SignaturePad;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class serves the three signature buttons, with action selecting the behaviour.
 * target must be a SignatureActivity, since every branch casts it.
 */
public final class SignatureClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    // 0 goes back, 1 clears the pad, 2 saves the signature
    @Override
    public final void onClick(View view) {
        int i = action;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    SignatureActivity.finishWithSignature((SignatureActivity) this.target);
                } else {
                    // Any action outside 0 to 2 throws NullPointerException.
                    throw null;
                }
            } else {
                Object activity = this.target;
                SignaturePad signaturePad = ((SignatureActivity) activity).signaturePad;
                if (signaturePad != null) {
                    signaturePad.clear();
                    signaturePad.cleared = true;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignaturePad");
                    throw null;
                }
            }
        } else {
            // Going through the back dispatcher lets registered back callbacks run before the
            // activity closes.
            Object activity = this.target;
            ((SignatureActivity) activity).getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public SignatureClickListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }
}
