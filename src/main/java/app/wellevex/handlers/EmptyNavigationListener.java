/*
 * Shared listener for re-selecting the current bottom-navigation item. Apart from a not-null check
 * it does nothing, so re-selection triggers no action.
 */
package app.wellevex.handlers;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import kotlin.jvm.internal.Intrinsics;

public final class EmptyNavigationListener implements BottomNavigationView.OnNavigationItemReselectedListener {
    /**
     * One instance can serve every view because the listener holds no state.
     */
    public static final EmptyNavigationListener INSTANCE = new EmptyNavigationListener();

    @Override // com.google.android.material.bottomnavigation.BottomNavigationView.OnNavigationItemReselectedListener
    public final void onNavigationItemReselected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "it");
    }
}
