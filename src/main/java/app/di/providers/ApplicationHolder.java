package app.di.providers;

import android.app.Application;

/**
 * Carries the Application so providers can reach its application context.
 */
public final class ApplicationHolder {

    public final Application application;

    public ApplicationHolder(Application application) {
        t.y.c.j.e(application, "application");
        this.application = application;
    }
}
