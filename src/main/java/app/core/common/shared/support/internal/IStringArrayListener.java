/*
 * Binder interface with a single call that delivers an array of strings to a listener, possibly in
 * another process.
 */
package app.core.common.shared.support.internal;

import android.os.IInterface;
import android.os.RemoteException;

public interface IStringArrayListener extends IInterface {
    void notifyStrings(String[] values) throws RemoteException;
}
