package com.ajithvgiri.searchdialog;

/**
 * Stand-in for the search dialog library's list item, which no registry here serves: the title
 * shown (the app gives every item the same id, which nothing reads).
 */
public class SearchListItem {
    private final String title;

    public SearchListItem(int id, String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
