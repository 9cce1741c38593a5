/*
 * Lists per-area debts, each row showing the area name after a fixed text prefix, the amount
 * formatted by PriceFormatter and the park count after another fixed prefix. A tap on a row goes
 * through an AreaDebtClickListener, which reaches back to this adapter through its view holder and
 * passes that row's AreaDebt to the onClick callback given at construction.
 */
package app.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.format.PriceFormatter;
import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.AreaDebt;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class AreaDebtAdapter extends RecyclerView.Adapter<AreaDebtAdapter.AreaDebtViewHolder> {
    public final Function1<AreaDebt, Unit> onClick;
    public List<AreaDebt> items;

    @SuppressWarnings("unchecked")
    public AreaDebtAdapter(Function1<? super AreaDebt, Unit> onClick) {
        // The cast narrows the wildcard so the callback can be stored and invoked with an
        // AreaDebt; a function that accepts a supertype of AreaDebt accepts any AreaDebt.
        this.onClick = (Function1<AreaDebt, Unit>) onClick;
        items = CollectionsKt.emptyList();
    }

    @Override
    public AreaDebtViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_area_debt, parent, false);
        return new AreaDebtViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(AreaDebtViewHolder holder, int position) {
        AreaDebt areaDebt = items.get(position);
        TextView textViewArea = (TextView) holder.itemView.findViewById(R.id.textViewArea);
        textViewArea.setText("\u0634\u0647\u0631 " + areaDebt.getAreaName());
        TextView textViewAmount = (TextView) holder.itemView.findViewById(R.id.textViewAmount);
        textViewAmount.setText(PriceFormatter.formatPrice(areaDebt.getAmount()));
        TextView textViewParkCount = (TextView) holder.itemView.findViewById(R.id.textViewParkCount);
        textViewParkCount.setText("\u062a\u0639\u062f\u0627\u062f \u067e\u0627\u0631\u06a9: " + areaDebt.getParkCount());
        // A new listener is made on every bind, so a recycled row reports the debt it shows now,
        // not the one it was first bound to.
        holder.itemView.setOnClickListener(new AreaDebtClickListener(holder, areaDebt));
    }

    public final class AreaDebtViewHolder extends RecyclerView.ViewHolder {

        public AreaDebtViewHolder(View view) {
            super(view);
        }

        public AreaDebtAdapter getAdapter() {
            return AreaDebtAdapter.this;
        }
    }
}
