/*
 * Keeps one device identity record (machine id, phone device id, Wi‑Fi MAC address and timestamp)
 * in up to three IdStore back ends at once. loadInfo asks the stores in the order of codes 1, 2
 * and 4, and returns the first record whose machine id passes CommonUtils.isValidMachineId, or an
 * empty record if none does. save first calls loadInfo so that a stored device id and MAC are
 * kept, and fills either one only when it is empty. It then stamps the time, encrypts and
 * Base64-encodes the JSON, and writes it to every store that reports itself supported.
 */
package app.device.id;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.util.Base64;
import android.util.Log;

import app.res.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceIdManager {
    /**
     * Set lazily by getInstance, so only the context given on its first call is used.
     */
    public static DeviceIdManager instance;
    /**
     * Maps store codes 1, 2 and 4 to their stores; loadInfo's fixed code list sets the read
     * priority, while save writes in the map's own iteration order.
     */
    public Map<Integer, IdStore> storages = null;
    public Context context = null;

    public final void save(String machineId){
        //先将读取的mid的同时，读出其他两列数据
        DeviceIdRecord record = loadInfo();
        record.machineId = machineId;

        // The device id is queried only when no stored record already carries one. A missing
        // permission, a null result or any thrown error leaves an empty string rather than null.
        if(!CommonUtils.isNotEmpty(record.imei)){
            String deviceId;
            try {
                if (CommonUtils.checkPermission(context, "android.permission.READ_PHONE_STATE")) {
                    deviceId = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
                    if (deviceId == null) {
                        deviceId = "";
                    }
                } else {
                    Log.i("MID", "Could not get permission of android.permission.READ_PHONE_STATE");
                    deviceId = "";
                }
            } catch (Throwable e) {
                Log.w("MID", e);
                deviceId = "";
            }
            record.imei = deviceId;
        }
        // The same rule applies to the MAC address: it is read only when empty, and stays empty
        // without permission or on an exception.
        if(!CommonUtils.isNotEmpty(record.macAddress)){
            String macAddress = "";
            if (CommonUtils.checkPermission(context, "android.permission.ACCESS_WIFI_STATE")) {
                try {
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        macAddress = wifiManager.getConnectionInfo().getMacAddress();
                    }
                } catch (Exception e) {
                    Log.i("MID", "get wifi address error" + e);
                }
            } else {
                Log.i("MID", "Could not get permission of android.permission.ACCESS_WIFI_STATE");
            }
            record.macAddress = macAddress;
        }
        // The timestamp is refreshed on every save, even when only the machine id changed.
        record.timestamp = System.currentTimeMillis();

        // 保存以上数据到各个存储器中
        for (Map.Entry<Integer, IdStore> storage : storages.entrySet()) {
            IdStore store = storage.getValue();
            String encoded = null;
            String data = record.toString();
            if (store.isSupported()) {
                if (data != null) {
                    try {
                        // Encrypts the UTF-8 JSON bytes, then Base64-encodes them; Base64.DEFAULT
                        // inserts line breaks, which the replaces below strip so that the stored
                        // value is one line.
                        byte[] bytes = Base64.encode(CommonUtils.encrypt(data.getBytes("UTF-8")), Base64.DEFAULT);
                        encoded = new String(bytes, "UTF-8").trim().replace("\t", "").replace("\n", "").replace("\r", "");
                    } catch (Throwable e) {
                        Log.e("MID", "decode error", e);
                        // If encryption or encoding throws, the plain JSON text is written
                        // instead.
                        encoded = data;
                    }
                }
                store.write(encoded);
            }
        }
    }

    public final DeviceIdRecord loadInfo(){
        // Priority order is code 1, then 2, then 4; a code missing from the map is skipped.
        for(int code : new ArrayList<>(Arrays.asList(1,2,4))) {
            IdStore storage = storages.get(code);
            if(storage != null){
                // An unsupported store counts as holding nothing; text from a supported one goes
                // through CommonUtils.decryptMachineId before parsing.
                String value = storage.isSupported() ? CommonUtils.decryptMachineId(storage.read()) : null;

                DeviceIdRecord data = null;
                if(value != null) {
                    data = new DeviceIdRecord();
                    // An empty string still yields a record, but with default fields. Each JSON
                    // key is copied only when present and not null, and a parse error keeps the
                    // fields already set.
                    if (CommonUtils.isNotEmpty(value)) {
                        try {
                            JSONObject json = new JSONObject(value);
                            if(!json.isNull("ui")) data.imei = json.getString("ui");
                            if(!json.isNull("mc")) data.macAddress = json.getString("mc");
                            if(!json.isNull("mid")) data.machineId = json.getString("mid");
                            if(!json.isNull("ts")) data.timestamp = json.getLong("ts");
                        } catch (JSONException e) {
                            Log.w("MID", e);
                        }
                    }
                }
                // Only a valid machine id ends the search; for example, an invalid record under
                // code 1 falls through to code 2.
                if (data != null && CommonUtils.isValidMachineId(data.machineId)) {
                    return data;
                }
            }
        }
        // No store held a valid id, so this returns a fresh record with machineId "0" and a null
        // device id and MAC.
        return new DeviceIdRecord();
    }

    //优先使用Settings 其次preferences
    public DeviceIdManager(Context context){
        this.context = context.getApplicationContext();

        storages = new HashMap<>(3);
        storages.put(1, new SettingsIdStore(context));
        storages.put(2, new ExtraIdStore(context));
        storages.put(4, new SharedPrefsIdStore(context));
    }

    /**
     * Synchronized so that concurrent first calls build a single manager; later calls ignore their
     * context argument.
     */
    public static synchronized DeviceIdManager getInstance(Context context) {
        if (instance == null) {
            instance = new DeviceIdManager(context);
        }
        return instance;
    }
}
