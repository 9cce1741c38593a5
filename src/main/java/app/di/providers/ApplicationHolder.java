/*
 * Wraps the Application and rejects null at construction, so providers can read its context
 * without further checks.
 */
package app.di.providers;

import android.app.Application;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationHolder {

    public final Application application;

    public ApplicationHolder(Application application) {
        Intrinsics.checkNotNullParameter(application, "application");
        this.application = application;
    }
}
