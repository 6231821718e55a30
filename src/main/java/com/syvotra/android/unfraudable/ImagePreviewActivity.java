package com.syvotra.android.unfraudable;

import app.ui.base.BaseActivity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class ImagePreviewActivity extends BaseActivity {

    public ImageView image;

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        setContentView(R.layout.activity_img_preview);
        View findViewById = findViewById(R.id.img);
        Intrinsics.checkExpressionValueIsNotNull(findViewById, "findViewById(R.id.img)");
        this.image = (ImageView) findViewById;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        boolean z;
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.img_preview));
        // Needs a non-empty path and a position of at least 0. A missing extra gives null or -1,
        // and the screen finishes at once.
        String stringExtra = getIntent().getStringExtra("image_url");
        int intExtra = getIntent().getIntExtra("image_position", -1);
        boolean z2 = true;
        if (stringExtra == null || stringExtra.length() == 0) {
            z = true;
        } else {
            z = false;
        }
        if (z || intExtra < 0) {
            z2 = false;
        }
        if (!z2) {
            finish();
            return;
        }
        // image_url is read as a local file path, not a remote address.
        File file = new File(stringExtra);
        ImageView imageView = this.image;
        if (imageView != null) {
            imageView.setImageURI(Uri.fromFile(file));
            // The right button returns the same path and position with RESULT_OK (-1), so the
            // caller knows which image was confirmed.
            setToolbarRightButton("", new View.OnClickListener() {
                @Override
                public final void onClick(View it) {
                    Intent intent = new Intent();
                    intent.putExtra("image_url", stringExtra);
                    intent.putExtra("image_position", intExtra);
                    setResult(-1, intent);
                    finish();
                }
            });
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("image");
        throw null;
    }
}
