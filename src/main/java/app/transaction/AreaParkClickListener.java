/*
 * Forwards a click on a park row to the onClick callback of the adapter behind the captured view
 * holder, passing the AreaPark fixed when the listener was made.
 */
package app.transaction;

import android.view.View;

import ir.welsaza.wellevex.people.model.AreaPark;

public final class AreaParkClickListener implements View.OnClickListener {
    public final AreaParkAdapter.AreaParkViewHolder holder;
    public final AreaPark park;

    public AreaParkClickListener(AreaParkAdapter.AreaParkViewHolder holder, AreaPark park) {
        this.holder = holder;
        this.park = park;
    }

    @Override
    public void onClick(View view) {
        holder.getAdapter().onClick.invoke(park);
    }
}
