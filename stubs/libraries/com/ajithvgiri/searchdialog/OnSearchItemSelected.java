package com.ajithvgiri.searchdialog;

/**
 * Stand-in for the search dialog library's pick callback: the item's position in the list given
 * to the dialog, and the item.
 */
public interface OnSearchItemSelected {
    void onClick(int position, SearchListItem searchListItem);
}
