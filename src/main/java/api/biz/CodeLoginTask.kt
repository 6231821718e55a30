/*
 * Logs in with a phone number and verification code. buildRequest sends a UserProfile carrying the
 * phone, the code, the device IMEI and the OAID. parseResponse treats a server code of 200 as
 * success and saves the returned access and refresh tokens. handleResult then either continues to
 * loadIndexDetail with the new token or shows the server message as a toast. The accessToken field
 * is the only state passed from parseResponse to handleResult, so the success path depends on
 * parseResponse running first.
 */
package api.biz

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager
import api.core.ApiContract
import app.http.HttpResponse
import app.model.device.CodeLoginResponse
import app.model.device.UserProfile
import app.thread.TaskScheduler
import app.user.session.UserManager
import app.view.callback.TwoFieldCallback
import common.OaidHelper
import context.AppContext
import app.util.AppUtils

class CodeLoginTask(
        val loginManager: LoginManager,
        val phone: String,
        val code: String,
        val callback: TwoFieldCallback
) : ApiContract {

    var accessToken: String? = null

    override fun buildRequest(): Any {
        val info = UserProfile()
        info.phone = phone
        info.code = code

        var imei: String
        try {
            val tm =
                    AppContext.instance
                            .context
                            .getSystemService(Context.TELEPHONY_SERVICE) as
                            TelephonyManager
            // Below Lollipop the deviceId property is read directly; from Lollipop on, getImei is
            // looked up by reflection. Any failure on either path, such as a denied permission or
            // a missing method, goes to the catch.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                imei = tm.deviceId
            } else {
                val method = tm.javaClass.getMethod("getImei")
                imei = method.invoke(tm).toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // An empty track_id is sent rather than letting the login request fail.
            imei = ""
        }
        info.track_id = imei
        info.oaid = OaidHelper.getOaid(AppContext.instance.context)
        return info
    }

    override fun handleResult(success: Boolean, message: String) {
        if (accessToken != null) {
            // The flag is fixed at true here, where TokenLoginTask passes its autoLogin argument
            // in the same position.
            loginManager.loadIndexDetail(accessToken!!, true, callback)
        } else {
            AppUtils.showToast(message, TaskScheduler.INSTANCE, 0, 1)
        }
    }

    override fun parseResponse(response: HttpResponse, result: Any?) {
        val loginResponse = result as CodeLoginResponse
        response.success = loginResponse.code == 200
        response.message = loginResponse.msg
        if (response.success) {
            accessToken = loginResponse.getData()!!.access_token
            val refreshToken = loginResponse.getData()!!.refresh_token
            UserManager.instance.saveTokens(accessToken, refreshToken)
        }
    }
}
