/*
 * Lets the user draw a signature and saves it as a PNG in the app's cache directory. onCreate
 * binds the pad and the cancel, clear and save buttons. The pad's signed and cleared callbacks
 * enable or disable save and clear together. Each button gets a SignatureClickListener carrying an
 * action code. Saving goes through finishWithSignature, which calls saveBitmap; saveBitmap stores
 * the written file's path in AppPrefs, and the activity then finishes with RESULT_OK.
 */
package com.syvotra.android.unfraudable;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import app.thread.TaskScheduler;
import app.ui.base.BaseActivity;
import app.user.session.AppPrefs;
import app.util.AppUtils;

import com.syvotra.android.unfraudable.signatrue.SignaturePad;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

public final class SignatureActivity extends BaseActivity {
    /**
     * Set in onCreate. It is read by finishWithSignature and by the clear button's listener.
     */
    public SignaturePad signaturePad;
    public Button saveButton;
    public Button clearButton;

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_signature);
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        finish();
    }

    /**
     * Finishes with RESULT_OK only when saveBitmap returns true. Any exception it raises is
     * shown as a toast, and the screen stays open with the signature still drawn.
     */
    public static final void finishWithSignature(SignatureActivity signatureActivity) {
        if (signatureActivity != null) {
            try {
                // A null pad throws inside the try block, so it also ends in the error toast
                // rather than a crash.
                SignaturePad signaturePad = signatureActivity.signaturePad;
                if (signaturePad == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mSignaturePad");
                    throw null;
                } else if (signatureActivity.saveBitmap(signaturePad.getSignatureBitmap())) {
                    signatureActivity.setResult(RESULT_OK);
                    signatureActivity.finish();
                }
            } catch (Exception e) {
                AppUtils.showToast(signatureActivity.getString(R.string.signature_save_error), TaskScheduler.INSTANCE, 0, 1);
            }
        } else {
            throw null;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View padView = findViewById(R.id.signature_pad);
        Intrinsics.checkExpressionValueIsNotNull(padView, "findViewById(R.id.signature_pad)");
        SignaturePad pad = (SignaturePad) padView;
        this.signaturePad = pad;
        // onSigned enables both save and clear, and onClear disables both, so the two buttons
        // change together. onStartSigning does nothing.
        pad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                Button save = saveButton;
                if (save != null) {
                    save.setEnabled(true);
                    Button clear = clearButton;
                    if (clear != null) {
                        clear.setEnabled(true);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClearButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSaveButton");
                    throw null;
                }
            }

            @Override
            public void onClear() {
                Button save = saveButton;
                if (save != null) {
                    save.setEnabled(false);
                    Button clear = clearButton;
                    if (clear != null) {
                        clear.setEnabled(false);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("mClearButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mSaveButton");
                    throw null;
                }
            }

            @Override
            public void onStartSigning() {
            }
        });
        View clearView = findViewById(R.id.clear_button);
        Intrinsics.checkExpressionValueIsNotNull(clearView, "findViewById(R.id.clear_button)");
        this.clearButton = (Button) clearView;
        View saveView = findViewById(R.id.save_button);
        Intrinsics.checkExpressionValueIsNotNull(saveView, "findViewById(R.id.save_button)");
        this.saveButton = (Button) saveView;
        // All three buttons share one listener class, told apart by the code passed here, with
        // this activity as the target.
        findViewById(R.id.cancel_button).setOnClickListener(new SignatureClickListener(0, this));
        Button clear = this.clearButton;
        if (clear != null) {
            clear.setOnClickListener(new SignatureClickListener(1, this));
            Button save = this.saveButton;
            if (save != null) {
                save.setOnClickListener(new SignatureClickListener(2, this));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mSaveButton");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mClearButton");
            throw null;
        }
    }

    /**
     * Writes to cacheDir as Signature_<millis>.png. For example, a clock value of 12345 gives
     * Signature_12345.png, so each save produces a new file name.
     */
    public final boolean saveBitmap(Bitmap bitmap) {
        try {
            File cacheDir = getCacheDir();
            Intrinsics.checkExpressionValueIsNotNull(cacheDir, "context.cacheDir");
            String absolutePath = cacheDir.getAbsolutePath();
            Intrinsics.checkExpressionValueIsNotNull(absolutePath, "context.cacheDir.absolutePath");
            File file = new File(absolutePath);
            String format = String.format("Signature_%d.png", Arrays.copyOf(new Object[]{Long.valueOf(System.currentTimeMillis())}, 1));
            Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
            File signatureFile = new File(file, format);
            if (bitmap != null) {
                // The pad's bitmap is drawn onto a fresh ARGB_8888 bitmap of the same size, and
                // only that copy is compressed.
                Bitmap copy = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(copy);
                canvas.drawBitmap(bitmap, 0.0f, 0.0f, null);
                FileOutputStream fileOutputStream = new FileOutputStream(signatureFile);
                // PNG is lossless, so the quality value 80 does not change the output.
                boolean written = copy.compress(Bitmap.CompressFormat.PNG, 80, fileOutputStream);
                fileOutputStream.close();
                // A failed write stores no path and returns false, so the screen stays open.
                if (!written) {
                    return false;
                }
                // Only a file that was written has its absolute path stored, under the "local"
                // key.
                AppPrefs.instance.saveSignature("local", signatureFile.getAbsolutePath());
            }
            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked I/O errors unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
