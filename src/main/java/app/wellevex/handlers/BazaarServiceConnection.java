package app.wellevex.handlers;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

import ir.welsaza.wellevex.people.activity.SplashActivity;

public final class BazaarServiceConnection implements ServiceConnection {
    public final SplashActivity activity;
    public final t.v.d continuation;

    @Override // android.content.ServiceConnection
    public void onServiceConnected(ComponentName component, IBinder binder) {
        SplashActivity splashActivity = this.activity;
        int stubConstant = q.d.a.a.a_2.a_4;
        q.d.a.a service;
        if (binder == null) {
            service = null;
        } else {
            IInterface queryLocalInterface = binder.queryLocalInterface("com.farsitel.bazaar.IUpdateCheckService");
            if (queryLocalInterface == null || !(queryLocalInterface instanceof q.d.a.a)) {
                service = new q.d.a.a.a_2.a_3(binder);
            } else {
                service = (q.d.a.a) queryLocalInterface;
            }
        }
        splashActivity.navigator = service;
        q.d.a.a navigator = this.activity.navigator;
        t.y.c.j.c(navigator);
        long versionCode = navigator.I("ir.welsaza.wellevex.people");
        if (versionCode < 0) {
            this.continuation.resumeWith(null);
        } else {
            this.continuation.resumeWith(Long.valueOf(versionCode));
        }
    }

    @Override // android.content.ServiceConnection
    public void onServiceDisconnected(ComponentName componentName) {
        this.activity.navigator = null;
    }

    public BazaarServiceConnection(t.v.d continuation, SplashActivity splashActivity) {
        this.continuation = continuation;
        this.activity = splashActivity;
    }
}
