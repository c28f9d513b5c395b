// Stand-in for the Gprinter print service's AIDL interface (a device service): the app only binds
// to it; no service answers here, so the connection never opens.
package com.gprinter.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface GpService extends IInterface {

    abstract class Stub extends Binder implements GpService {
        private static final String DESCRIPTOR = "com.gprinter.aidl.GpService";

        public static GpService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            return iin instanceof GpService ? (GpService) iin : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
