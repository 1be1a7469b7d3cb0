package com.service.lsdigital.ui.report.addBalanceReport;

import android.content.Context;

import com.service.lsdigital.ui.report.adapters.ReportRowAdapter;
import com.service.lsdigital.ui.report.addBalanceReport.model.MainArrayAddBalanceItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Add-balance rows. filter narrows, in place, the list it was given, so a position on screen is
 * the same position in that list.
 */
public class AddBalanceReportApdater extends ReportRowAdapter<MainArrayAddBalanceItem> {
    private final List<MainArrayAddBalanceItem> mAllItems;

    public AddBalanceReportApdater(List<MainArrayAddBalanceItem> items, Context context) {
        super(items);
        mAllItems = new ArrayList<>(items);
    }

    @Override
    protected String rowText(MainArrayAddBalanceItem item) {
        return item.getTxnDate() + "\n" + item.getTxnNo() + "\n" + item.getUserName() + "\nAmount : " + item.getTxnAmount();
    }

    /**
     * Keeps the rows whose text holds the given text, ignoring case; an empty text keeps all.
     */
    public void filter(String text) {
        String wanted = text.toLowerCase(Locale.ROOT);
        mItems.clear();
        for (MainArrayAddBalanceItem item : mAllItems) {
            if (rowText(item).toLowerCase(Locale.ROOT).contains(wanted)) {
                mItems.add(item);
            }
        }
        notifyDataSetChanged();
    }
}
