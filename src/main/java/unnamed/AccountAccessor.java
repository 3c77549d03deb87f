/*
 * Declares a binder interface whose single call returns an Android Account. Its stub's asInterface
 * turns an IBinder into an AccountAccessor: it prefers the in-process object registered under the
 * descriptor and otherwise wraps the binder in AccountAccessorProxy.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import androidx.annotation.NonNull;

public interface AccountAccessor extends IInterface {

    public abstract class AccountAccessorStub extends InterfaceStub implements AccountAccessor {

        protected AccountAccessorStub() {
            // The descriptor passed here is the same string that asInterface queries, so a local
            // stub is found by that lookup.
            super("com.google.android.gms.common.internal.IAccountAccessor");
        }

        // Returns the local implementation if there is one, otherwise a proxy for the binder
        @NonNull
        public static AccountAccessor asInterface(@NonNull IBinder iBinder) {
            // A null binder gives a null result.
            if (iBinder == null) {
                return null;
            }
            IInterface queryLocalInterface =
                    iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
            // This is also false when queryLocalInterface returns null, so the proxy path is
            // taken.
            if (queryLocalInterface instanceof AccountAccessor) {
                return (AccountAccessor)queryLocalInterface;
            }
            return new AccountAccessorProxy(iBinder);
        }
    }

    @NonNull
    public abstract Account getAccount() throws RemoteException;
}
