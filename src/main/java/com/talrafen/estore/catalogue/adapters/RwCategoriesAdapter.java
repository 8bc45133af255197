/*
 * Lists categories as data-bound rows and handles taps on them. Each row gets its category and
 * this adapter as click handler through the binding. A tap records the current level in
 * SpinnerStatesController and swaps in either another category screen or a product list. setImage
 * loads a category's picture with Picasso and sets the category's loading flag when it finishes.
 */
package com.talrafen.estore.catalogue.adapters;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.talrafen.estore.R;
import com.talrafen.estore.catalogue.SpinnerStatesController;
import com.talrafen.estore.catalogue.listeners.CategoryClickListener;
import com.talrafen.estore.catalogue.rest.CategoryDetails;
import com.talrafen.estore.common.utils.PathUtils;
import com.talrafen.estore.common.utils.StringUtils;
import com.talrafen.estore.databinding.ItemCategoryBinding;
import com.talrafen.estore.utils.FragmentFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import java.util.List;

public class RwCategoriesAdapter extends RecyclerView.Adapter<RwCategoriesAdapter.RwViewHolder> implements CategoryClickListener {

    private List<CategoryDetails> categoryList;
    private AppCompatActivity activity;

    /**
     * The activity is cast to AppCompatActivity here, so passing any other Activity fails at
     * construction. It is later handed to FragmentFactory for the fragment swap.
     */
    public RwCategoriesAdapter(List<CategoryDetails> categoryList, Activity activity) {
        this.categoryList = categoryList;
        this.activity = (AppCompatActivity) activity;
    }

    @Override
    public RwViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        ItemCategoryBinding binding = ItemCategoryBinding.inflate(LayoutInflater.from(viewGroup.getContext()), viewGroup, false);
        return new RwViewHolder(binding.getRoot());

    }

    @Override
    public void onBindViewHolder(RwViewHolder rwViewHolder, int i) {
        rwViewHolder.binding.setCategory(categoryList.get(i));
        rwViewHolder.binding.setClick(this);
    }

    @Override
    public int getItemCount() {
        return (categoryList.size());
    }

    public static class RwViewHolder extends RecyclerView.ViewHolder {

        private ItemCategoryBinding binding;

        public RwViewHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }
    }

    /**
     * Loads the category picture into the view, falling back to the default picture,
     * and hides the loading indicator once done.
     */
    public static void setImage(ImageView imageView, final CategoryDetails categoryDetails) {

        String picUrl = categoryDetails.getPicUrl();

        // Null and empty URLs go straight to the default picture without starting a Picasso load.
        if (picUrl != null && StringUtils.isNotEmptyString(picUrl)) {

            Picasso.with(imageView.getContext())
                    .load(categoryDetails.getPicUrl())
                    .error(VectorDrawableCompat.create(imageView.getContext().getResources(), R.drawable.default_picture, null))
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Both outcomes set the flag to GONE, so the loading indicator
                            // disappears even when Picasso shows the error picture instead.
                            categoryDetails.setIsPicLoaded(ProgressBar.GONE);
                        }

                        @Override
                        public void onError() {
                            categoryDetails.setIsPicLoaded(ProgressBar.GONE);
                        }
                    });
        } else {

            imageView.setImageDrawable(VectorDrawableCompat.create(imageView.getContext().getResources(), R.drawable.default_picture, null));
            categoryDetails.setIsPicLoaded(ProgressBar.GONE);
        }

    }

    /**
     * Builds the full path of the tapped category from its own path plus its name, and passes it
     * to the next fragment under category_path_key.
     */
    @Override
    public void onClick(CategoryDetails category) {


        String fragmentName;

        String categoryPath = PathUtils.appendToPath(category.getPath(), category.getName());

        Bundle bundle = new Bundle();
        bundle.putString("category_path_key", categoryPath);

        // A category with, say, three subcategories opens another category level, while one with
        // zero opens its product list.
        if (category.getnSubCategories() > 0) {
            fragmentName = "catalogue";
        } else {
               fragmentName = "products";
        }

        // The whole current list is pushed as one level and the tapped name as its breadcrumb
        // before the fragment is replaced. Both stacks therefore grow by one entry per tap.
        SpinnerStatesController.addState(categoryList);
        SpinnerStatesController.addLastSelectedCategory(category.getName());

        FragmentFactory.replaceFragment(fragmentName, activity, bundle);
    }
}
