/*
 * Holds one device identity and serialises it to compact JSON with keys ui, mc, mid and ts, the
 * same keys DeviceIdManager.loadInfo parses back.
 */
package app.device.id;

import android.util.Log;

import app.res.util.CommonUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdRecord {
    public String imei = null;
    public String macAddress = null;
    public String machineId = "0"; //机器唯一标识
    public long timestamp = 0;

    // 转换成字符串
    @Override
    public final String toString(){
        JSONObject json = new JSONObject();
        try {
            CommonUtils.jsonPut(json,"ui",imei);
            CommonUtils.jsonPut(json,"mc",macAddress);
            CommonUtils.jsonPut(json,"mid",machineId);
            json.put("ts",timestamp);
        } catch (JSONException e) {
            Log.w("MID", e);
        }
        return json.toString();
    }
}
