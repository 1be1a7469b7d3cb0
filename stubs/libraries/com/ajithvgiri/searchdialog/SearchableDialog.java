package com.ajithvgiri.searchdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Stand-in for the search dialog library's dialog, which no registry here serves: a titled list
 * of the items (without the search box); a pick calls OnSearchItemSelected with its position.
 */
public class SearchableDialog {
    private final AlertDialog.Builder mBuilder;
    private final ArrayList<SearchListItem> mItems;
    private OnSearchItemSelected mOnSearchItemSelected;
    private AlertDialog mDialog;

    public SearchableDialog(Context context, ArrayList<SearchListItem> items, String title) {
        mItems = items;
        String[] titles = new String[items.size()];
        for (int i = 0; i < items.size(); i++) {
            titles[i] = items.get(i).getTitle();
        }
        mBuilder = new AlertDialog.Builder(context).setTitle(title).setItems(titles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnSearchItemSelected != null) {
                    mOnSearchItemSelected.onClick(which, mItems.get(which));
                }
            }
        });
    }

    public void setOnItemSelected(OnSearchItemSelected onSearchItemSelected) {
        mOnSearchItemSelected = onSearchItemSelected;
    }

    public void show() {
        mDialog = mBuilder.show();
    }

    public void dismiss() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }
}
