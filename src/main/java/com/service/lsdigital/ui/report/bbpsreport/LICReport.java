/*
 * Reuses the whole transaction report screen and replaces only two hooks. The filter control opens
 * FilterDialogLic instead of FilterDialog, and rows load from getLicReport with the same
 * parameters, so the parent's date defaulting, loading and receipt handling apply unchanged.
 */
package com.service.lsdigital.ui.report.bbpsreport;

import com.service.lsdigital.network.APIServices;
import com.service.lsdigital.network.ListResponse;
import com.service.lsdigital.ui.report.transactionReport.AllTransactionReportActivity;
import com.service.lsdigital.ui.report.transactionReport.model.TransactionItem;
import com.service.lsdigital.utils.FilterDialogLic;

import retrofit2.Call;

/**
 * The user's LIC payments: the transaction report's screen, with FilterDialogLic.
 */
public class LICReport extends AllTransactionReportActivity implements FilterDialogLic.OnFilterClickListener {

    @Override
    protected void showFilter() {
        // The first argument gives the dialog its context and the second its listener; both are
        // this screen.
        new FilterDialogLic(this, this).show();
    }

    @Override
    protected Call<ListResponse<TransactionItem>> request(APIServices apiServices, String userId, String loginCode, String startDate,
                                                          String endDate, String txnType, String adminStatus, String txnOperator) {
        // Arguments pass through unchanged and in the same order, so the dates and filters from
        // the parent's onFilterClick reach the LIC endpoint as they would the transaction one.
        return apiServices.getLicReport(userId, loginCode, startDate, endDate, txnType, adminStatus, txnOperator);
    }
}
