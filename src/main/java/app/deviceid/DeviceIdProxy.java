/*
 * Wraps a remote binder and reads one string from it through a synchronous transaction:
 * getDeviceId writes the interface token, transacts, checks the reply for a remote exception, then
 * reads the string, and any failure yields null.
 */
package app.deviceid;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

// 继承 IInterface
public class DeviceIdProxy implements IInterface {

    public IBinder remote;

    public DeviceIdProxy(IBinder remote) {
        this.remote = remote;
    }

    public String getDeviceId() {
        String result;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken("com.zui.deviceidservice.IDeviceidInterface");
            remote.transact(5, data, reply, 0);
            // readException must come before readString, because it consumes the reply's status
            // header and throws if the remote side reported an exception, which the catch turns
            // into a null result.
            reply.readException();
            result = reply.readString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        } finally {
            reply.recycle();
            data.recycle();
        }

        return result;
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

}
