/*
 * Touch listener that runs onActionUp when the finger lifts and returns true for every event. The
 * view's own touch handling, such as clicks and long presses, therefore never sees any of them.
 */
package app.ui.util;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionUpTouchListener implements View.OnTouchListener {
    public final Function0 onActionUp;

    public ActionUpTouchListener(Function0 onActionUp) {
        this.onActionUp = onActionUp;
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent event) {
        Intrinsics.checkNotNullExpressionValue(event, "event");
        // The callback fires only on release.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            this.onActionUp.invoke();
        }
        return true;
    }
}
