/*
 * Shows the signed-in user's menu and opens the chosen screen. onCreate asks ServiceCall for the
 * profile details with the stored login, builds the four menu labels with their icons, and routes
 * each tap by the label at that position. The details arrive later in Result, which stores them
 * through SessionManager for the screens that read them.
 */
package com.service.lsdigital.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.profile.IProfileDetailsResult;
import com.service.lsdigital.ui.profile.ProfileActivityReferral;
import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;
import com.service.lsdigital.ui.report.NSDLReport;
import com.service.lsdigital.ui.report.ReferralReportList;
import com.service.lsdigital.ui.report.ReportListActivity;
import com.service.lsdigital.ui.report.adapters.ReportsListAdapter;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;

/**
 * Home after sign-in: the app's top-level screens. It loads the user's profile details once and
 * saves them for the screens that read them.
 */
public class HomeActivity extends AppCompatActivity implements IProfileDetailsResult {

    private SessionManager mSessionManager;
    /**
     * Kept as a field so the click handler can map a position back to its label.
     */
    private ArrayList<String> mScreens;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        mSessionManager = new SessionManager(HomeActivity.this);
        // Starts the request before the list is built. The reply comes back asynchronously through
        // Result, because this activity is the context that ServiceCall casts to
        // IProfileDetailsResult.
        new ServiceCall(this).getUserDetails(mSessionManager.getLoginData().getUserId(), mSessionManager.getLoginData().getLoginCode());

        RecyclerView mScreensList = findViewById(R.id.view_report_list);
        mScreens = new ArrayList<>();
        // Each label is also its switch key below.
        mScreens.add(" Profile ");
        mScreens.add(" Reports ");
        mScreens.add(" Referral Reports ");
        mScreens.add(" NSDL Report ");

        // Icons pair with labels by index, so Profile gets balancerequest and NSDL Report gets
        // ic_transactionreport; the array needs at least as many entries as mScreens.
        ReportsListAdapter mAdapter = new ReportsListAdapter(mScreens, HomeActivity.this, new int[]{R.drawable.balancerequest, R.drawable.transctionreport, R.drawable.addbalancereport, R.drawable.ic_transactionreport});
        mScreensList.setLayoutManager(new LinearLayoutManager(this));
        mScreensList.setAdapter(mAdapter);

        mScreensList.addOnItemTouchListener(new RecyclerTouchListener(this, mScreensList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // A switch on a String compares with equals, so the leading and trailing spaces
                // must match the labels above; a label with no case opens nothing.
                switch (mScreens.get(position)) {
                    case " Profile ":
                        startActivity(new Intent(HomeActivity.this, ProfileActivityReferral.class));
                        break;
                    case " Reports ":
                        startActivity(new Intent(HomeActivity.this, ReportListActivity.class));
                        break;
                    case " Referral Reports ":
                        startActivity(new Intent(HomeActivity.this, ReferralReportList.class));
                        break;
                    case " NSDL Report ":
                        startActivity(new Intent(HomeActivity.this, NSDLReport.class));
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));
    }

    @Override
    public void Result(ProfileDetailsResponse mProfileDetailsResponse) {
        // A null reply, sent when the call fails or the status is not "success", saves nothing.
        if (mProfileDetailsResponse != null) {
            mSessionManager.saveUserProfileDetails(mProfileDetailsResponse);
        }
    }
}
