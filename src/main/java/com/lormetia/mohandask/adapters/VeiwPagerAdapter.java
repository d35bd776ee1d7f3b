/*
 * Gives a ViewPager one page per Slider, each page inflated fresh with that Slider's image, title
 * and content. instantiateItem builds the page, adds it to the container and returns the View
 * itself as the page's key. isViewFromObject compares by that identity, and destroyItem removes
 * the same View.
 */
package com.lormetia.mohandask.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.squareup.picasso.Picasso;
import com.lormetia.mohandask.R;
import com.lormetia.mohandask.pojo.Slider;

import java.util.List;

public class VeiwPagerAdapter extends PagerAdapter {
 final private Context context;
 final private List<Slider> sliderContent;
  private LayoutInflater layoutInflater;


    public VeiwPagerAdapter(Context context, List<Slider> sliderContent) {
        this.context = context;
        this.sliderContent = sliderContent;

    }

    @Override
    public int getCount() {
        return sliderContent.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The key returned by instantiateItem is the page View itself, so checking reference
        // identity is enough.
        return (view == object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The inflater is fetched again for every page and kept in the field, where it is
        // overwritten each time.
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.view_pager_custom_layout, null);
        ImageView imageView = view.findViewById(R.id.imageView);
        TextView title = view.findViewById(R.id.title);
        TextView content = view.findViewById(R.id.content);


        // The image loads only when the path is non-null and does not end in "/". Any other path
        // leaves the ImageView as it was inflated.
        if(sliderContent.get(position).getImage()!=null && !sliderContent.get(position).getImage().endsWith("/")) {
            Picasso.get().load(sliderContent.get(position).getImage()).fit().centerCrop().into(imageView);
        }
        title.setText(sliderContent.get(position).getTitle());
        content.setText(sliderContent.get(position).getContent());

        // The PagerAdapter contract makes instantiateItem attach the View it returns to the
        // container.
        container.addView(view, 0);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the View that instantiateItem returned for this position.
        container.removeView((View) object);
    }

}
