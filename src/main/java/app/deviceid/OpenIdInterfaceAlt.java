/*
 * Declares a binder interface whose stub resolves an IBinder to an OpenIdInterfaceAlt. It prefers
 * a same-process implementation registered under the descriptor and otherwise wraps the binder in
 * OpenIdInterface's proxy; the proxy declared here only holds its binder and hands it back from
 * asBinder.
 */
package app.deviceid;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OpenIdInterfaceAlt extends IInterface {

    /**
     * Mirror of OpenIdInterface.OpenIdStub. The fallback proxy comes from OpenIdInterface and
     * implements OpenIdInterfaceAlt, so it is returned as one.
     */
    abstract class OpenIdStubAlt extends Binder implements OpenIdInterface {

        public static OpenIdInterfaceAlt asInterface(IBinder iBinder) {
            if (iBinder == null) {
                return null;
            } else {
                IInterface localInterface = iBinder.queryLocalInterface("com.heytap.openid.IOpenID");
                // A null binder gives null, while a local interface of some other type falls
                // through to a new proxy around the binder.
                return localInterface != null && localInterface instanceof OpenIdInterfaceAlt ? (OpenIdInterfaceAlt) localInterface : new OpenIdInterface.OpenIdStub.OpenIdStubProxy(iBinder);
            }
        }

        public static class OpenIdStubAltProxy implements OpenIdInterface {

            public IBinder remote;

            public OpenIdStubAltProxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

        }

    }

}
