/*
 * Binder proxy that sends a string array to a remote Room multi-instance invalidation callback as
 * a one-way transaction.
 */
package app.core.common.shared.support.internal;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class MultiInstanceInvalidationProxy implements IStringArrayListener {
    public final IBinder remote;

    public MultiInstanceInvalidationProxy(IBinder iBinder) {
        this.remote = iBinder;
    }

    @Override
    public final void notifyStrings(String[] strings) throws RemoteException {
        // The interface token must match the descriptor that the receiving stub checks. Flag 1 is
        // IBinder.FLAG_ONEWAY, so no reply parcel is passed. The parcel is recycled even if
        // transact throws.
        Parcel obtain = Parcel.obtain();
        try {
            obtain.writeInterfaceToken("androidx.room.IMultiInstanceInvalidationCallback");
            obtain.writeStringArray(strings);
            this.remote.transact(1, obtain, null, 1);
        } finally {
            obtain.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
