/*
 * Logs in again with a token. buildRequest sends a DeviceInfo holding loginManager's accessToken
 * as device_token, along with the device IMEI and OAID. parseResponse saves the new tokens when
 * the server answers 200. handleResult then passes the new token and the autoLogin flag to
 * loadIndexDetail, or reports failure to the callback and dismisses the loader dialog. The task's
 * own accessToken is written only by parseResponse and read only by handleResult, so it carries
 * the outcome from one to the other.
 */
package api.biz

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import api.core.ApiContract
import app.http.HttpResponse
import app.model.device.DeviceInfo
import app.model.device.TokenLoginResponse
import app.user.session.UserManager
import app.view.callback.TwoFieldCallback
import common.OaidHelper
import context.AppContext

class TokenLoginTask(
        val loginManager: LoginManager,
        val autoLogin: Boolean,
        val callback: TwoFieldCallback
) : ApiContract {

    var accessToken: String? = null

    override fun buildRequest(): Any {
        val info = DeviceInfo()
        info.device_token = loginManager.accessToken

        var imei: String
        try {
            val tm = AppContext.instance.context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei = tm.deviceId
            } else {
                val method = tm.javaClass.getMethod("getImei")
                imei = method.invoke(tm).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // If reading the IMEI throws for any reason, track_id is sent empty instead of the
            // request being aborted.
            imei = ""
        }
        info.track_id = imei
        info.oaid = OaidHelper.getOaid(AppContext.instance.context)
        return info
    }

    /**
     * accessToken is set only by parseResponse on code 200. Without it the caller gets a null
     * result with the message, and the loading dialog is dismissed.
     */
    override fun handleResult(success: Boolean, message: String) {
        if (accessToken != null) {
            loginManager.loadIndexDetail(accessToken!!, autoLogin, callback)
        } else {
            callback.onResult(null, message)
            loginManager.loader.controller.dismissDialog()
        }
    }

    override fun parseResponse(response: HttpResponse, result: Any?) {
        val loginResponse = result as TokenLoginResponse
        // Success here rests only on the body's code being 200. This can turn a response that
        // succeeded at the HTTP level into a failure for the caller.
        response.success = loginResponse.code == 200
        response.message = loginResponse.msg
        if (response.success) {
            accessToken = loginResponse.getData()!!.access_token
            val refreshToken = loginResponse.getData()!!.refresh_token
            UserManager.instance.saveTokens(accessToken, refreshToken)
        }
    }
}
