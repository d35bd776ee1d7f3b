/*
 * Lists SocialItem names in social_item rows and forwards taps. Each holder sets its click
 * listener once, when it is created, and that listener reads the holder's position at tap time
 * before passing it to the RecyclerViewClickListener given to the constructor.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.SocialItem;

import java.util.List;

/**
 * One item per contact link, showing its name; a tap reports the item's position to the listener.
 */
public class SocialAdapter extends RecyclerView.Adapter<SocialAdapter.ViewHolder> {

    /**
     * Read on every bind and count; a null list makes getItemCount throw.
     */
    private final List<SocialItem> socialItems;
    private final RecyclerViewClickListener itemListener;

    public SocialAdapter(List<SocialItem> socialItems, RecyclerViewClickListener itemListener) {
        this.socialItems = socialItems;
        this.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.social_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.socialName.setText(socialItems.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return socialItems.size();
    }

    /**
     * An inner class rather than static, because the click lambda reads the adapter's
     * itemListener.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        final TextView socialName;

        ViewHolder(View itemView) {
            super(itemView);
            socialName = itemView.findViewById(R.id.socialName);
            // The position is read at click time, not bind time, so a recycled holder reports the
            // row it currently shows; it is RecyclerView.NO_POSITION (-1) while a layout is
            // pending.
            itemView.setOnClickListener(v -> itemListener.recyclerViewListClicked(v, getLayoutPosition()));
        }
    }

    /**
     * Receives the tapped row view and its layout position.
     */
    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(View v, int position);
    }
}
