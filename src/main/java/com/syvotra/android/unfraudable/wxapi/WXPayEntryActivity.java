/*
 * Handles WeChat SDK entry for two jobs, chosen by the intent. A "wx-share" action shares a mini
 * program page built from the signId extra, using an icon read from assets; any other intent turns
 * its extras into a PayReq and sends it. onCreate creates the api and hands it the intent before
 * processIntent runs, and onNewIntent runs processIntent again. Results arrive in onResp, which
 * opens ShareSuccessActivity after a successful share or shows the error as a toast, then
 * finishes. onStop and onStart also open ShareSuccessActivity when the user comes back after
 * leaving for a share.
 */
package com.syvotra.android.unfraudable.wxapi;

import common.ToastTask;
import context.AppContext;
import app.thread.TaskScheduler;
import app.wechat.sdk.core.model.MiniProgramShare;
import app.wechat.sdk.core.model.OrderInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syvotra.android.unfraudable.R;
import com.syvotra.android.unfraudable.ShareSuccessActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import kotlin.jvm.internal.Intrinsics;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WXPayEntryActivity
  extends Activity
  implements IWXAPIEventHandler
{
  /**
   * Set by onStop once a share has been started, so the next onStart treats the return as a
   * completed share; processIntent clears it when each share begins.
   */
  public boolean awaitingShareResult;
  
  public WXPayEntryActivity() {}
  
  public IWXAPI api;
  public OrderInfo orderInfo;
  public MiniProgramShare miniProgramShare;
  // Set once an intent has been handled; cleared when the activity is destroyed.
  public static boolean intentHandled;
  
  /**
   * Starts this activity in share mode; processIntent reads the "wx-action" and "signId" extras
   * back. A null activity throws through the Kotlin check.
   */
  public static final void launchShare(Activity activity, String signId)
  {
    if (activity == null)
    {
      Intrinsics.checkNotNullParameter(activity, "context");
      throw null;
    } 
    Intent intent = new Intent();
    intent.setClass(activity, WXPayEntryActivity.class);
    intent.putExtra("wx-action", "wx-share");
    intent.putExtra("signId", signId);
    activity.startActivity(intent);
  }
  
  /**
   * Once one intent has gone through here, intentHandled is set, and every later call only finishes
   * until onDestroy clears the flag. The flag is set even when reading the icon throws
   * IOException.
   */
  public final void processIntent()
  {
    if (intentHandled)
    {
      finish();
      return;
    } 
    if (Intrinsics.areEqual("wx-share", getIntent().getStringExtra("wx-action")))
    {
      this.awaitingShareResult = false;
      String signId = this.getIntent().getStringExtra("signId");
      Intrinsics.checkExpressionValueIsNotNull(signId, "signId");
      // The icon is copied into memory in 100-byte reads until read returns 0 or less, giving the
      // thumbnail bytes; try-with-resources closes the stream.
      try (InputStream iconStream = AppContext.instance.getContext().getAssets().open("mini_app_share_icon.png"))
      {
        Intrinsics.checkExpressionValueIsNotNull(iconStream, "AppContext.INSTANCE.appC\u2026mini_app_share_icon.png\")");
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[100];
        while (true)
        {
          int read = iconStream.read(buffer, 0, 100);
          if (read <= 0)
            break;
          outputStream.write(buffer, 0, read);
        } 
        byte[] thumbData = outputStream.toByteArray();
        String appName = AppContext.instance.getContext().getString(R.string.app_name);
        Intrinsics.checkExpressionValueIsNotNull(appName, "AppContext.INSTANCE.appC\u2026String(R.string.app_name)");
        // signId becomes the sign_id query parameter; for example, signId 42 gives
        // /pages/partyb/partyb?sign_id=42.
        String path = "/pages/partyb/partyb?sign_id=" + signId;
        IWXAPI api = this.api;
        if (api != null)
        {
          miniProgramShare = new MiniProgramShare(api);
          this.miniProgramShare.share("YOUR_MINI_PROGRAM_ID", path, thumbData, appName, "");
        } else
        {
          Intrinsics.throwUninitializedPropertyAccessException("api");
          throw null;
        } 
      } catch (IOException e)
      {
      } 
    } else
    {
      // Payment path: copies the order fields from the intent extras into orderInfo, then into a
      // PayReq with a fixed package value, and finishes right after sending. partnerId comes from
      // the extra named "parentId".
      OrderInfo info = new OrderInfo();
      this.orderInfo = info;
      IWXAPI api = this.api;
      if (api != null)
      {
        Intent intent = this.getIntent();
        info.partnerId = intent.getStringExtra("parentId");
        info.prepayId = intent.getStringExtra("prepayId");
        info.nonceStr = intent.getStringExtra("nonceStr");
        info.signType = intent.getStringExtra("signType");
        info.sign = intent.getStringExtra("sign");
        info.timeStamp = intent.getStringExtra("timeStamp");
        PayReq req = new PayReq();
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = info.partnerId;
        req.prepayId = info.prepayId;
        req.packageValue = "Sign=WXPay";
        req.nonceStr = info.nonceStr;
        req.timeStamp = info.timeStamp;
        req.signType = info.signType;
        req.sign = info.sign;
        api.sendReq(req);
        this.finish();
      } else
      {
        Intrinsics.throwUninitializedPropertyAccessException("api");
        throw null;
      } 
    } 
    intentHandled = true;
  }
  
  @Override
  public void onDestroy()
  {
    super.onDestroy();
    intentHandled = false;
  }
  
  @Override
  public void onNewIntent(Intent intent)
  {
    super.onNewIntent(intent);
    processIntent();
  }
  
  @Override
  public void onReq(BaseReq req) {}
  
  @Override
  public void onResp(BaseResp resp)
  {
    String errStr;
    if (this.miniProgramShare != null)
    {
      if (resp.errCode == 0)
      {
        Intent intent = new Intent();
        intent.setClass(this, ShareSuccessActivity.class);
        startActivity(intent);
      } else
      {
        errStr = resp.errStr;
        TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0, new ToastTask(errStr), 1);
      } 
    } else
    {
      errStr = resp.errStr;
      TaskScheduler.scheduleOnUiDefault(TaskScheduler.INSTANCE, 0, new ToastTask(errStr), 1);
    } 
    finish();
    this.finish();
  }
  
  @Override
  public void onCreate(Bundle bundle)
  {
    // The api must exist before handleIntent, which may call back into onReq or onResp, and before
    // processIntent, which reads this.api.
    super.onCreate(bundle);
    IWXAPI createdApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    Intrinsics.checkExpressionValueIsNotNull(createdApi, "WXAPIFactory.createWXAPI\u2026uildConfig.WECHAT_APP_ID)");
    this.api = createdApi;
    IWXAPI api = this.api;
    if (api != null)
    {
      api.handleIntent(this.getIntent(), this);
      this.processIntent();
      return;
    } 
    Intrinsics.throwUninitializedPropertyAccessException("api");
    throw null;
  }
  
  @Override
  public void onStart()
  {
    // Coming back to the activity after onStop during a share is treated as success.
    super.onStart();
    if (this.miniProgramShare != null && this.awaitingShareResult)
    {
      Intent intent = new Intent();
      intent.setClass(this, ShareSuccessActivity.class);
      this.startActivity(intent);
      this.finish();
    } 
  }
  
  @Override
  public void onStop()
  {
    super.onStop();
    if (this.miniProgramShare != null)
    {
      this.awaitingShareResult = true;
      return;
    } 
  }
}
