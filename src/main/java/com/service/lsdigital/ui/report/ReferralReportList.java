/*
 * Shows a fixed menu of report names for the referral section and opens the matching report screen
 * when a row is tapped. The same names list feeds the adapter for display and is read again in the
 * click handler. The handler switches on the tapped name's exact text to choose the activity.
 * Icons come from a parallel array, matched to the names by position.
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
import com.service.lsdigital.ui.referralUser.SettlementReportActivityRefer;
import com.service.lsdigital.ui.report.adapters.ReportsListAdapter;
import com.service.lsdigital.ui.report.addBalanceReport.AddBalanceReportActivity;
import com.service.lsdigital.ui.report.fundRequestReport.FundRequestReportActivity;
import com.service.lsdigital.ui.report.rechargeUtitlityReport.RechargeReportActivity;
import com.service.lsdigital.ui.report.transactionReport.AllTransactionReportActivity;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;

public class ReferralReportList extends AppCompatActivity {

    private SessionManager mSessionManager;
    private ImageView mBack;
    private RecyclerView mReportsList;
    /**
     * Row labels, padded with spaces. The same strings are the switch keys in onClick, so an edit
     * to a label must be copied to its case, or tapping that row does nothing.
     */
    private ArrayList<String> mReports;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        mSessionManager = new SessionManager(ReferralReportList.this);
        initViews();
    }

    private void initViews() {
        mBack = findViewById(R.id.img_back);
        mReportsList = findViewById(R.id.view_report_list);

        // The back image is made visible before its listener is attached. A tap runs the normal
        // back navigation.
        mBack.setVisibility(View.VISIBLE);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The order of the adds sets the row order and must follow the order of the icon array
        // below.
        mReports = new ArrayList<>();
        mReports.add(" Recharge Report ");
        mReports.add(" Add Balance Report ");
        mReports.add(" All Transaction Report ");
        mReports.add(" Fund Request Report ");
        mReports.add(" Settlement Report ");
        mReports.add(" ADD UPI Balance Status Check Report ");
        mReports.add(" CSC REPORT ");

        // Icons pair with labels by index: the first drawable goes with Recharge Report, the fifth
        // with Settlement Report. Adding or moving a label needs the same change here.
        ReportsListAdapter mAdapter = new ReportsListAdapter(mReports, ReferralReportList.this, new int[]{R.drawable.rechargeutility, R.drawable.addbalancereport, R.drawable.transctionreport, R.drawable.balancerequest, R.drawable.settelment, R.drawable.addbalancereport,R.drawable.addbalancereport});
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(this);
        mReportsList.setLayoutManager(mLinearLayoutManager);
        mReportsList.setAdapter(mAdapter);

        // Taps are caught by a touch listener on the whole recycler view, not in the adapter. It
        // passes the tapped row's position.
        mReportsList.addOnItemTouchListener(new RecyclerTouchListener(this, mReportsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // Dispatch goes by label text, not position. Reordering the list keeps each row
                // opening the same screen, and a label with no case opens nothing.
                switch (mReports.get(position)) {
                    case " Recharge Report ":
                        startActivity(new Intent(ReferralReportList.this, RechargeReportActivity.class));
                        break;
                    case " Add Balance Report ":
                        startActivity(new Intent(ReferralReportList.this, AddBalanceReportActivity.class));
                        break;
                    case " All Transaction Report ":
                        startActivity(new Intent(ReferralReportList.this, AllTransactionReportActivity.class));
                        break;

                    case " Fund Request Report ":
                        startActivity(new Intent(ReferralReportList.this, FundRequestReportActivity.class));
                        break;
                    case " Settlement Report ":
                        startActivity(new Intent(ReferralReportList.this, SettlementReportActivityRefer.class));
                        break;


                    // The UPI status row opens AddUpiBalanceReport. The CSC row opens
                    // ServiceReport, the date-range report in this package.
                    case " ADD UPI Balance Status Check Report ":
                        startActivity(new Intent(ReferralReportList.this, AddUpiBalanceReport.class));
                        break;

                    case " CSC REPORT ":
                        startActivity(new Intent(ReferralReportList.this, ServiceReport.class));
                        break;

                    case " BBPS Report ":
                        break;

                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

}
