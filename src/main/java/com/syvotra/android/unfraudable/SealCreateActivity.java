/*
 * Lets the user define a new seal. On creation it requests the list of seal types and fills the
 * type spinner with a prompt entry, a fixed second entry and the returned type names; the create
 * button validates the form and posts a create request. Both requests go through SealBizProxy's
 * sealRequests runner with its lifecycleBinder. sealTypes and the spinner share an offset of two,
 * which the create click uses to map a selection back to a type. imageLoadListener records a
 * downloaded image's path, shows it and opens a save-confirmation dialog that is built once and
 * reused.
 */
package com.syvotra.android.unfraudable;

import app.seal.SealCreateListener;
import app.seal.SealCreateCallback;
import api.biz.SealCreateRequest;
import app.seal.create.SealCreateResponse;
import api.biz.SealBizProxy;
import app.sign.util.SealTypesResponse;
import api.biz.SealTypesRequest;
import app.ui.base.BaseActivity;
import app.ui.dialog.LoadingDialogBuilder;
import app.view.callback.ListView;
import app.view.callback.ViewLifecycleBinder;
import app.thread.TaskScheduler;
import app.image.download.ImageDownLoader;
import app.util.AppUtils;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import api.model.ListItem;
import api.model.TextItem;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public final class SealCreateActivity extends BaseActivity {
    public SealBizProxy sealBizProxy;
    /**
     * TextItem types from the latest list response, in arrival order; spinner position p
     * corresponds to entry p - 2.
     */
    public ArrayList<TextItem> sealTypes;
    public ImageView sealImage;
    public AppCompatSpinner typeSpinner;
    public AppCompatEditText sealName;
    public AppCompatEditText sealNumber;
    public AppCompatEditText sealDesc;
    /**
     * Built on the first loaded image and kept, so later loads show the same builder with the same
     * listener.
     */
    public LoadingDialogBuilder confirmDialog;

    /**
     * Absolute path of the latest loaded image file; onLoaded is the only place in this class that
     * sets it.
     */
    public String imagePath;

    public final ImageDownLoader.LoadListener imageLoadListener = new ImageDownLoader.LoadListener() {
        @Override
        public void onLoaded(String tag, File file) {
            // A null file skips to checkNotNullParameter, which throws, so onLoaded requires a
            // file.
            if (file != null) {
                imagePath = file.getAbsolutePath();
                ImageView imageView = sealImage;
                if (imageView != null) {
                    imageView.setImageURI(Uri.fromFile(file));
                    // The dialog puts confirm on the left and cancel on the right, with a
                    // SealCreateListener bound to this activity as its listener.
                    if (confirmDialog == null) {
                        LoadingDialogBuilder builder = new LoadingDialogBuilder(SealCreateActivity.this);
                        String message = getString(R.string.seal_save);
                        Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.seal_save)");
                        builder.setMessage(message);
                        String confirmText = getString(R.string.confirm);
                        Intrinsics.checkNotNullExpressionValue(confirmText, "getString(R.string.confirm)");
                        builder.setLeftButton(confirmText, true);
                        String cancelText = getString(R.string.cancel);
                        Intrinsics.checkNotNullExpressionValue(cancelText, "getString(R.string.cancel)");
                        builder.setRightButton(cancelText, false);
                        builder.setListener(new SealCreateListener(SealCreateActivity.this));
                        confirmDialog = builder;
                    }
                    if (confirmDialog != null) {
                        confirmDialog.showDialog();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("image");
                throw null;
            }
            Intrinsics.checkNotNullParameter(file, "file");
            throw null;
        }

        @Override
        public void onError(String message) {

        }
    };

    /**
     * Builds a ListView for the type response, then sends the type request; registerLogoutReceiver
     * is called only after the request has been handed to the runner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.seal_creator));

        sealBizProxy = new SealBizProxy(this);
        SealBizProxy proxy = sealBizProxy;
        if (proxy == null) {
            Intrinsics.throwUninitializedPropertyAccessException("sealBizProxy");
            throw null;
        }
        ListView listView = new ListView() {
            @Override
            public void showLoading() {
            }

            @Override
            public void showList(int total, int limit, List<? extends ListItem> list) {
                if (list != null) {
                    sealTypes = new ArrayList<>();
                    // The first two entries are the prompt and the "none" option.
                    String[] strings = new String[list.size() + 2];
                    strings[0] = getString(R.string.seal_type_error);
                    strings[1] = "无";
                    int length = list.size();
                    // Example: three TextItems give a five-entry array, and the type at list index
                    // 1 sits at spinner position 3, which the create click reads back as
                    // sealTypes.get(3 - 2). This mapping holds while every item is a TextItem; any
                    // other item leaves its array slot null and adds nothing to sealTypes.
                    for (int index = 0; index < length; index++) {
                        ListItem listItem = list.get(index);
                        if (listItem instanceof TextItem) {
                            ArrayList<TextItem> types = sealTypes;
                            if (types != null) {
                                types.add((TextItem) listItem);
                            }
                            strings[index + 2] = ((TextItem) listItem).text;
                        }
                    }
                    AppCompatSpinner spinner = typeSpinner;
                    if (spinner != null) {
                        spinner.setAdapter(new ArrayAdapter(SealCreateActivity.this, R.layout.item_spinner, strings));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("type");
                        throw null;
                    }
                }
            }

            @Override
            public void showMessage(String message) {
                AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
                finish();
            }
        };

        Ref.ObjectRef ref = new Ref.ObjectRef();
        ref.element = null;

        RequestRunner requestRunner = proxy.sealRequests;
        // SealTypesRequest is handed the ListView above and becomes the builder's uiOperator.
        SealTypesRequest sealTypesRequest = new SealTypesRequest(ref, listView);
        ViewLifecycleBinder viewLifecycleBinder = proxy.lifecycleBinder;

        if (requestRunner != null) {

            RequestBuilder request = new RequestBuilder();
            request.apiName = "/api/v1/seal/types";
            request.contentType = "application/json";
            request.callback = viewLifecycleBinder;
            request.uiOperator = sealTypesRequest;
            Intrinsics.checkNotNullExpressionValue(request, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

            // The runner parses the type reply as SealTypesResponse.
            request.responseClass = SealTypesResponse.class;

            requestRunner.sendRequest(request);
            registerLogoutReceiver();
            return;
        }
        throw null;
    }

    @Override
    public void initViews() {
    }

    /**
     * Inflates activity_seal, binds the five form views and attaches the create listener; the
     * listener reads the fields when tapped, so their values at that moment are what is sent.
     */
    @Override
    public void initParams() {
        setContentView(R.layout.activity_seal);
        View imageView = findViewById(R.id.seal_image);
        Intrinsics.checkNotNullExpressionValue(imageView, "findViewById(R.id.seal_image)");
        sealImage = (ImageView) imageView;
        View nameView = findViewById(R.id.seal_name);
        Intrinsics.checkNotNullExpressionValue(nameView, "findViewById(R.id.seal_name)");
        sealName = (AppCompatEditText) nameView;
        View typeView = findViewById(R.id.seal_type);
        Intrinsics.checkNotNullExpressionValue(typeView, "findViewById(R.id.seal_type)");
        typeSpinner = (AppCompatSpinner) typeView;
        View numberView = findViewById(R.id.seal_number);
        Intrinsics.checkNotNullExpressionValue(numberView, "findViewById(R.id.seal_number)");
        sealNumber = (AppCompatEditText) numberView;
        View descView = findViewById(R.id.seal_desc);
        Intrinsics.checkNotNullExpressionValue(descView, "findViewById(R.id.seal_desc)");
        sealDesc = (AppCompatEditText) descView;
        findViewById(R.id.seal_create).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Checks run in order: type prompt, name, number, description; the first failure
                // shows its message and stops without a request.
                String sealType;
                AppCompatSpinner spinner = typeSpinner;
                if (spinner != null) {
                    int selectedItemPosition = spinner.getSelectedItemPosition();
                    // Position 0 is the prompt entry, so leaving it selected is rejected with a
                    // toast.
                    if (selectedItemPosition == 0) {
                        String message = SealCreateActivity.this.getString(R.string.seal_type_error);
                        AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1);
                        return;
                    }
                    AppCompatEditText nameInput = SealCreateActivity.this.sealName;
                    if (nameInput != null) {
                        String name = String.valueOf(nameInput.getText());
                        // Position 1 uses the typed name as the type; any higher position uses
                        // that type's text, falling back to the name if sealTypes is null or the
                        // item or its text is null.
                        if (selectedItemPosition != 1) {
                            ArrayList<TextItem> types = SealCreateActivity.this.sealTypes;
                            sealType = name;
                            if (types != null) {
                                TextItem item = types.get(selectedItemPosition - 2);
                                if (item != null) {
                                    String itemText = item.text;
                                    if (itemText != null) {
                                        sealType = itemText;
                                    }
                                }
                            }
                        } else {
                            sealType = name;
                        }
                        AppCompatEditText numberInput = SealCreateActivity.this.sealNumber;
                        if (numberInput != null) {
                            String number = String.valueOf(numberInput.getText());
                            AppCompatEditText descInput = SealCreateActivity.this.sealDesc;
                            if (descInput != null) {
                                String desc = String.valueOf(descInput.getText());
                                boolean nameEmpty = name.length() == 0;
                                if (nameEmpty) {
                                    AppCompatEditText emptyNameInput = SealCreateActivity.this.sealName;
                                    if (emptyNameInput != null) {
                                        emptyNameInput.setError(SealCreateActivity.this.getString(R.string.please_input) + SealCreateActivity.this.getString(R.string.seal_name));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("name");
                                    throw null;
                                } else if ((number.length() > 0) && number.length() != 13) {
                                    AppCompatEditText wrongNumberInput = SealCreateActivity.this.sealNumber;
                                    if (wrongNumberInput != null) {
                                        wrongNumberInput.setError(SealCreateActivity.this.getString(R.string.seal_code_error));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("number");
                                    throw null;
                                } else if (desc.length() == 0) {
                                    AppCompatEditText emptyDescInput = SealCreateActivity.this.sealDesc;
                                    if (emptyDescInput != null) {
                                        emptyDescInput.setError(SealCreateActivity.this.getString(R.string.please_input) + SealCreateActivity.this.getString(R.string.seal_desc));
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("desc");
                                    throw null;
                                } else {
                                    // The create request carries sealType, number and name, with a
                                    // SealCreateCallback bound to this activity.
                                    SealBizProxy sealBizProxy = SealCreateActivity.this.sealBizProxy;
                                    if (sealBizProxy != null) {
                                        SealCreateCallback sealCreateCallback = new SealCreateCallback(SealCreateActivity.this);
                                        RequestRunner requestRunner = sealBizProxy.sealRequests;
                                        SealCreateRequest createRequest = new SealCreateRequest(sealType, number, name, sealCreateCallback);
                                        ViewLifecycleBinder viewLifecycleBinder = sealBizProxy.lifecycleBinder;
                                        if (requestRunner == null) {
                                            throw null;
                                        }

                                        // Same builder pattern as the type request, aimed at the
                                        // create endpoint and parsed as SealCreateResponse.
                                        RequestBuilder request = new RequestBuilder();
                                        request.apiName = "/api/v1/seal/create";
                                        request.contentType = "application/json";
                                        request.callback = viewLifecycleBinder;
                                        request.uiOperator = createRequest;
                                        Intrinsics.checkNotNullExpressionValue(request, "processor.setApiName(\"/a\u2026setUiOperator(uiOperator)");

                                        request.responseClass = SealCreateResponse.class;

                                        requestRunner.sendRequest(request);
                                        return;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("sealBizProxy");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("desc");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("number");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("name");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("type");
                    throw null;
                }
            }
        });
    }
}
