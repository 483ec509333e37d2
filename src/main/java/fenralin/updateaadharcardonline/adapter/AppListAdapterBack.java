/*
 * Adapts a list of AppList objects to a grid, inflating item_app only for new tiles and reusing
 * recycled ones, so each call only sets the name text.
 */
package fenralin.updateaadharcardonline.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import fenralin.updateaadharcardonline.R;
import fenralin.updateaadharcardonline.model.AppList;

/**
 * The exit screen's grid: one tile per app, showing its name.
 */
public class AppListAdapterBack extends BaseAdapter {

    private final Context context;
    /**
     * Kept by reference, not copied, so later changes to the caller's list show up here once the
     * grid is refreshed.
     */
    private final ArrayList<AppList> appList;

    public AppListAdapterBack(Context context, ArrayList<AppList> appList) {
        this.context = context;
        this.appList = appList;
    }

    @Override
    public int getCount() {
        return appList.size();
    }

    @Override
    public AppList getItem(int position) {
        return appList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view already holds an inflated item_app; attachToRoot false leaves adding the
        // view to the GridView.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_app, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tvAppName)).setText(getItem(position).getAppName());
        return convertView;
    }
}
