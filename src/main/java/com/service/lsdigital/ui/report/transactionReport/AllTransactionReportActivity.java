/*
 * Shows a list of transaction rows fetched for a date range and a set of filters. onCreate wires
 * the views and then calls onFilterClick with null dates, which makes the first load run from the
 * first of the month to today. onFilterClick builds the call through the overridable request hook.
 * Both the response path and the failure path end in showRows, which replaces mItems and the
 * adapter together. The tap handler reads mItems by position, so that list must always be the one
 * the adapter shows. Subclasses change only showFilter and request.
 */
package com.service.lsdigital.ui.report.transactionReport;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;
import com.service.lsdigital.network.APIServices;
import com.service.lsdigital.network.ListResponse;
import com.service.lsdigital.network.RetrofitClient;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.report.GlobalCommonReceiptAcitivity;
import com.service.lsdigital.ui.report.adapters.ReportRowAdapter;
import com.service.lsdigital.ui.report.transactionReport.model.TransactionItem;
import com.service.lsdigital.utils.CommonMethods;
import com.service.lsdigital.utils.FilterDialog;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's transactions, this month's on open; the filter control opens FilterDialog, whose
 * choices reload the list. A tap on a row opens its receipt.
 */
public class AllTransactionReportActivity extends AppCompatActivity implements FilterDialog.OnFilterClickListener {
    private SessionManager mSessionManager;
    private ServiceCall mServiceCall;
    private RecyclerView mRecyclerView;
    private LinearLayout mNoDataFound;
    private TextView tv_startDate, tv_endDate;
    /**
     * Starts empty and never null. showRows replaces it whole instead of editing it, so it stays
     * the same list the current adapter shows.
     */
    private List<TransactionItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transaction_report);
        mSessionManager = new SessionManager(this);
        mServiceCall = new ServiceCall(this);

        tv_startDate = findViewById(R.id.transition_tvstartdate);
        tv_endDate = findViewById(R.id.transition_tvenddate);
        mNoDataFound = findViewById(R.id.layout_noData);
        mRecyclerView = findViewById(R.id.transition_recyclerview);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The search box is hidden; on this screen, filtering goes only through the dialog.
        findViewById(R.id.searchView_transition).setVisibility(View.GONE);

        View back = findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        View filter = findViewById(R.id.img_filter);
        filter.setVisibility(View.VISIBLE);
        filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFilter();
            }
        });

        // The position from the touch listener indexes mItems, which works only because showRows
        // sets mItems and the adapter from the same list.
        mRecyclerView.addOnItemTouchListener(new RecyclerTouchListener(this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                TransactionItem item = mItems.get(position);
                Intent mIntent = new Intent(AllTransactionReportActivity.this, GlobalCommonReceiptAcitivity.class);
                mIntent.putExtra("Txn_Date", item.getDate());
                // Data is the ArrayList from getLines, the five labelled lines. The date and
                // status travel as separate extras.
                mIntent.putExtra("Data", item.getLines());
                mIntent.putExtra("Txn_Status", item.getAdminStatus());
                startActivity(mIntent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Null dates make onFilterClick fall back to the month's range. The empty type, status and
        // operator strings go to the server exactly as given.
        onFilterClick(null, null, "", "", "");
    }

    /**
     * Hook for subclasses: the filter dialog to open. LICReport opens its own dialog here.
     */
    protected void showFilter() {
        new FilterDialog(this, this).show();
    }

    /**
     * Hook for subclasses: it only builds the Call, and onFilterClick enqueues it. Any override
     * must return a call that has not been executed yet.
     */
    protected Call<ListResponse<TransactionItem>> request(APIServices apiServices, String userId, String loginCode, String startDate,
                                                          String endDate, String txnType, String adminStatus, String txnOperator) {
        return apiServices.getTransactionReport(userId, loginCode, startDate, endDate, txnType, adminStatus, txnOperator);
    }

    /**
     * Loads the rows for the chosen filters; a missing date takes this month's bound.
     */
    @Override
    public void onFilterClick(String startDate, String endDate, String txnType, String adminStatus, String txnOperator) {
        // getFirstDate returns {today, first of month}, so index 1 is the start and index 0 the
        // end. For example, on the 18th of a month, from is the 1st and to is the 18th.
        String[] thisMonth = CommonMethods.getFirstDate();
        // Only null counts as missing. An empty string is shown and sent as it is.
        String from = startDate != null ? startDate : thisMonth[1];
        String to = endDate != null ? endDate : thisMonth[0];
        tv_startDate.setText(from);
        tv_endDate.setText(to);
        // The matching showLoader(..., true) is in both onResponse and onFailure, so this call is
        // paired however the request ends.
        mServiceCall.showLoader(this, false);
        // The user id and login code come from the saved login. getLoginData returns null when no
        // one is signed in, so this screen needs a signed-in session.
        request(RetrofitClient.getClient().create(APIServices.class), mSessionManager.getLoginData().getUserId(),
                mSessionManager.getLoginData().getLoginCode(), from, to, txnType, adminStatus, txnOperator).enqueue(new Callback<ListResponse<TransactionItem>>() {
            @Override
            public void onResponse(Call<ListResponse<TransactionItem>> call, Response<ListResponse<TransactionItem>> response) {
                mServiceCall.showLoader(AllTransactionReportActivity.this, true);
                // On a non-2xx reply Retrofit's body() is null. That case, a missing body and a
                // missing list all show the empty state instead of an error.
                boolean hasList = response.body() != null && response.body().getMainArray() != null;
                showRows(hasList ? response.body().getMainArray() : new ArrayList<TransactionItem>());
            }

            @Override
            public void onFailure(Call<ListResponse<TransactionItem>> call, Throwable t) {
                mServiceCall.showLoader(AllTransactionReportActivity.this, true);
                // A network or parse failure also clears the previous rows and shows the no-data
                // layout.
                showRows(new ArrayList<TransactionItem>());
            }
        });
    }

    private void showRows(List<TransactionItem> items) {
        // mItems is set before the new adapter, so a tap always indexes the list that is shown.
        mItems = items;
        // Only the no-data layout is toggled here; the RecyclerView keeps its own visibility.
        mNoDataFound.setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        mRecyclerView.setAdapter(new ReportRowAdapter<TransactionItem>(items) {
            @Override
            protected String rowText(TransactionItem item) {
                // Each row is seven lines: the date, the five lines from getLines, then the
                // status. A null field prints as the text null because of string concatenation.
                return item.getDate() + "\n" + TextUtils.join("\n", item.getLines()) + "\nStatus : " + item.getAdminStatus();
            }
        });
    }
}
