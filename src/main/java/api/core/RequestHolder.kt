/*
 * Holds the settings for one API request: the content type, API name, GET or POST choice,
 * callback, the ApiContract that builds and parses it, the class used for JSON decoding, and its
 * params. RequestRunner reads these fields while it runs the request. fillDeviceInfo writes a
 * composite DeviceId header plus system, model, brand, language and app-version headers into a
 * RequestParams.
 */
package api.core

import android.content.Context
import android.net.wifi.WifiManager
import android.os.Build
import android.provider.Settings
import android.text.TextUtils
import app.http.RequestParams
import app.listener.SimpleCallback
import context.AppContext
import java.util.Locale
import app.util.AppUtils

abstract class RequestHolder {

    @JvmField
    var contentType: String? = null

    @JvmField
    var apiName: String? = null

    @JvmField
    var useGet = false

    @JvmField
    var callback: SimpleCallback? = null

    @JvmField
    var uiOperator: ApiContract? = null

    /**
     * RequestRunner.handleResponse decodes the body into this class, so it must be set before a
     * successful response arrives.
     */
    @JvmField
    var responseClass: Class<out Any>? = null

    @JvmField
    var params: Any? = null

    fun fillDeviceInfo(requestParams: RequestParams) {
        val context: Context = AppContext.instance.context
        // DeviceId is built as a dash-separated chain of labelled parts that follows the builder's
        // starting text. The androidId and wifi parts are skipped when empty, so the shape of the
        // header differs between devices.
        val builder = AppUtils.newBuilder("a")
        val id = Settings.System.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (!TextUtils.isEmpty(id)) {
            builder.append("-androidId:")
            builder.append(id)
        }
        builder.append("-finger:")
        builder.append(Build.FINGERPRINT)
        builder.append("-user:")
        builder.append(Build.USER)
        val wifiManager =
                context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        val wifiInfo = wifiManager.connectionInfo
        // 获取 Wi-Fi MAC 地址
        val macAddress = wifiInfo.macAddress
        if (!TextUtils.isEmpty(macAddress)) {
            builder.append("-wifi:")
            builder.append(macAddress)
        }
        requestParams.headers["DeviceId"] = builder.toString()
        requestParams.headers["SystemVersion"] = Build.VERSION.RELEASE
        requestParams.headers["SystemModel"] = Build.MODEL
        requestParams.headers["DeviceBrand"] = Build.BRAND
        val language = Locale.getDefault().language
        requestParams.headers["SystemLanguage"] = language
        requestParams.headers["AppVersion"] = AppContext.instance.versionName
    }
}
