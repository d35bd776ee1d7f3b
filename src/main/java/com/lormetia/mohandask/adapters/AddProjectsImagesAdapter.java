/*
 * Fills a RecyclerView with one image cell per Projects entry, each inflated from
 * image_profile_item. Picasso loads the entry's image path into the cell, center-cropped to the
 * view's size. The three-argument constructor can make each cell's cancel icon visible. It also
 * supplies the listener that is told which cell's icon was tapped. The adapter holds the caller's
 * list as given, so the caller must notify it after any change.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Picasso;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.Projects;

import java.util.List;

public class AddProjectsImagesAdapter extends RecyclerView.Adapter<AddProjectsImagesAdapter.ViewHolder> {

    private List<Projects> projectsAdapterList;
    /**
     * Only a true value changes anything: it makes the cancel icon visible as each cell is bound.
     */
    private boolean delete = false;
    /**
     * Set by the three-argument constructor; the one-argument constructor leaves it null.
     */
    private RecyclerViewAddProjectsImagesClickListener itemListener;

    public AddProjectsImagesAdapter(List<Projects> listdata) {
        this.projectsAdapterList = listdata;
    }

    public AddProjectsImagesAdapter(List<Projects> listdata, boolean delete, RecyclerViewAddProjectsImagesClickListener itemListener) {
        this.projectsAdapterList = listdata;
        this.delete = delete;
        this.itemListener = itemListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // The parent supplies layout params. attachToRoot stays false because RecyclerView
        // attaches the view.
        View listItem = layoutInflater.inflate(R.layout.image_profile_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // A null path clears whatever image the recycled holder last showed.
        if (projectsAdapterList.get(position).getImage_path() != null) {
            // fit() waits until the ImageView has been measured. centerCrop() then fills that size
            // and cuts off the overflow.
            Picasso.get().load(projectsAdapterList.get(position).getImage_path()).centerCrop().fit().into(holder.projectImage);
        } else {
            Picasso.get().cancelRequest(holder.projectImage);
            holder.projectImage.setImageDrawable(null);
        }
        if (delete)
            holder.imageCancel1.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return projectsAdapterList.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        @BindView(R.id.imageView1)
        ImageView projectImage;
        @BindView(R.id.imageCancel1)
        ImageView imageCancel1;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The holder listens to its own cancel icon. The row itself gets no click listener
            // here.
            imageCancel1.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // The listener is null with the one-argument constructor, and then a tap is ignored.
            if (itemListener != null) {
                // Passes the tapped view and its cell's layout position, for example 0 for the
                // first image.
                itemListener.recyclerViewDeleteProjectsImagesClicked(view, getLayoutPosition());
            }
        }
    }

    public interface RecyclerViewAddProjectsImagesClickListener{
        void recyclerViewDeleteProjectsImagesClicked(View v, int position);
    }
}
