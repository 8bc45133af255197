/*
 * Shows drawer entries built from DrawerItemDto items and navigates when one is tapped. Each row
 * displays the module name and carries the item's title as its tag. onClick reads that tag as the
 * fragment key and asks an anonymous user to sign in before the loyalty system opens. In every
 * other case it swaps in the fragment and closes the drawer.
 */
package com.talrafen.estore.drawer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.R;
import com.talrafen.estore.application.EstoreApplication;
import com.talrafen.estore.auth.dialog.AuthRequestDialog;
import com.talrafen.estore.auth.listener.AuthRequestDialogListener;
import com.talrafen.estore.cache.UserManager;
import com.talrafen.estore.main.MainActivity;
import com.talrafen.estore.main.model.DrawerItemDto;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.List;

public class DrawerListAdapter extends ArrayAdapter<DrawerItemDto> implements View.OnClickListener {

    private List<DrawerItemDto> itemList;
    private int layoutId;
    private Context context;

    public DrawerListAdapter(Context context, int layoutId, List<DrawerItemDto> itemList) {
        super(context, layoutId, itemList);

        this.context = context;
        this.itemList = itemList;
        this.layoutId = layoutId;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // A fresh row is inflated on every call, with no reuse of the given view, and the cast
        // needs the context to be an Activity.
        view = ((Activity) context).getLayoutInflater().inflate(layoutId, parent, false);
        // The tag holds the title, not the shown module name; onClick uses it as the key passed to
        // FragmentFactory.
        view.setTag(itemList.get(position).getTitle());
        view.setOnClickListener(this);
        TextView tv = (TextView) view.findViewById(R.id.dw_item_text);
        tv.setText(itemList.get(position).getModuleName());
        view.setTag(itemList.get(position).getTitle());
        return view;
    }

    @Override
    public void onClick(View view) {
        String tag = (String) view.getTag();
        // Only the loyalty system entry is gated: a token equal to the anonymous token or an empty
        // token counts as not signed in.
        if (tag != null && tag.equals("loyaltysystem")) {
            String token = EstoreApplication.getEstoreApplicationContext().getResources().getString(R.string.anonymous_token);

            if(UserManager.getInstance().getToken().equals(token) || UserManager.getInstance().getToken().equals("")) {
                AuthRequestDialog dialog = new AuthRequestDialog();
                // OK sends the user to authorization through the main activity, which is checked
                // for null before use.
                dialog.setListener(new AuthRequestDialogListener() {
                    @Override
                    public void onOkBtnClick() {
                        if(EstoreApplication.getMainActivity() != null) {
                            EstoreApplication.getMainActivity().forwardToAuthorizationActivity();
                        }
                    }
                });

                if(EstoreApplication.getMainActivity() != null) {
                    dialog.showDialog(EstoreApplication.getMainActivity());
                }
                // Returning here leaves the drawer open and skips navigation until the user signs
                // in.
                return;
            }
        }

        // The tag is the fragment key, passed with true to replaceIfNotVisible; closing the drawer
        // afterwards needs the context to be MainActivity.
        FragmentFactory.replaceIfNotVisible(tag, (FragmentActivity) context, null, true);
        ((MainActivity)context).hideNavigationDrawer();
    }
}
