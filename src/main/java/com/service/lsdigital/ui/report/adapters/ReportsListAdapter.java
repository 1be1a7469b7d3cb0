/*
 * Adapter for the menu list. It takes labels and a parallel array of drawable ids, and each row
 * shows the label and the icon at its position.
 */
package com.service.lsdigital.ui.report.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;

import java.util.ArrayList;

/**
 * Menu rows: each label with the icon at the same index.
 */
public class ReportsListAdapter extends RecyclerView.Adapter<ReportsListAdapter.MyViewHolder> {
    private final ArrayList<String> mReports;
    /**
     * Indexed like mReports, so it needs at least as many entries; a shorter array throws
     * ArrayIndexOutOfBoundsException when a later row binds.
     */
    private final int[] mIcons;

    public ReportsListAdapter(ArrayList<String> reports, Context context, int[] icons) {
        mReports = reports;
        mIcons = icons;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_list, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.name.setText(mReports.get(position));
        holder.icon.setImageResource(mIcons[position]);
    }

    @Override
    public int getItemCount() {
        // The row count follows the labels alone.
        return mReports.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        TextView name;

        /**
         * Looks up both views once, when the row is created, so binding only sets their content.
         */
        public MyViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.img_report_icon);
            name = itemView.findViewById(R.id.txt_report_name);
        }
    }
}
