// Stand-in for the HeyTap OpenID SDK's service helper: binds com.heytap.openid's IdentifyService and asks it for ids.
package org.repackage.com.heytap.openid;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.security.MessageDigest;

public class OpenIdHelper {
    /** The bound IdentifyService binder; null until connected. */
    public IBinder binder;
    public final Object lock = new Object();
    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = service;
            synchronized (lock) {
                lock.notifyAll();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };

    /** Calls IOpenID.getSerID(package, signature SHA1, idType) on the bound service. */
    public String getSerId(Context context, String idType) throws RemoteException {
        String pkg = context.getPackageName();
        StringBuilder sign = new StringBuilder();
        try {
            byte[] cert = context.getPackageManager().getPackageInfo(pkg, PackageManager.GET_SIGNATURES).signatures[0].toByteArray();
            for (byte x : MessageDigest.getInstance("SHA1").digest(cert)) sign.append(String.format("%02x", x));
        } catch (Exception ignored) {
            // no signature: the service answers for the package alone
        }
        Parcel in = Parcel.obtain();
        Parcel out = Parcel.obtain();
        try {
            in.writeInterfaceToken("com.heytap.openid.IOpenID");
            in.writeString(pkg);
            in.writeString(sign.toString());
            in.writeString(idType);
            binder.transact(IBinder.FIRST_CALL_TRANSACTION, in, out, 0);
            out.readException();
            return out.readString();
        } finally {
            in.recycle();
            out.recycle();
        }
    }

    public static class Holder {
        public static final OpenIdHelper INSTANCE = new OpenIdHelper();
    }
}
