package app.util;

import java.util.Date;
import java.util.Objects;

import q.e.b.h.e.k.h;
import q.e.b.h.e.k.h0;
import q.e.b.h.e.k.i;
import q.e.b.h.e.k.m_2;
import q.e.b.h.e.k.n_2;
import q.e.b.h.e.k.u_2;

public final class CrashlyticsTree extends y.a.a.b {

    @Override
    public boolean e(final String tag, final int priority) {
        // Only priority 6 (android.util.Log.ERROR) and above is accepted.
        return priority >= 6;
    }

    @Override
    public void f(int priority, String tag, String message, Throwable t) {
        q.e.b.c firebaseApp = q.e.b.c.b();
        firebaseApp.a();
        q.e.b.h.d crashlytics = firebaseApp.d_4.a(q.e.b.h.d.class);
        // Throws NullPointerException with this message when the Crashlytics component is absent.
        Objects.requireNonNull(crashlytics, "FirebaseCrashlytics component is not present.");
        String msg = tag + ": " + message;
        // Append the message to the Crashlytics log
        h0 core = crashlytics.a;
        // The log time is stored relative to core.d rather than as wall-clock time.
        long timestamp = System.currentTimeMillis() - core.d;
        u_2 controller = core.g;
        controller.f.b(new m_2(controller, timestamp, msg));
        // The message is always logged, and a throwable is recorded only when one is passed.
        if (t != null) {
            // Record the throwable as a non-fatal exception
            u_2 exceptionController = crashlytics.a.g;
            Thread thread = Thread.currentThread();
            Date date = new Date();
            h worker = exceptionController.f;
            n_2 task = new n_2(exceptionController, date, t, thread);
            worker.b(new i(worker, task));
        }
    }
}
