/*
 * Inflates the empty-favourites layout and sets the action bar title for the favourites module on
 * each resume.
 */
package com.talrafen.estore.favorites;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.talrafen.estore.R;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.Modules;

/**
 * Says that there are no favourite products yet.
 */
public class FavoritesEmptyFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_favorites_empty, container, false);
    }

    @Override
    public void onResume() {
        // Runs on every resume, so the title is set again each time the fragment returns to the
        // foreground. The cast needs the host activity to be MainActivity, or it throws.
        super.onResume();
        ((MainActivity) getActivity()).setActionBarTitleByModuleName(Modules.FAVORITES);
    }
}
