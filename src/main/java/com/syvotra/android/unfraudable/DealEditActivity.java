/*
 * Lets the user place signatures, seals, date stamps and custom text on the pages of a deal
 * document, then submit them. onCreate reads the deal id and document key from the intent. It also
 * builds the page list and a SignPageManager that receives page taps. The bottom operate buttons
 * and the toolbar Done button drive that manager. Submitting runs through onDoneClicked, which
 * needs at least one counting item, then submitDeal, which checks login and identity verification
 * before SignRepository.sendSign. Logged-out users can log in, with phone login returning through
 * onActivityResult, or send anyway. dealCallback opens a completion screen and closes this one.
 */
package com.syvotra.android.unfraudable;

import app.util.AppUtils;
import app.sign.token.SignTokenResponse;
import app.view.callback.ResultCallback;
import app.view.callback.TwoFieldCallback;
import app.view.callback.ViewLifecycleBinder;
import api.biz.LoginManager;
import api.biz.SignIdRequest;
import api.biz.SignRepository;
import api.model.DraggableView;
import api.core.RequestBuilder;
import api.core.RequestRunner;
import app.user.session.AppPrefs;
import app.user.session.UserInfo;
import app.user.session.UserManager;
import app.sign.status.SignType;
import app.seal.SealUploadCallback;
import app.seal.SignatureUploadCallback;
import app.seal.VerifiedNavigator;
import app.deal.fragment.SelectSealFragment;
import app.deal.fragment.SelectSignatureFragment;
import app.deal.pages.PageScrollListener;
import app.seal.watch.SignPageManager;
import app.thread.TaskScheduler;
import app.ui.base.BaseActivity;
import app.dialog.confirm.ConfirmDialogFragment;
import app.ui.dialog.DialogActionListener;
import app.ui.dialog.LoadingDialogBuilder;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * 编辑合同
 */
public final class DealEditActivity extends BaseActivity {

    /**
     * 合同页面列表
     */
    public PageScrollListener pageList;
    /**
     * 添加印章的控件
     */
    public SelectSealFragment sealSelector;
    /**
     * 添加手写签名的控件
     */
    public SelectSignatureFragment signatureSelector;

    /**
     * 上次点击确定按钮的时间
     */
    public long lastDoneClickTime;

    /**
     * 合同ID
     */
    public String signId;

    /**
     * 合同文件的key
     */
    public String keyName;

    /**
     * 合同标题
     */
    public String title;

    /**
     * 我是否是发起方
     */
    public boolean isSender;

    /**
     * 是否为企业，决定是否显示印章按钮
     */
    public boolean isCompany;
    /**
     * 合同编辑接口
     */
    public SignRepository dealEditor;
    /**
     * 登录代理
     */
    public LoginManager loginProxy;
    /**
     * 提示弹框
     */
    public LoadingDialogBuilder alertDialog;
    /**
     * 合同的每一页面添加的电子印章、手写签名、文本控件的管理类
     */
    public SignPageManager pageSignManager;
    /**
     * Shared by every operate button that setupOperateButton shows, and dispatches on the clicked
     * view id. The id cases must match the ids passed to setupOperateButton in initParams.
     */
    public final View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            Intrinsics.checkExpressionValueIsNotNull(v, "v");
            switch (v.getId()) {
                // Removes every placed item. Each view is dismissed first, then its per-page list
                // is emptied, and finally the page map is emptied, so no view is left on screen
                // after the manager stops tracking it.
                case R.id.clear_button:
                    SignPageManager manager = getPageSignManager(DealEditActivity.this);
                    for (List<DraggableView> signViews : manager.signsByPage.values()) {
                        for (DraggableView signView : signViews) {
                            signView.dismiss();
                        }
                        signViews.clear();
                    }
                    manager.signsByPage.clear();
                    return;
                case R.id.custom_text:
                    // Custom text mode is toggled with no source and no preset content, unlike
                    // date and signature, which pass their text.
                    getPageSignManager(DealEditActivity.this).toggleMode(SignType.Write, null, null, v);
                    return;
                case R.id.date:
                    DealEditActivity.applyDate(DealEditActivity.this, v);
                    return;
                // The seal picker is built once per activity and reused. Its arguments and
                // SealUploadCallback are fixed at that first creation, so later opens keep the
                // signId and button view from that time.
                case R.id.seal_image:
                    DealEditActivity dealEditActivity = DealEditActivity.this;
                    if (dealEditActivity.sealSelector == null) {
                        dealEditActivity.sealSelector = new SelectSealFragment();
                        Bundle data = new Bundle();
                        String id = dealEditActivity.signId;
                        // signId is assigned from the intent in onCreate before any branch, so
                        // this throws only if onCreate never got that far.
                        if (id == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("signId");
                            throw null;
                        }
                        data.putString("signId", id);
                        if (dealEditActivity.sealSelector != null) {
                            dealEditActivity.sealSelector.setArguments(data);
                        }
                        if (dealEditActivity.sealSelector != null) {
                            dealEditActivity.sealSelector.setSignCallback(new SealUploadCallback(dealEditActivity, v));
                        }
                    }
                    if (dealEditActivity.sealSelector != null) {
                        dealEditActivity.sealSelector.show(DealEditActivity.this.getSupportFragmentManager(), "SealSelector");
                        return;
                    }
                    return;
                case R.id.signature:
                    DealEditActivity.applySignature(DealEditActivity.this, v);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Shared result handler for every sendSign call in this class. The returned dealId is not
     * used; the next screen gets signId, which loginAndSubmit may have replaced.
     */
    public final ResultCallback dealCallback = new ResultCallback() {
        @Override
        public final void onSuccess(String dealId) {
            DealManageActivity.sendListChanged();
            Intent data = new Intent();
            // Senders go to SignCompleteActivity with keyName as previewId. Other parties go to
            // SignSuccessActivity with only the id and title. Either way, finish() removes the
            // editor from the back stack.
            if (isSender) {
                data.setClass(DealEditActivity.this, SignCompleteActivity.class);
                data.putExtra("signId", getSignId(DealEditActivity.this));
                data.putExtra("title", title);
                String key = keyName;
                if (key == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("keyName");
                    throw null;
                }
                data.putExtra("previewId", key);
            } else {
                data.setClass(DealEditActivity.this, SignSuccessActivity.class);
                data.putExtra("signId", getSignId(DealEditActivity.this));
                data.putExtra("title", title);
            }
            DealEditActivity.this.startActivity(data);
            DealEditActivity.this.finish();
        }

        @Override
        public final void onError(String message) {
            AppUtils.showToast(message, TaskScheduler.NONE, 0, 1);
        }
    };
    /**
     * Login dialog results. A non-null access token retries the sign-id login. onDone opens phone
     * login under request code 10086, which onActivityResult handles.
     */
    public final TwoFieldCallback loginCallback = new TwoFieldCallback() {
        // A null token does nothing and the message is always ignored, so a failed login leaves
        // the user on the editor with nothing sent.
        @Override
        public final void onResult(String accessToken, String message) {
            if (accessToken != null) {
                DealEditActivity.retryLogin(DealEditActivity.this);
            }
        }

        @Override
        public final void onDone() {
            Intent data = new Intent();
            data.setClass(DealEditActivity.this, PhoneLoginActivity.class);
            DealEditActivity.this.startActivityForResult(data, 10086);
        }
    };

    @Override
    public void initViews() {
    }

    @Override
    public void initParams() {
        // Sets the layout, then shows all five operate buttons with the shared listener; onCreate
        // later re-applies the seal button with its real visibility.
        setContentView(R.layout.activity_deal_edit);
        setupOperateButton(R.id.signature, R.drawable.icon_sign, R.string.signature, true);
        setupOperateButton(R.id.seal_image, R.drawable.icon_stamp, R.string.seal, true);
        setupOperateButton(R.id.date, R.drawable.icon_date, R.string.date, true);
        setupOperateButton(R.id.custom_text, R.drawable.icon_txt, R.string.txt_info, true);
        setupOperateButton(R.id.clear_button, R.drawable.icon_clean, R.string.clear, true);
    }

    /**
     * Each button layout must contain operate_img and operate_type children. An imageId of 0 keeps
     * the layout's own image. Calling again with show false on a button that was already shown
     * hides it but leaves its listener attached.
     */
    public final void setupOperateButton(int buttonId, int imageId, int textId, boolean show) {
        View button = findViewById(buttonId);
        if (!show) {
            // A GONE button takes no space. No listener is attached in this case.
            button.setVisibility(View.GONE);
            return;
        }
        if (imageId != 0) {
            ImageView image = button.findViewById(R.id.operate_img);
            image.setImageResource(imageId);
        }
        TextView label = button.findViewById(R.id.operate_type);
        label.setText(textId);
        button.setOnClickListener(clickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both handled request codes end in the single sendSign call at the bottom, after their
        // branches collect the sender flag, signId and the current active signs. Any other code
        // returns without sending.
        SignRepository signRepository;
        boolean sender;
        String id;
        List<DraggableView> activeSigns;
        super.onActivityResult(requestCode, resultCode, data);
        // Back from phone login: any result other than RESULT_OK sends the signs as they are.
        // RESULT_OK goes through loginAndSubmit, which refreshes signId before submitting.
        if (requestCode == 10086) {
            if (resultCode != RESULT_OK) {
                SignPageManager signPageManager = pageSignManager;
                if (signPageManager != null) {
                    activeSigns = signPageManager.getActiveSigns();
                    SignRepository editor = dealEditor;
                    if (editor != null) {
                        sender = isSender;
                        id = signId;
                        if (id == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("signId");
                            throw null;
                        }
                        signRepository = editor;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                    throw null;
                }
            } else {
                loginAndSubmit();
                return;
            }
        } else if (requestCode == 102) {
            if (resultCode != RESULT_OK) {
                return;
            }
            SignPageManager signPageManager = pageSignManager;
            if (signPageManager != null) {
                activeSigns = signPageManager.getActiveSigns();
                SignRepository editor = dealEditor;
                if (editor != null) {
                    sender = isSender;
                    id = signId;
                    if (id == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("signId");
                        throw null;
                    }
                    signRepository = editor;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                throw null;
            }
        } else {
            return;
        }
        // Reached only after one of the branches above assigned all four locals; each branch
        // throws instead if a field is unset.
        signRepository.sendSign(sender, id, activeSigns, dealCallback);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setToolbarTitle(getString(R.string.edit_deal));
        setToolbarRightButton(getString(R.string.done), new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                DealEditActivity.onDoneClicked(DealEditActivity.this);
            }
        });
        // Both signId and keyName must be present, because the checks throw on a missing extra. An
        // empty value finishes the activity before anything else is built.
        String signIdExtra = getIntent().getStringExtra("signId");
        Intrinsics.checkExpressionValueIsNotNull(signIdExtra, "intent.getStringExtra(KeySignId)");
        this.signId = signIdExtra;
        String keyNameExtra = getIntent().getStringExtra("keyName");
        Intrinsics.checkExpressionValueIsNotNull(keyNameExtra, "intent.getStringExtra(KeyName)");
        this.keyName = keyNameExtra;
        this.title = getIntent().getStringExtra("title");
        // Missing extras default to sender true and company false, so the seal button stays hidden
        // unless isCompany is passed as true.
        this.isSender = getIntent().getBooleanExtra("isSender", true);
        this.isCompany = getIntent().getBooleanExtra("isCompany", false);
        String id = this.signId;
        if (id == null) {
            Intrinsics.throwUninitializedPropertyAccessException("signId");
            throw null;
        } else if (TextUtils.isEmpty(id)) {
            finish();
        } else {
            String key = this.keyName;
            if (key == null) {
                Intrinsics.throwUninitializedPropertyAccessException("keyName");
                throw null;
            } else if (TextUtils.isEmpty(key)) {
                finish();
            } else {
                // Counts every editor opening that gets past the id checks, in memory and in
                // AppPrefs, whether or not the user is logged in.
                int visitCount = ++UserManager.instance.noLoginVisitCount;
                AppPrefs.instance.saveNoLoginVisitCount(visitCount);
                this.dealEditor = new SignRepository(this);
                // The seal button shows only when the user is logged in and isCompany is true.
                // Logged-out users also have their saved signature cleared, so applySignature
                // opens the signature picker for them.
                if (UserManager.instance.isLoggedIn()) {
                    setupOperateButton(R.id.seal_image, R.drawable.icon_stamp, R.string.seal, this.isCompany);
                } else {
                    AppPrefs.instance.saveSignature(null, null);
                    setupOperateButton(R.id.seal_image, R.drawable.icon_stamp, R.string.seal, false);
                }
                // submitDeal uses alertDialog, and its login dialog uses loginProxy; each throws
                // if used before this point.
                this.loginProxy = new LoginManager(this);
                this.alertDialog = new LoadingDialogBuilder(this);
                View pageListView = findViewById(R.id.page_list);
                Intrinsics.checkExpressionValueIsNotNull(pageListView, "findViewById(R.id.page_list)");
                RecyclerView list = (RecyclerView) pageListView;
                String pagesKey = this.keyName;
                if (pagesKey != null) {
                    // The page list is built for the document named by keyName. The
                    // SignPageManager becomes the adapter's pageTapListener, so taps on pages
                    // reach it. Then the repository is handed to the list through setLoader.
                    this.pageList = new PageScrollListener(list, pagesKey);
                    this.pageSignManager = new SignPageManager();
                    PageScrollListener pageScrollListener = this.pageList;
                    if (pageScrollListener != null) {
                        SignPageManager signPageManager = this.pageSignManager;
                        if (signPageManager != null) {
                            pageScrollListener.adapter.pageTapListener = signPageManager;
                            PageScrollListener pages = this.pageList;
                            if (pages != null) {
                                SignRepository signRepository = this.dealEditor;
                                if (signRepository != null) {
                                    pages.setLoader(signRepository, true);
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("pageList");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("pageList");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("keyName");
                    throw null;
                }
            }
        }
    }

    /**
     * Uses today's date, formatted as zero-padded "yyyy.MM.dd" text with Locale.CHINA, as the
     * content for SetPointer mode.
     */
    public static final void applyDate(DealEditActivity activity, View view) {
        Calendar calendar = Calendar.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(calendar, "Calendar.getInstance()");
        Date time = calendar.getTime();
        String format = new SimpleDateFormat("yyyy.MM.dd", Locale.CHINA).format(time);
        SignPageManager signPageManager = activity.pageSignManager;
        if (signPageManager != null) {
            signPageManager.toggleMode(SignType.SetPointer, null, format, view);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
            throw null;
        }
    }

    /**
     * A signature counts as saved only when its stored name is non-empty. Without one, a new
     * SelectSignatureFragment is created and shown on each tap, with a SignatureUploadCallback
     * tied to this button. With one, Signature mode starts with the stored source and name.
     */
    public static final void applySignature(DealEditActivity activity, View view) {
        boolean noSignature = true;
        String signName = AppPrefs.instance.getSignatureName();
        String source = AppPrefs.instance.prefs.getString("signature-source", "");
        if (signName != null && signName.length() != 0) {
            noSignature = false;
        }
        if (noSignature) {
            activity.signatureSelector = new SelectSignatureFragment();
            if (activity.signatureSelector != null) {
                activity.signatureSelector.setSignCallback(new SignatureUploadCallback(activity, view));
            }
            if (activity.signatureSelector != null) {
                activity.signatureSelector.show(activity.getSupportFragmentManager(), "SelectSignature");
            }
        } else {
            SignPageManager signPageManager = activity.pageSignManager;
            if (signPageManager != null) {
                signPageManager.toggleMode(SignType.Signature, source, signName, view);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                throw null;
            }
        }
    }

    /**
     * Clicks within 2000 ms of the last accepted click are dropped and do not move
     * lastDoneClickTime. Example: after a click accepted at 10000 ms, a tap at 11500 gives 1500 <
     * 2000 and is ignored; a tap at 12000 gives 2000 and proceeds.
     */
    public static final void onDoneClicked(DealEditActivity activity) {
        if (System.currentTimeMillis() - activity.lastDoneClickTime >= 2000) {
            activity.lastDoneClickTime = System.currentTimeMillis();
            // A placed seal counts only when a refresh token is stored, while a Signature always
            // counts; all other types never count. The loop stops at the first counting item.
            boolean sealAllowed = !TextUtils.isEmpty(UserManager.instance.getRefreshToken());
            SignPageManager signPageManager = activity.pageSignManager;
            boolean hasSign = false;
            if (signPageManager != null) {
                List<DraggableView> activeSigns = signPageManager.getActiveSigns();
                Iterator<DraggableView> it = activeSigns.iterator();
                while (true) {
                    if (it.hasNext()) {
                        SignType signType = it.next().config;
                        if (signType == SignType.Signature) {
                            hasSign = true;
                            break;
                        } else if (signType == SignType.Seal && sealAllowed) {
                            hasSign = true;
                            break;
                        }
                    } else {
                        break;
                    }
                }
                // With no counting item, nothing is sent and the none_sign toast is shown.
                if (hasSign) {
                    activity.submitDeal();
                } else {
                    AppUtils.showToast(activity.getString(R.string.none_sign), TaskScheduler.NONE, 0, 1);
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                throw null;
            }
        }
    }

    /**
     * Logged-in users are sent at once if verified, or else shown a warning dialog whose listener
     * is VerifiedNavigator. Logged-out users get a dialog whose listener either opens login or
     * sends without logging in.
     */
    public final void submitDeal() {
        if (UserManager.instance.isLoggedIn()) {
            UserManager userManager = UserManager.instance;
            UserInfo userInfo = userManager.userInfo;
            // Example: authStatus "2" with companyValidate "1" sends. authStatus "0" with validate
            // "0" shows the prompt, even if companyValidate is "1".
            String verified = "1";
            // companyValidate is compared when authStatus is "1" or "2", otherwise validate. Sending goes
            // ahead only if the compared field equals "1". Any other value shows the verification
            // prompt instead.
            if (Intrinsics.areEqual(verified, !(Intrinsics.areEqual(verified, userInfo.authStatus) || Intrinsics.areEqual("2", userInfo.authStatus)) ? userInfo.validate : userInfo.companyValidate)) {
                SignRepository signRepository = this.dealEditor;
                if (signRepository != null) {
                    boolean sender = this.isSender;
                    String id = this.signId;
                    if (id != null) {
                        SignPageManager signPageManager = this.pageSignManager;
                        if (signPageManager != null) {
                            signRepository.sendSign(sender, id, signPageManager.getActiveSigns(), this.dealCallback);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("signId");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                    throw null;
                }
            } else {
                LoadingDialogBuilder verifyDialog = this.alertDialog;
                if (verifyDialog != null) {
                    String message = getString(R.string.alert_verify_info);
                    Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.alert_verify_info)");
                    verifyDialog.setMessage(message);
                    String title = getString(R.string.alter_verify);
                    Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.alter_verify)");
                    ConfirmDialogFragment confirmDialogFragment = verifyDialog.dialog;
                    if (confirmDialogFragment != null) {
                        confirmDialogFragment.isWarning = true;
                        confirmDialogFragment.setStrTitle(title);
                    }
                    String cancelText = getString(R.string.verify_cancel);
                    Intrinsics.checkExpressionValueIsNotNull(cancelText, "getString(R.string.verify_cancel)");
                    verifyDialog.setLeftButton(cancelText, false);
                    String confirmText = getString(R.string.verify_confirm);
                    Intrinsics.checkExpressionValueIsNotNull(confirmText, "getString(R.string.verify_confirm)");
                    verifyDialog.setRightButton(confirmText, true);
                    verifyDialog.setListener(new VerifiedNavigator(this));
                    verifyDialog.showDialog();
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
                    throw null;
                }
            }
        } else {
            LoadingDialogBuilder loginDialog = this.alertDialog;
            if (loginDialog != null) {
                String message = getString(R.string.alter_login_before_send);
                Intrinsics.checkExpressionValueIsNotNull(message, "getString(R.string.alter_login_before_send)");
                loginDialog.setMessage(message);
                String confirmText = getString(R.string.confirm);
                Intrinsics.checkExpressionValueIsNotNull(confirmText, "getString(R.string.confirm)");
                loginDialog.setLeftButton(confirmText, true);
                String cancelText = getString(R.string.cancel);
                Intrinsics.checkExpressionValueIsNotNull(cancelText, "getString(R.string.cancel)");
                loginDialog.setRightButton(cancelText, false);
                loginDialog.setListener(new DialogActionListener() {
                    @Override
                    public final void onCancel() {
                        LoginManager loginManager = loginProxy;
                        if (loginManager == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("loginProxy");
                            throw null;
                        }
                        loginManager.openLogin(loginCallback, true);
                    }

                    @Override
                    public final void onConfirm() {
                        SignRepository signRepository = dealEditor;
                        if (signRepository != null) {
                            boolean sender = isSender;
                            String id = signId;
                            if (id != null) {
                                signRepository.sendSign(sender, id, getPageSignManager(DealEditActivity.this).getActiveSigns(), DealEditActivity.this.dealCallback);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("signId");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                        throw null;
                    }
                });
                loginDialog.showDialog();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("alertDialog");
            throw null;
        }
    }

    /**
     * Does nothing unless the user is logged in. It posts signId as JSON to
     * "/api/v1/login/free/into" through the repository's request runner and expects a
     * SignTokenResponse. The callback is wrapped in a SignIdRequest, and the repository's
     * lifecycle binder is set as the builder callback.
     */
    public final void loginAndSubmit() {
        if (UserManager.instance.isLoggedIn()) {
            SignRepository signRepository = this.dealEditor;
            if (signRepository != null) {
                String id = this.signId;
                if (id == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("signId");
                    throw null;
                }
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public final void onSuccess(String sid) {
                        // A non-empty returned id replaces signId and reruns submitDeal, which
                        // checks login and verification again. A null or empty id leaves signId
                        // unchanged and sends nothing.
                        boolean empty;
                        if (sid != null && sid.length() != 0) {
                            empty = false;
                        } else {
                            empty = true;
                        }
                        if (!empty) {
                            signId = sid;
                            submitDeal();
                        }
                    }

                    @Override
                    public final void onError(String message) {
                        AppUtils.showToast(message, TaskScheduler.NONE, 0, 1);
                    }
                };
                if (id != null) {
                    RequestRunner requestRunner = signRepository.signRequest;
                    SignIdRequest uiOperator = new SignIdRequest(id, callback);
                    ViewLifecycleBinder lifecycleBinder = signRepository.lifecycleBinder;
                    RequestBuilder builder = new RequestBuilder();
                    builder.apiName = "/api/v1/login/free/into";
                    builder.contentType = "application/json";
                    builder.callback = lifecycleBinder;
                    builder.uiOperator = uiOperator;
                    builder.responseClass = SignTokenResponse.class;
                    requestRunner.sendRequest(builder);
                } else {
                    Intrinsics.checkNotNullParameter(id, "signId");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("dealEdit");
                throw null;
            }
        }
    }

    /**
     * Returns the field, or throws if onCreate never set it; listeners that run after setup call
     * it.
     */
    public static final SignPageManager getPageSignManager(DealEditActivity activity) {
        SignPageManager signPageManager = activity.pageSignManager;
        if (signPageManager != null) {
            return signPageManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("pageSignManager");
        throw null;
    }

    /**
     * Returns signId, or throws if unset; used when building the result intents in dealCallback.
     */
    public static final String getSignId(DealEditActivity activity) {
        String id = activity.signId;
        if (id != null) {
            return id;
        }
        Intrinsics.throwUninitializedPropertyAccessException("signId");
        throw null;
    }

    /**
     * Called by loginCallback after a login that returned an access token.
     */
    public static final void retryLogin(DealEditActivity activity) {
        activity.loginAndSubmit();
    }
}
