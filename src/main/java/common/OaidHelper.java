/*
 * Reads an id string from a vendor device-id service by binding to it, passing the binder to
 * DeviceIdProxy and unbinding again; every failure path returns an empty string, never null. The
 * caller blocks until the service connects or two seconds pass, while the connection callback
 * fills a one-slot queue that the caller polls.
 */
package common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;

import app.deviceid.DeviceIdProxy;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Reads the device's advertising id (OAID) from the vendor id service, for the login bodies.
 * Gives "" where no vendor service answers. Blocks for a moment, so call it off the UI thread.
 */
public final class OaidHelper {

    public static String getOaid(Context context) {
        try {
            // Only a device that has the vendor's id service installed can answer.
            context.getPackageManager().getPackageInfo("com.zui.deviceidservice", 0);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
        // Holds at most one binder; the poll below waits on it, so the callback and the caller
        // share nothing else.
        final LinkedBlockingQueue<IBinder> binders = new LinkedBlockingQueue<>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent();
        intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
        try {
            if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) return "";
            // Connection callbacks arrive on the main thread, so a caller on that thread would
            // wait the full two seconds and get an empty string.
            IBinder binder = binders.poll(2, TimeUnit.SECONDS);
            String oaid = binder == null ? null : new DeviceIdProxy(binder).getDeviceId();
            return oaid == null ? "" : oaid;
        } catch (Exception e) {
            return "";
        } finally {
            // Runs even when bindService returned false or threw; any error from unbinding is
            // dropped.
            try {
                context.unbindService(connection);
            } catch (Exception ignored) {
            }
        }
    }
}
