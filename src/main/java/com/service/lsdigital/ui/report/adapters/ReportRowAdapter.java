/*
 * Base adapter for report lists. It keeps the list it is given, inflates item_report_row for each
 * row, and asks the subclass through rowText for that row's single text.
 */
package com.service.lsdigital.ui.report.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;

import java.util.List;

/**
 * Report rows, one text each, shown from the list it is given.
 */
public abstract class ReportRowAdapter<T> extends RecyclerView.Adapter<ReportRowAdapter.MyViewHolder> {
    /**
     * The caller's list is kept, not copied, so changes a subclass or caller makes to it show once
     * notifyDataSetChanged is called.
     */
    protected final List<T> mItems;

    public ReportRowAdapter(List<T> items) {
        mItems = items;
    }

    protected abstract String rowText(T item);

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new MyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_report_row, parent, false));
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        holder.text.setText(rowText(mItems.get(position)));
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text;

        public MyViewHolder(View itemView) {
            super(itemView);
            text = itemView.findViewById(R.id.txt_row);
        }
    }
}
