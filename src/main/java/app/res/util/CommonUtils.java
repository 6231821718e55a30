/*
 * Small static helpers for the machine-id record: a text check, a permission check, the byte
 * transform between a record and its stored form, a validity test for an id, and a JSON put that
 * skips empty values. decryptMachineId first decodes the Base64 and then runs encrypt, because the
 * XOR step undoes itself.
 */
package app.res.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Base64;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Helpers of the machine-id store: the stored record is Base64 of encrypt(record bytes).
 */
public final class CommonUtils {
    private static final byte[] KEY = "unfraudable-mid".getBytes(StandardCharsets.UTF_8);

    public static boolean isNotEmpty(String value) {
        return !TextUtils.isEmpty(value);
    }

    public static boolean checkPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** XOR with a fixed key: applied twice it gives the input back. */
    public static byte[] encrypt(byte[] data) {
        // The output is always the same length as the input, so an empty array gives an empty
        // array.
        byte[] out = new byte[data.length];
        // The key repeats over the data: with a key of n bytes, data byte n uses key byte 0 again.
        for (int i = 0; i < data.length; i++) out[i] = (byte) (data[i] ^ KEY[i % KEY.length]);
        return out;
    }

    /**
     * Decodes a stored record back to its JSON text; null when there is none or it does not
     * decode.
     */
    public static String decryptMachineId(String stored) {
        if (stored == null) return null;
        try {
            return new String(encrypt(Base64.decode(stored, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A machine id is valid once it is set to something other than the default "0". */
    public static boolean isValidMachineId(String machineId) {
        // So null, "" and "0" all count as invalid.
        return isNotEmpty(machineId) && !"0".equals(machineId);
    }

    /** Puts the value only when it is not empty. */
    public static void jsonPut(JSONObject json, String name, String value) throws JSONException {
        if (isNotEmpty(value)) json.put(name, value);
    }
}
