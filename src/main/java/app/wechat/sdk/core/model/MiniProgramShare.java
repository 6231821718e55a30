/*
 * Wraps the single IWXAPI given at construction and turns the share arguments into a mini program
 * message sent to one chat.
 */
package app.wechat.sdk.core.model;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * Shares a page of the mini program to a WeChat chat.
 */
public final class MiniProgramShare {
    public final IWXAPI api;

    public MiniProgramShare(IWXAPI api) {
        this.api = api;
    }

    /** Sends the share request; nothing is delivered where the WeChat app is absent. */
    public void share(String miniProgramId, String path, byte[] thumb, String title, String description) {
        WXMiniProgramObject program = new WXMiniProgramObject();
        // userName takes the mini program's id; path is the page opened inside it.
        program.userName = miniProgramId;
        program.path = path;
        WXMediaMessage message = new WXMediaMessage(program);
        message.title = title;
        message.description = description;
        message.thumbData = thumb;
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The current time in milliseconds tags the request so that its response can be matched to
        // it.
        req.transaction = String.valueOf(System.currentTimeMillis());
        req.message = message;
        // WXSceneSession sends to a chat the user picks, not to Moments.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        api.sendReq(req);
    }
}
