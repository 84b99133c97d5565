/*
 * Shows doctors as list rows, one per map in the data list, with the name, state and speciality
 * values. getView inflates a new row on every call without reusing the recycled view, and it
 * fetches the inflater from the context each time, so rows render whichever constructor was used.
 * getItem returns null and getItemId returns 0 for each position.
 */
package com.lorvovel.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lorvovel.R;

import java.util.ArrayList;
import java.util.HashMap;

public class DoctorListAdapter extends BaseAdapter {
    Context context;

    ArrayList<HashMap<String, String>> data;
    LayoutInflater inflater;
    HashMap<String, String> resultp = new HashMap<String, String>();
    boolean memCache = false;
    boolean fileCache = true;

    public DoctorListAdapter(Activity a, String s, ArrayList<HashMap<String, String>> d) {
        context = a;
        data = d;
        inflater = (LayoutInflater) a.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    /**
     * This constructor leaves inflater unset, and getView does not depend on it.
     */
    public DoctorListAdapter(Context a, ArrayList<HashMap<String, String>> d) {
        this.context = a;
        data = d;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflating against the parent with attachToRoot false applies its layout params without
        // adding the row, and the list adds the row itself.
        View itemView = inflater.inflate(R.layout.docter_item_view,
                viewGroup, false);

        TextView heading = (TextView) itemView.findViewById(R.id.nameTV);
        TextView timeTV = (TextView) itemView.findViewById(R.id.timeTV);
        TextView speciality = (TextView) itemView.findViewById(R.id.speciality);

        heading.setText(data.get(position).get("name"));
        timeTV.setText(data.get(position).get("state"));
        speciality.setText(data.get(position).get("Speciality"));
        return itemView;
    }

}
