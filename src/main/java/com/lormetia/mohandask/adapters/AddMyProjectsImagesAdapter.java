/*
 * Shows a list of Projects as image cells, loading each image path through Picasso, cropped to fit
 * the cell. Every cell also has a cancel icon. The three-argument constructor can make that icon
 * visible and supply a listener that gets the icon's clicks with the cell's position. The list is
 * kept by reference and this class never changes it. After editing it, the caller must notify the
 * adapter.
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

public class AddMyProjectsImagesAdapter extends RecyclerView.Adapter<AddMyProjectsImagesAdapter.ViewHolder> {

    private List<Projects> projectsAdapterList;
    /**
     * When true, onBindViewHolder makes each bound cell's cancel icon visible.
     */
    private boolean delete = false;
    /**
     * Set by the three-argument constructor; the one-argument constructor leaves it null.
     */
    private RecyclerViewAddProjectsImagesClickListener itemListener;

    public AddMyProjectsImagesAdapter(List<Projects> listdata) {
        this.projectsAdapterList = listdata;
    }

    public AddMyProjectsImagesAdapter(List<Projects> listdata, boolean delete, RecyclerViewAddProjectsImagesClickListener itemListener) {
        this.projectsAdapterList = listdata;
        this.delete = delete;
        this.itemListener = itemListener;
    }

    @Override
    public AddMyProjectsImagesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the item view itself. The parent is
        // passed only so the item gets its layout params.
        View listItem = layoutInflater.inflate(R.layout.add_project_images_item, parent, false);
        AddMyProjectsImagesAdapter.ViewHolder viewHolder = new AddMyProjectsImagesAdapter.ViewHolder(listItem);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(AddMyProjectsImagesAdapter.ViewHolder holder, final int position) {
        // A null image path skips the load and clears what a recycled holder showed.
        if (projectsAdapterList.get(position).getImage_path() != null) {

            Picasso.get().load(projectsAdapterList.get(position).getImage_path()).centerCrop().fit().into(holder.projectImage);
        } else {
            Picasso.get().cancelRequest(holder.projectImage);
            holder.projectImage.setImageDrawable(null);
        }
        // The icon is shown only when delete is true; a false flag leaves its visibility as it
        // already is.
        if (delete)
            holder.imageCancel1.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return projectsAdapterList.size();
    }


    /**
     * The holder is an inner class, so onClick reads the adapter's itemListener at the moment of
     * the click.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        @BindView(R.id.imageView1)
        ImageView projectImage;
        @BindView(R.id.imageCancel1)
        ImageView imageCancel1;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            imageCancel1.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // An adapter built with the one-argument constructor has no listener, so clicks on the
            // icon do nothing.
            if (itemListener != null) {
                // The layout position is where the cell is laid out right now, for example 2 for
                // the third cell. It can differ from the adapter position while updates are
                // pending.
                itemListener.recyclerViewDeleteProjectsImagesClicked(view, getLayoutPosition());
            }
        }
    }

    /**
     * Receives the cancel icon that was tapped and the layout position of its cell.
     */
    public interface RecyclerViewAddProjectsImagesClickListener {
        void recyclerViewDeleteProjectsImagesClicked(View v, int position);
    }
}
