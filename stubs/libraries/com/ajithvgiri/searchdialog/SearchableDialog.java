/*
 * Filters case-insensitively by substring and rebuilds mShown and the adapter's titles together,
 * so the clicked index `which` picks the matching item from mShown. The listener is read at click
 * time, so it may be set after construction, even after show().
 */
package com.ajithvgiri.searchdialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.ArrayAdapter;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * Stand-in for the search dialog library's dialog, which no registry here serves: a titled list
 * of the items under a search box that keeps only the titles holding its text; a pick calls
 * OnSearchItemSelected with its position in the list as shown, and the item.
 */
public class SearchableDialog {
    private final AlertDialog.Builder mBuilder;
    private final ArrayList<SearchListItem> mItems;
    private final ArrayList<SearchListItem> mShown = new ArrayList<>();
    private final ArrayAdapter<String> mTitles;
    private OnSearchItemSelected mOnSearchItemSelected;
    private AlertDialog mDialog;

    public SearchableDialog(Context context, ArrayList<SearchListItem> items, String title) {
        mItems = items;
        mTitles = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        filter("");
        EditText search = new EditText(context);
        search.setId(android.R.id.edit);
        search.setHint("Search");
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                filter(s.toString());
            }
        });
        mBuilder = new AlertDialog.Builder(context).setTitle(title).setView(search).setAdapter(mTitles, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (mOnSearchItemSelected != null) {
                    mOnSearchItemSelected.onClick(which, mShown.get(which));
                }
            }
        });
    }

    private void filter(String text) {
        mShown.clear();
        mTitles.clear();
        for (SearchListItem item : mItems) {
            if (item.getTitle().toLowerCase().contains(text.toLowerCase())) {
                mShown.add(item);
                mTitles.add(item.getTitle());
            }
        }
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
