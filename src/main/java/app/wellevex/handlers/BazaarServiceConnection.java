/*
 * Bridges an Android bound-service connection to a waiting Kotlin continuation. When the
 * update-check service binds, the splash activity's service field is set, the remote version code
 * for one package is queried, and the coroutine is resumed with that code, or with null when the
 * code is negative. On disconnection the activity's service field is cleared, so later readers of
 * that field must handle null.
 */
package app.wellevex.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.farsitel.bazaar.IUpdateCheckService;

import ir.welsaza.wellevex.people.activity.SplashActivity;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class BazaarServiceConnection implements ServiceConnection {
    public final SplashActivity activity;
    public final Continuation continuation;

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName component, IBinder binder) {
        SplashActivity splashActivity = this.activity;
        IUpdateCheckService service = IUpdateCheckService.Stub.asInterface(binder);
        splashActivity.updateCheckService = service;
        IUpdateCheckService updateCheckService = this.activity.updateCheckService;
        Intrinsics.checkNotNull(updateCheckService);
        long versionCode;
        try {
            versionCode = updateCheckService.getVersionCode("ir.welsaza.wellevex.people");
        } catch (RemoteException e) {
            // A remote failure is wrapped in an unchecked exception, so on that path the
            // continuation is not resumed at all.
            throw new RuntimeException(e);
        }
        if (versionCode < 0) {
            this.continuation.resumeWith(null);
        } else {
            this.continuation.resumeWith(Long.valueOf(versionCode));
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        this.activity.updateCheckService = null;
    }

    public BazaarServiceConnection(Continuation continuation, SplashActivity splashActivity) {
        this.continuation = continuation;
        this.activity = splashActivity;
    }
}
