/*
 * Typed list response for add-balance rows; getMainArrayAddBalance returns the inherited
 * getMainArray list as it is.
 */
package com.service.lsdigital.ui.report.addBalanceReport.model;

import com.service.lsdigital.network.ListResponse;

import java.util.List;

public class AddBalanceReportResponse extends ListResponse<MainArrayAddBalanceItem> {

    public List<MainArrayAddBalanceItem> getMainArrayAddBalance() {
        return getMainArray();
    }
}
