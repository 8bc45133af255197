/*
 * Hosts the order-history screen. onCreate inflates a layout holding a fragment container, then
 * finds or creates the FragmentOrderHistory under its tag, gives it a new presenter and adds it to
 * that container. On back press, the manager's gallery is destroyed when the framework fragment
 * manager has no back-stack entries, and only then does the default back handling run.
 */
package com.talrafen.estore.order_history.ui.activities;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.talrafen.estore.R;
import com.talrafen.estore.base.ActivityUtil;
import com.talrafen.estore.order_history.model.OrderHistoryManager;
import com.talrafen.estore.order_history.presenter.OrderHistoryPresenter;
import com.talrafen.estore.order_history.ui.fragments.FragmentOrderHistory;

public class OrderHistoryActivity extends AppCompatActivity{

    FrameLayout fragmentContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_history);
        fragmentContainer = (FrameLayout) findViewById(R.id.gallery_fragment_container);
        setContent();
    }

    private void setContent() {
        // A fragment that was restored under the tag is reused, so a second copy is not created.
        FragmentOrderHistory fragment = (FragmentOrderHistory) getSupportFragmentManager().findFragmentByTag(FragmentOrderHistory.TAG);
        if (fragment == null) {
            fragment = new FragmentOrderHistory();
        }
        // A new presenter is attached every time, even to a reused fragment, so the presenter
        // always points at the fragment now shown.
        fragment.setPresenter(new OrderHistoryPresenter(fragment));
        ActivityUtil.addFragmentToActivity(getSupportFragmentManager(), fragment, R.id.gallery_fragment_container, FragmentOrderHistory.TAG);
    }

    @Override
    public void onBackPressed() {
        // The gallery is torn down only when this count is zero. Back presses that pop a
        // back-stack entry keep it.
        if (getFragmentManager().getBackStackEntryCount() == 0) {
            OrderHistoryManager.destroyGallery();
        }
        super.onBackPressed();
    }
}
