/*
 * Shows the list of Setting entries given at construction as rows with an icon, a title and an
 * optional extra text. Each Setting carries its own click action, so the row listener calls that
 * action directly and the adapter holds no callback of its own.
 */
package app.transaction;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ir.welsaza.wellevex.people.R;
import ir.welsaza.wellevex.people.model.Setting;

import java.util.List;

public final class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.SettingViewHolder> {
    /**
     * Held by reference as given; the adapter neither copies nor changes it.
     */
    public final List<Setting> items;

    public SettingAdapter(List<Setting> items) {
        this.items = items;
    }

    @Override
    public SettingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_setting, parent, false);
        return new SettingViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(SettingViewHolder holder, int position) {
        Setting setting = items.get(position);
        ((ImageView) holder.itemView.findViewById(R.id.imageViewIcon)).setImageResource(setting.getIconId());
        TextView textViewTitle = (TextView) holder.itemView.findViewById(R.id.textViewTitle);
        textViewTitle.setText(setting.getTitle());
        // Visibility is set on every bind, not only when hiding, because a recycled row may have
        // shown extra text for an earlier Setting; GONE also removes the view's space from the
        // layout.
        holder.itemView.findViewById(R.id.textViewExtra).setVisibility(setting.getExtraText() != null ? View.VISIBLE : View.GONE);
        if (setting.getExtraText() != null) {
            TextView textViewExtra = (TextView) holder.itemView.findViewById(R.id.textViewExtra);
            textViewExtra.setText(setting.getExtraText());
        }
        holder.itemView.setOnClickListener(new SettingClickListener(setting));
    }

    public static final class SettingViewHolder extends RecyclerView.ViewHolder {

        public SettingViewHolder(View view) {
            super(view);
        }
    }
}
