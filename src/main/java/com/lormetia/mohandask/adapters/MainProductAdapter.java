/*
 * Lists EngineerData rows. Each row shows the engineer's name, city, experience and bio, a star
 * rating, and a photo loaded through Picasso. It also holds a nested horizontal list of the
 * engineer's fields, built with ItemButtonAdapter. A tap anywhere on a row goes to the
 * RecyclerViewClickListener along with the row's layout position. changeList swaps in a new list,
 * and the caller then has to notify the adapter.
 */
package com.lormetia.mohandask.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.EngineerData;

import java.util.List;

public class MainProductAdapter extends RecyclerView.Adapter<MainProductAdapter.ViewHolder> {
    /**
     * Builds each nested list's LinearLayoutManager.
     */
    private Context mContext;
    private List<EngineerData> engineersList;
    private RecyclerViewClickListener itemListener;
    public MainProductAdapter(Context context, List<EngineerData> listdata, RecyclerViewClickListener itemListener) {
        this.engineersList = listdata;
        this.itemListener = itemListener;
        this.mContext = context;
    }

    /**
     * Only the reference changes here. RecyclerView redraws only after a notify call.
     */
    public void changeList(List<EngineerData> listdata) {
        this.engineersList = listdata;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.textView1)
        TextView textView1;
        @BindView(R.id.imageView1)
        ImageView imageView1;
        @BindView(R.id.imageView2)
        ImageView imageView2;
        @BindView(R.id.textView2)
        TextView textView2;
        @BindView(R.id.textView3)
        TextView textView3;
        @BindView(R.id.textView4)
        TextView textView4;
        @BindView(R.id.recyclerView1)
        RecyclerView recyclerView1;
        @BindView(R.id.ratingBar1)
        RatingBar ratingBar1;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Runs once per holder, because holders are reused across rows. With reverseLayout
            // true, the field buttons are laid out from the end, so in a left-to-right layout the
            // first field sits at the right.
            recyclerView1.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The listener is called on every tap, with the row's current layout position, for
            // example 3 for the fourth engineer shown.
            itemListener.recyclerViewListClicked(view, this.getLayoutPosition());

        }
    }

    @Override
    public MainProductAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.engineer_main_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MainProductAdapter.ViewHolder holder, final int position) {

        holder.textView1.setText(engineersList.get(position).getName());


        // With no city the text is emptied, so a recycled row keeps no other engineer's city.
        if (engineersList.get(position).getCity() != null) {
            holder.textView2.setText(engineersList.get(position).getCity().getName());
        } else {
            holder.textView2.setText("");
        }
        holder.textView3.setText(engineersList.get(position).getExperience());
        holder.textView4.setText(engineersList.get(position).getBio());


        // A null or empty rate gives 0 stars, while "3.5" gives 3.5 stars. Text that is not a
        // number makes parseFloat throw a NumberFormatException.
        float score=0.0f;
        if (engineersList.get(position).getRate() != null && !engineersList.get(position).getRate().isEmpty()) {
            score=Float.parseFloat(engineersList.get(position).getRate());
        }
        holder.ratingBar1.setRating(score);
        // Each bind creates a new ItemButtonAdapter, which replaces the one left from whatever
        // engineer the row showed before.
        holder.recyclerView1.setAdapter(new ItemButtonAdapter(engineersList.get(position).getFields()));
        // fit() delays the load until the ImageView has a size, and centerCrop() then fills that
        // size.
        Picasso.get().load(engineersList.get(position).getImage()).fit().centerCrop().into(holder.imageView1);
    }


    @Override
    public int getItemCount() {
        return engineersList.size();
    }

    public interface RecyclerViewClickListener {
        void recyclerViewListClicked(View v, int position);
    }
}
