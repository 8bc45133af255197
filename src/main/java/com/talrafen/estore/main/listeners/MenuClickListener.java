package com.talrafen.estore.main.listeners;

import android.view.View;

public interface MenuClickListener {
    void onMenuItemClick(View view);
}
