package com.ajithvgiri.searchdialog;

/**
 * Stand-in for the search dialog library's list item, which no registry here serves: an id and
 * the title shown.
 */
public class SearchListItem {
    private final int id;
    private final String title;

    public SearchListItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
