/*
 * Shows each field's name in an inflated item_button row. A null list counts as zero items, so
 * onBindViewHolder is never reached for it.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.Field;

import java.util.List;

/**
 * A row of an engineer's field names, one small button-like item each; a null list shows an empty
 * row.
 */
public class ItemButtonAdapter extends RecyclerView.Adapter<ItemButtonAdapter.ViewHolder> {

    /**
     * May be null; getItemCount's guard is enough because binding only happens for counted
     * positions.
     */
    private final List<Field> fields;

    public ItemButtonAdapter(List<Field> fields) {
        this.fields = fields;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_button, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.fieldName.setText(fields.get(position).getName());
    }

    @Override
    public int getItemCount() {
        // Example: a null list gives 0, and a list of three fields gives 3 rows.
        return fields == null ? 0 : fields.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView fieldName;

        ViewHolder(View itemView) {
            super(itemView);
            fieldName = itemView.findViewById(R.id.fieldName);
        }
    }
}
