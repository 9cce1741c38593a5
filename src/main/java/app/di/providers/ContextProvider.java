package app.di.providers;

import android.content.Context;

public final class ContextProvider implements s.a.a {
    public final ApplicationHolder applicationHolder;

    public ContextProvider(ApplicationHolder applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    /**
     * @return {@link Context} from {@link android.app.Application}
     */
    @Override
    public Object get() {
        // Hands out the application context, not an activity context, so the value stays valid for
        // the whole process.
        Context applicationContext = this.applicationHolder.application.getApplicationContext();
        t.y.c.j.d(applicationContext, "application.applicationContext");
        return applicationContext;
    }
}
