/*
 * Shows a growing set of Item entries, each as its name on a card with a cancel icon, and keeps
 * any Item id from appearing twice. fieldTextList and fieldIdList run in parallel, so index i in
 * one always matches index i in the other. For that reason every add and every remove touches both
 * lists at the same index. setfieldTextList appends an item, the cancel icon removes its own row,
 * and getfieldTextList reports the ids as text.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.Item;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FieldTextViewAdapter extends RecyclerView.Adapter<FieldTextViewAdapter.ViewHolder> {

    private List<Item> fieldTextList;
    private List<Integer> fieldIdList;
    /**
     * Refers to the adapter itself, so the holder's click lambda can call notifyItemRemoved on it.
     */
    private FieldTextViewAdapter me;

    public FieldTextViewAdapter() {
        me=this;
        this.fieldIdList=new ArrayList<>();
        this.fieldTextList = new ArrayList<>();
    }

  class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.fieldText1)
        TextView fieldText1;
        @BindView(R.id.fieldCancel1)
        ImageView fieldCancel1;
        @BindView(R.id.fieldCardView1)
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Removes the entry from both lists at the same index so text and id stay paired, then
            // tells the view which row went.
            // The adapter position counts removals not yet laid out; a row already removed has none.
            fieldCancel1.setOnClickListener(v -> {
                int position = getBindingAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                fieldTextList.remove(position);
                fieldIdList.remove(position);
                me.notifyItemRemoved(position);
            });

        }
    }

    @Override
    public FieldTextViewAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.field_text_item, parent, false);
        FieldTextViewAdapter.ViewHolder viewHolder = new FieldTextViewAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(FieldTextViewAdapter.ViewHolder holder, final int position) {
            holder.fieldText1.setText(fieldTextList.get(position).getName());
    }

    public void setfieldTextList(Item item) {

        // A duplicate id is ignored: adding ids 4, 7 and then 4 again leaves two rows.
        if (fieldIdList != null && !fieldIdList.contains(item.getId())) {
            fieldTextList.add(item);
            fieldIdList.add(item.getId());
            // The new item sits at the end, so its index is size minus one, for example 2 after
            // the third add.
            notifyItemInserted((fieldTextList.size() - 1));
        }
    }

    public String getfieldTextList() {
        // Gives the ids in the order they were added, as text like "[4, 7]", or "[]" when no items
        // remain.
        return Arrays.toString(fieldIdList.toArray());
    }

    @Override
    public int getItemCount() {
        return fieldTextList.size();
    }

}
