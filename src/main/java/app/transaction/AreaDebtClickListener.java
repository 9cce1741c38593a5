/*
 * Forwards a click on an area debt row to the owning adapter's onClick callback, passing the
 * AreaDebt captured when the row was bound.
 */
package app.transaction;

import android.view.View;

import ir.welsaza.wellevex.people.model.AreaDebt;

public final class AreaDebtClickListener implements View.OnClickListener {
    public final AreaDebtAdapter.AreaDebtViewHolder holder;
    public final AreaDebt debt;

    public AreaDebtClickListener(AreaDebtAdapter.AreaDebtViewHolder holder, AreaDebt debt) {
        this.holder = holder;
        this.debt = debt;
    }

    @Override
    public void onClick(View view) {
        holder.getAdapter().onClick.invoke(debt);
    }
}
