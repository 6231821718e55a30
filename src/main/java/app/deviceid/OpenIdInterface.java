package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterface extends IInterface {

    /**
     * Pairs with OpenIdInterfaceAlt. Each stub's asInterface falls back to the other interface's
     * proxy, and that proxy implements this interface, so it is returned as one.
     */
    abstract class OpenIdStub extends Binder implements OpenIdInterfaceAlt {

        public static OpenIdInterface asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                // A local object is returned directly only if it already implements this
                // interface. Otherwise the binder is wrapped in a new proxy.
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                return localInterface != null && localInterface instanceof OpenIdInterface ? (OpenIdInterface) localInterface : new OpenIdInterfaceAlt.OpenIdStubAlt.OpenIdStubAltProxy(iBinder);
            }
        }

        /**
         * Only exposes the wrapped binder.
         */
        public static class OpenIdStubProxy implements OpenIdInterfaceAlt {

            public IBinder remote;

            public OpenIdStubProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }

    }

}
