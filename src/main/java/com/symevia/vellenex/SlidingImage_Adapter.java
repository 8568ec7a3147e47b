/*
 * Supplies ViewPager pages from a list of image resource ids. Each requested position gets a fresh
 * ImageView, which is added to the container and returned as the page's key object. destroyItem
 * removes that same view when the pager releases the page.
 */
package com.symevia.vellenex;

import android.app.Activity;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Carousel pages of the main menu: one image per page. A tap on a page opens its screen through
 * Menu_Principal.intents, with the page's position.
 */
public class SlidingImage_Adapter extends PagerAdapter {

    private final ArrayList<Integer> IMAGES;
    private final Context context;

    public SlidingImage_Adapter(Context context, ArrayList<Integer> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test works only because instantiateItem returns the ImageView itself as
        // the key, so a page view always matches its own key.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup view, final int position) {
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageResource(IMAGES.get(position));
        // The listener captures the final position argument, so each page reports the index it was
        // created for, however often the pager recreates pages.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Menu_Principal.intents((Activity) context, position);
            }
        });
        view.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The key object is the page view, so it can be cast and removed directly.
        container.removeView((View) object);
    }
}
