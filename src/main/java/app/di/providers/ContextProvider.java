/*
 * Supplies the application-wide Context from the held Application. Returning
 * getApplicationContext() rather than a component context gives injected objects a context that
 * lives as long as the process. A null result fails the Kotlin non-null check before any caller
 * receives it.
 */
package app.di.providers;

import android.content.Context;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class ContextProvider implements Provider {
    public final ApplicationHolder applicationHolder;

    public ContextProvider(ApplicationHolder applicationHolder) {
        this.applicationHolder = applicationHolder;
    }

    /**
     * @return {@link Context} from {@link android.app.Application}
     */
    @Override
    public Object get() {
        Context applicationContext = this.applicationHolder.application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "application.applicationContext");
        return applicationContext;
    }
}
