/*
 * Lists the signed-in user's settlements and opens a receipt for a tapped one. onCreate sets up
 * the back button and the list, then requests the settlement report for the range from
 * CommonMethods.getFirstDate. On a reply with rows, it keeps them in mItems and attaches an
 * adapter that shows that same list, so a tapped position indexes both.
 */
package com.service.lsdigital.ui.referralUser;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.R;
import com.service.lsdigital.network.APIServices;
import com.service.lsdigital.network.ListResponse;
import com.service.lsdigital.network.RetrofitClient;
import com.service.lsdigital.ui.banking.settlement.SettlementReceiptActivity;
import com.service.lsdigital.ui.report.adapters.ReportRowAdapter;
import com.service.lsdigital.ui.report.settlementReport.models.MainArraySettlementItem;
import com.service.lsdigital.utils.CommonMethods;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's settlements of this month; a tap opens the entry's receipt.
 */
public class SettlementReportActivityRefer extends AppCompatActivity {
    private RecyclerView mReportsList;
    /**
     * Starts empty and is replaced by the reply's list; until then no adapter is set, so no row
     * can be tapped.
     */
    private List<MainArraySettlementItem> mItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_list);
        // Read here only to supply the user id and login code for the request.
        SessionManager mSessionManager = new SessionManager(this);

        View back = findViewById(R.id.img_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mReportsList = findViewById(R.id.view_report_list);
        mReportsList.setLayoutManager(new LinearLayoutManager(this));
        mReportsList.addOnItemTouchListener(new RecyclerTouchListener(this, mReportsList, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                Intent mIntent = new Intent(SettlementReportActivityRefer.this, SettlementReceiptActivity.class);
                mIntent.putExtra("From", "Report");
                // The row object itself travels as the "Data" extra, so its type must be
                // Serializable or Parcelable for putExtra to accept it.
                mIntent.putExtra("Data", mItems.get(position));
                startActivity(mIntent);
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Index 1 of the returned array goes out as fromDate and index 0 as toDate.
        String[] thisMonth = CommonMethods.getFirstDate();
        RetrofitClient.getClient().create(APIServices.class).getSettlementReport(mSessionManager.getLoginData().getUserId(),
                mSessionManager.getLoginData().getLoginCode(), thisMonth[1], thisMonth[0])
                .enqueue(new Callback<ListResponse<MainArraySettlementItem>>() {
                    @Override
                    public void onResponse(Call<ListResponse<MainArraySettlementItem>> call, Response<ListResponse<MainArraySettlementItem>> response) {
                        // A reply without a body or without main_array leaves the list empty and
                        // no adapter set.
                        if (response.body() != null && response.body().getMainArray() != null) {
                            mItems = response.body().getMainArray();
                            mReportsList.setAdapter(new ReportRowAdapter<MainArraySettlementItem>(mItems) {
                                @Override
                                protected String rowText(MainArraySettlementItem item) {
                                    // Each row is four lines, for example a date, a type, "Amount
                                    // : 500", and "Status : " followed by the admin status.
                                    return item.getTxnDateTime() + "\n" + item.getSettlementType() + "\nAmount : " + item.getAmount()
                                            + "\nStatus : " + item.getAdminStatus();
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(Call<ListResponse<MainArraySettlementItem>> call, Throwable t) {
                    }
                });
    }
}
