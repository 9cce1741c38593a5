/*
 * Forwards clicks on the view it is attached to into the stored area-park activity, which runs its
 * date search.
 */
package app.wellevex.handlers;

import android.view.View;

import ir.welsaza.wellevex.people.activity.AreaParkActivity;

public final class AreaParkClickListener implements View.OnClickListener {
    public final AreaParkActivity activity;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        this.activity.searchByDate();
    }

    public AreaParkClickListener(AreaParkActivity areaParkActivity) {
        this.activity = areaParkActivity;
    }
}
