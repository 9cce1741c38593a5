package app.wellevex.handlers;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public final class EmptyNavigationListener implements BottomNavigationView.a {
    public static final EmptyNavigationListener INSTANCE = new EmptyNavigationListener();

    @Override // com.google.android.material.bottomnavigation.BottomNavigationView.a
    public final void a(MenuItem it) {
        t.y.c.j.e(it, "it");
    }
}
