/*
 * Shows clinical news entries as list rows with a title and a date, and opens a detail screen when
 * a row is tapped. The row count and the row contents come from the model list given to the
 * constructor, not from the ArrayAdapter's own storage. getView fills each row from the model at
 * its position and attaches a click listener holding that position, which starts Rowlayoutdata
 * with the entry's description and title as string extras.
 */
package com.lorvovel.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lorvovel.R;
import com.lorvovel.model.ClinicalNewsModel;

import java.util.ArrayList;

public class CustAdapterMedicalNews extends ArrayAdapter<MedicalNewsItem> {
    Context mcontext;
    ArrayList<ClinicalNewsModel> ArrayListtitle_Model;
    ClinicalNewsModel clinicalnewsmodel;
    MedicalNewsItem medicalnewsiteam;
    TextView txtTitle, date;

    public CustAdapterMedicalNews(Context context, int medicallistview,
    ArrayList<ClinicalNewsModel> arrayListtitle_Model) {
        // No objects are passed up, so the base adapter's list stays empty and getCount below must
        // supply the size.
        super(context, medicallistview);
        this.mcontext = context;
        this.ArrayListtitle_Model = arrayListtitle_Model;
    }

    public int getCount() {
        return ArrayListtitle_Model.size();
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {


            LayoutInflater vi = (LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            v = vi.inflate(R.layout.medical_news_list_item, null);

        }
        txtTitle = (TextView) v.findViewById(R.id.tv_medical_news_list);

        date = (TextView) v.findViewById(R.id.datevalue);
        clinicalnewsmodel = ArrayListtitle_Model.get(position);
        txtTitle.setText(clinicalnewsmodel.news_title);
        date.setText(clinicalnewsmodel.date);
        // A fresh listener per bind keeps a recycled row pointing at the position it now shows.
        v.setOnClickListener(new OnItemClickListener(position));
        return v;
    }

    private class OnItemClickListener implements View.OnClickListener {
        private int mPosition;

        OnItemClickListener(int position) {
            mPosition = position;
        }

        @Override
        public void onClick(View arg0) {
            clinicalnewsmodel = ArrayListtitle_Model.get(mPosition);
            Intent newIntent = new Intent(mcontext, Rowlayoutdata.class);
            // Concatenating with an empty string turns a null field into the text "null".
            newIntent.putExtra("description", "" + clinicalnewsmodel.news_discription);
            newIntent.putExtra("title", "" + clinicalnewsmodel.news_title);
            mcontext.startActivity(newIntent);
        }
    }


}
