package app.ui.util;

import android.view.MotionEvent;
import android.view.View;

import t.y.c.j;

public final class ActionUpTouchListener implements View.OnTouchListener {
    public final t.y.b.a onActionUp;

    public ActionUpTouchListener(t.y.b.a onActionUp) {
        this.onActionUp = onActionUp;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        j.d(event, "event");
        // 1 is MotionEvent.ACTION_UP, so the callback fires only on release.
        if (event.getAction() == 1) {
            this.onActionUp.invoke();
        }
        // Every event is consumed, down and move included, not only the release.
        return true;
    }
}
