/*
 * Shows the main menu of report types and opens the chosen report screen on tap. It builds a list
 * of padded label strings and hands it, with a parallel icon array, to the shared list adapter. On
 * click it switches on the tapped label's text to start the matching activity. Some names differ
 * from the screens they open: Balance Request Report opens the fund request screen, and Insurance
 * Report opens GIBLReport.
 */
package com.service.lsdigital.ui.report;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;
import com.service.lsdigital.ui.report.adapters.ReportsListAdapter;
import com.service.lsdigital.ui.report.addBalanceReport.AddBalanceReportActivity;
import com.service.lsdigital.ui.report.bbpsreport.BBPSReportActivity;
import com.service.lsdigital.ui.report.bbpsreport.LICReport;
import com.service.lsdigital.ui.report.commissionReport.CommissionReportActivity;
import com.service.lsdigital.ui.report.fundRequestReport.FundRequestReportActivity;
import com.service.lsdigital.ui.report.giblreport.GIBLReport;
import com.service.lsdigital.ui.report.rechargeUtitlityReport.RechargeReportActivity;
import com.service.lsdigital.ui.report.revertBalanceReport.RevertBalanceReportActivity;
import com.service.lsdigital.ui.report.transactionReport.AllTransactionReportActivity;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;

public class ReportListActivity extends AppCompatActivity {

    private SessionManager mSessionManager;
    private ImageView mBack;
    private RecyclerView mReportsList;
    /**
     * Labels double as switch keys in onClick, spaces included. The text here and the case text
     * must change together, or the row stops opening anything.
     */
    private ArrayList<String> mReports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        mSessionManager = new SessionManager(ReportListActivity.this);
        initViews();
    }

    private void initViews() {
        mBack = findViewById(R.id.img_back);
        mReportsList = findViewById(R.id.view_report_list);

        // The back image is made visible here, and a tap simply runs the normal back navigation.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order of these nine adds sets the row order. It is also the order in which icons are
        // taken from the array below.
        mReports = new ArrayList<>();
        mReports.add(" Recharge Report ");
        mReports.add(" Transaction Report ");
        mReports.add(" Commission Report ");
        mReports.add(" Balance Request Report ");
        mReports.add(" Add Balance Report ");
        mReports.add(" Revert Balance Report ");
        mReports.add(" BBPS Report ");

        // The Insurance and LIC rows, like BBPS, take the recharge icon in the array below.
        mReports.add(" Insurance Report ");
        mReports.add(" LIC Report ");


        // Drawables pair with labels by index. For example, index 0 gives Recharge Report
        // ic_rechargeutility, and index 1 gives Transaction Report ic_transactionreport.
        ReportsListAdapter mAdapter = new ReportsListAdapter(mReports, ReportListActivity.this, new int[]{R.drawable.ic_rechargeutility, R.drawable.ic_transactionreport, R.drawable.ic_commisionreport, R.drawable.ic_balanrequestreportdownline, R.drawable.ic_addblancereport, R.drawable.ic_revertblancereport,R.drawable.ic_rechargeutility,R.drawable.ic_rechargeutility,R.drawable.ic_rechargeutility,R.drawable.ic_rechargeutility});
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mReportsList.setLayoutManager(mLinearLayoutManager);
        mReportsList.setAdapter(mAdapter);

        // Taps are caught by a touch listener on the recycler view, which passes the tapped row's
        // position. Long presses do nothing.
        mReportsList.addOnItemTouchListener(new RecyclerTouchListener(this, mReportsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The cases appear in a different order from the list, which has no effect because
                // matching is by the label's text.
                switch (mReports.get(position)) {
                    case " Recharge Report ":
                        startActivity(new Intent(ReportListActivity.this, RechargeReportActivity.class));
                        break;
                    case " Commission Report ":
                        startActivity(new Intent(ReportListActivity.this, CommissionReportActivity.class));
                        break;

                    // This row leads to the fund request screen rather than a screen named for
                    // balance requests.
                    case " Balance Request Report ":
                        startActivity(new Intent(ReportListActivity.this, FundRequestReportActivity.class));
                        break;
                    case " Add Balance Report ":
                        startActivity(new Intent(ReportListActivity.this, AddBalanceReportActivity.class));
                        break;
                    case " Revert Balance Report ":
                        startActivity(new Intent(ReportListActivity.this, RevertBalanceReportActivity.class));
                        break;

                    case " Transaction Report ":
                        startActivity(new Intent(ReportListActivity.this, AllTransactionReportActivity.class));
                        break;

                    case " BBPS Report ":
                        startActivity(new Intent(ReportListActivity.this, BBPSReportActivity.class));
                        break;

                    // The Insurance row opens GIBLReport, and the LIC row below opens LICReport
                    // from the BBPS report package.
                    case " Insurance Report ":
                        startActivity(new Intent(ReportListActivity.this, GIBLReport.class));
                        break;

                    case " LIC Report ":
                        startActivity(new Intent(ReportListActivity.this, LICReport.class));
                        break;

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

}
