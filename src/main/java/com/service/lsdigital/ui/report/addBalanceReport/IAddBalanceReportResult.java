/*
 * ServiceCall casts its context to this interface and passes the reply, or null on failure.
 */
package com.service.lsdigital.ui.report.addBalanceReport;

import com.service.lsdigital.ui.report.addBalanceReport.model.AddBalanceReportResponse;

public interface IAddBalanceReportResult {
    void showAddBalanceResult(AddBalanceReportResponse mAddBalanceReportResponse);
}
