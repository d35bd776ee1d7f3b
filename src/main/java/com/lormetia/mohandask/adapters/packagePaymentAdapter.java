/*
 * Lists payment Package entries, each row showing its cost and its duration as text. A tap on a
 * row is passed to a RecyclerViewPackageClickListener with that row's layout position. The
 * listener is stored in a static field, so all instances share one listener. That is the listener
 * given to the adapter constructed most recently.
 */
package com.lormetia.mohandask.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lormetia.mohandask.R;

import java.util.List;

public class packagePaymentAdapter extends RecyclerView.Adapter<packagePaymentAdapter.ViewHolder> {
private List<com.lormetia.mohandask.pojo.Package> packagesList;

private static RecyclerViewPackageClickListener itemListener;
private static List<Button>buttonList;
public packagePaymentAdapter(List<com.lormetia.mohandask.pojo.Package> listdata, RecyclerViewPackageClickListener itemListener) {
        this.packagesList = listdata;
        // Because itemListener is static, this assignment also changes what earlier instances
        // call.
        packagePaymentAdapter.itemListener = itemListener;
        }

@Override
public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.package_payment_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(listItem);
        return viewHolder;
        }

@Override
public void onBindViewHolder(ViewHolder holder, final int position) {

        holder.packagePrice.setText(packagesList.get(position).getCost());

        holder.packageTime.setText(packagesList.get(position).getDuration());

        holder.relativeLayout.setOnClickListener(view -> {
        });
        }


@Override
public int getItemCount() {
        return packagesList.size();
        }

class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    @BindView(R.id.packageTime1)
    TextView packageTime;
    @BindView(R.id.packagePrice1)
    TextView packagePrice;
    @BindView(R.id.relativeLayout1)
    RelativeLayout relativeLayout;

    ViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The whole item view is the target for taps.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is where the row is laid out, for example 0 for the first package.
        itemListener.recyclerViewPackageListClicked(view, this.getLayoutPosition());
    }
}

public interface RecyclerViewPackageClickListener{
    void recyclerViewPackageListClicked(View v, int position);
}
}
