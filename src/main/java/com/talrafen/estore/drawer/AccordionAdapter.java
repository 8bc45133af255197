/*
 * Feeds an expandable drawer list: group rows show the strings in itemTitles, and each group's
 * child rows are the list stored in subitemTitles under that group's title. Group and child rows
 * reuse a passed-in view when there is one, and tapping any child opens the products fragment.
 */
package com.talrafen.estore.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talrafen.estore.R;
import com.talrafen.estore.utils.FragmentFactory;

import java.util.List;
import java.util.Map;

public class AccordionAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * Keyed by group title, so every title in itemTitles needs an entry here before the list asks
     * for that group's children.
     */
    private Map<String, List<String>> subitemTitles;
    private List<String> itemTitles;

    public AccordionAdapter(Context context, List<String> itemTitles, Map<String, List<String>> subitemTitles) {
        this.context = context;
        this.itemTitles = itemTitles;
        this.subitemTitles = subitemTitles;
    }

    @Override
    public int getGroupCount() {
        return itemTitles.size();
    }

    /*
    Number of subitems in the given group
     */
    @Override
    public int getChildrenCount(int positionX) {
        // Looks up the group's title first, then that title's list; for example, group 1 with
        // titles [A, B] gives the size of the list stored under B.
        return subitemTitles.get(itemTitles.get(positionX)).size();
    }

    @Override
    public Object getGroup(int position) {
        return itemTitles.get(position);
    }

    @Override
    public Object getChild(int positionX, int positionY) {
        return this.subitemTitles.get(itemTitles.get(positionX)).get(positionY);
    }

    /**
     * Ids are just positions, which shift when the lists change, so hasStableIds reports false.
     */
    @Override
    public long getGroupId(int position) {
        return position;
    }

    @Override
    public long getChildId(int positionX, int positionY) {
        return positionY;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        String title = (String) getGroup(groupPosition);
        // A row is inflated without a parent only when no recycled view is given; a recycled row
        // just gets the new text.
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.dw_list_item, null);
        TextView tv = (TextView)view.findViewById(R.id.dw_item_text);
        tv.setText(title);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
                             ViewGroup parent) {
        String title = (String) getChild(groupPosition, childPosition);
        if(view == null)
            view = LayoutInflater.from(context).inflate(R.layout.dw_list_subitem, null);
        // A new listener is attached on every bind. It ignores which child was tapped and always
        // opens the products fragment, and the cast needs the context to be a FragmentActivity.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FragmentFactory.replaceFragment("products", (FragmentActivity)context, null);
            }
        });
        TextView tv = (TextView)view.findViewById(R.id.dw_subitem_text);
        tv.setText(title);
        return view;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Returning true lets the list treat every child row as selectable.
        return true;
    }
}
