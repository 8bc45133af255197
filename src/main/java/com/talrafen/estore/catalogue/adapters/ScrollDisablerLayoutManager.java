package com.talrafen.estore.catalogue.adapters;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * A vertical LinearLayoutManager whose scrolling can be switched off, for a list shown in full
 * inside another scrolling list.
 */
public class ScrollDisablerLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public ScrollDisablerLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
