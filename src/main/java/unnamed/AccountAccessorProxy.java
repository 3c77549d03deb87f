/*
 * Client-side proxy for the IAccountAccessor binder interface, named by the descriptor passed to
 * the base class. getAccount sends transaction 2 with a fresh parcel, reads an Account from the
 * reply parcel and then recycles that reply.
 */
package unnamed;

import android.accounts.Account;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

public final class AccountAccessorProxy extends BaseBinderProxy implements AccountAccessor {
    public AccountAccessorProxy(IBinder binder) {
        super(binder, "com.google.android.gms.common.internal.IAccountAccessor");
    }

    @Override
    public final Account getAccount() throws RemoteException {
        Parcel reply = transact(2, obtainParcel());
        Account account = ParcelUtils.readParcelable(reply, Account.CREATOR);
        reply.recycle();
        return account;
    }
}
