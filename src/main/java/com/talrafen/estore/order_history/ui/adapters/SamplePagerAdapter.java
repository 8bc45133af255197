/*
 * Pager adapter that creates each page as a PhotoView filling the container and removes it again
 * on destroy. The page view doubles as its own key, so isViewFromObject compares by identity. The
 * Picasso instance comes from OrderHistoryManager when the adapter is constructed.
 */
package com.talrafen.estore.order_history.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.talrafen.estore.order_history.model.OrderHistoryItem;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.photo_view.PhotoView;
import com.squareup.picasso.Picasso;

public class SamplePagerAdapter extends PagerAdapter {

    private OrderHistoryItem mOrderHistoryItem;
    private View mProgressView;
    private Picasso mPicasso = OrderHistoryManager.getInstance().getPicassoDownloader();

    public SamplePagerAdapter(OrderHistoryItem orderHistoryItem,
                              View progressView) {
        mOrderHistoryItem = orderHistoryItem;
        mProgressView = progressView;
    }

    @Override
    public int getCount() {
        if (mOrderHistoryItem == null) {
        }
        return 0;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        // The view is added at full width and height, then returned as the key for this position.
        PhotoView view = new PhotoView(container.getContext());
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned from instantiateItem, so it can be cast and removed
        // directly.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // Identity comparison works because instantiateItem returns the page view itself.
        return view == o;
    }

}
