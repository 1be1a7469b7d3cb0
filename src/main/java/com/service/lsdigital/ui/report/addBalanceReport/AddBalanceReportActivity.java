/*
 * Lists the logged-in user's add-balance transactions for a date range and opens a receipt screen
 * for a tapped row. On creation it requests a default range, and picking an end date requests
 * again with the chosen start and end dates. showAddBalanceResult, the interface method this
 * activity implements, either builds a new adapter from the response or shows the no-data layout.
 * Text typed in the search box goes to the current adapter's filter. Tapping a row gathers its
 * fields into labelled strings and sends them, with the transaction date, to
 * GlobalCommonReceiptAcitivity.
 */
package com.service.lsdigital.ui.report.addBalanceReport;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ajithvgiri.searchdialog.SearchListItem;
import com.ajithvgiri.searchdialog.SearchableDialog;
import com.service.lsdigital.R;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.report.GlobalCommonReceiptAcitivity;
import com.service.lsdigital.ui.report.addBalanceReport.model.AddBalanceReportResponse;
import com.service.lsdigital.ui.report.addBalanceReport.model.MainArrayAddBalanceItem;
import com.service.lsdigital.utils.CommonMethods;
import com.service.lsdigital.utils.RecyclerTouchListener;
import com.service.lsdigital.utils.SessionManager;

import java.util.ArrayList;
import java.util.Calendar;

public class AddBalanceReportActivity extends AppCompatActivity implements IAddBalanceReportResult {
    private ServiceCall restServiceUrl;
    private static final String TAG = "AllTransactionReportAct";
    private SessionManager mSessionManager;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    private ServiceCall mServiceCall;
    private LinearLayout mNoDataFound;
    private ImageView back_image;
    private AddBalanceReportApdater mAdapter;
    private TextView tv_endDate, tv_startDate;
    private TextView transition_status, transition_type;
    private SearchableDialog searchableDialog;
    /**
     * These hold yyyy-MM-dd strings from the picker. They stay null until picked, and a null value
     * makes loadReport fall back to its default range.
     */
    private String startStringDate, endStringDate;
    private EditText searchView;
    private int mYear, mMonth, mDay;
    private String txnType = "";
    private String AdminStatus = "";
    private int totalResultgot = 0;
    private ArrayList<SearchListItem> searchListItems;
    private RecyclerTouchListener mTouchListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_transaction_report);

        // The service call receives this activity. It and the session manager must exist before
        // initViews, because initViews calls loadReport immediately.
        mServiceCall = new ServiceCall(this);
        mSessionManager = new SessionManager(this);

        initViews();
    }

    private void initViews() {
        tv_startDate = findViewById(R.id.transition_tvstartdate);
        tv_endDate = findViewById(R.id.transition_tvenddate);
        back_image = findViewById(R.id.img_back);
        mNoDataFound = findViewById(R.id.layout_noData);
        mRecyclerView = findViewById(R.id.transition_recyclerview);
        searchView = findViewById(R.id.searchView_transition);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        back_image.setVisibility(View.VISIBLE);
        back_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Passing null dates selects the default range from CommonMethods.
        loadReport(null,
                null,
                txnType,
                AdminStatus);

        tv_startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "SD" marks the start date; openCalender treats any other flag as the end date.
                openCalender("SD");
            }
        });

        tv_endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender("ED");
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // The adapter is null until the first non-empty result arrives, so typing before
                // then filters nothing. Each later result replaces the adapter, so the filter
                // applies to the newest list.
                if (mAdapter != null)
                    mAdapter.filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    private void openCalender(final String flag) {
        // Get Current Date
        final Calendar c = Calendar.getInstance();
        // The picker opens on today's date every time, not on a previously picked date.
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);


        DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        String month_format;
                        String date_format;

                        // monthOfYear from the picker is zero-based, so one is added before
                        // padding. For example, month index 2 and day 7 give "03" and "07",
                        // producing year-03-07.
                        if (String.valueOf(monthOfYear + 1).length() == 1)
                            month_format = "0" + (monthOfYear + 1);
                        else
                            month_format = String.valueOf(monthOfYear + 1);

                        if (String.valueOf(dayOfMonth).length() == 1)
                            date_format = "0" + dayOfMonth;
                        else
                            date_format = String.valueOf(dayOfMonth);

                        String pickedDate = year + "-"
                                + month_format + "-" + date_format;

                        // Picking a start date only stores and shows it, while picking an end date
                        // triggers the reload. If an end date is picked before any start date,
                        // startStringDate is null, so loadReport swaps both dates for the default
                        // range and the picked end date is ignored.
                        if (flag.equals("SD")) {

                            startStringDate = pickedDate;
                            tv_startDate.setText(pickedDate);
                        } else {
                            endStringDate = pickedDate;
                            tv_endDate.setText(pickedDate);

                            loadReport(startStringDate,
                                    endStringDate,
                                    txnType,
                                    AdminStatus);
                        }
                    }
                }, mYear, mMonth, mDay);
        datePickerDialog.show();

    }

    private void loadReport(String startDate,
                            String endDate,
                            String txnType,
                            String AdminStatus) {
        try {
            if (startDate == null || endDate == null) {
                // Element 1 of getFirstDate's array becomes the start and element 0 becomes the
                // end. The method is called once for each element.
                startDate = CommonMethods.getFirstDate()[1];
                endDate = CommonMethods.getFirstDate()[0];
            }
            // The user id and login code are read from the saved login data at request time; only
            // the two dates vary between calls.
            mServiceCall.getAddBalanceReport(mSessionManager.getLoginData().getUserId(),
                    mSessionManager.getLoginData().getLoginCode(),startDate,endDate);
        } catch (Exception e) {
            // Any exception, such as missing login data, is logged here and no request is sent, so
            // the screen keeps whatever it showed before.
            Log.e(TAG, "loadReport: " + e.getMessage());
        }
    }

    @Override
    public void showAddBalanceResult(AddBalanceReportResponse mAddBalanceReportResponse) {
        // A null response and an empty or null list both lead to the same no-data state.
        if (mAddBalanceReportResponse != null) {
            if (mAddBalanceReportResponse.getMainArrayAddBalance() != null && mAddBalanceReportResponse.getMainArrayAddBalance().size() != 0) {
                mNoDataFound.setVisibility(View.GONE);
                // A new adapter is built for each result, which drops any filter text applied to
                // the previous one.
                mAdapter = new AddBalanceReportApdater(mAddBalanceReportResponse.getMainArrayAddBalance(),this);
                mRecyclerView.setAdapter(mAdapter);
                mRecyclerView.setVisibility(View.VISIBLE);

                // One listener at a time: the previous result's is removed, so a tap opens one receipt.
                mRecyclerView.removeOnItemTouchListener(mTouchListener);
                mRecyclerView.addOnItemTouchListener(mTouchListener = new RecyclerTouchListener(AddBalanceReportActivity.this, mRecyclerView, new RecyclerTouchListener.ClickListener() {
                    @Override
                    public void onClick(View view, int position) {
                        // The tapped position indexes the list of the response captured by this
                        // callback.
                        MainArrayAddBalanceItem balanceItem = mAddBalanceReportResponse.getMainArrayAddBalance().get(position);
                        ArrayList<String> mStrings = new ArrayList<>();
                        mStrings.add("Transaction Id : " + balanceItem.getTxnNo());
                        mStrings.add("User Name : " + balanceItem.getUserName());
                        mStrings.add("User Type : " + balanceItem.getUserType());
                        mStrings.add("Txn Amount : " + balanceItem.getTxnAmount());
                        // A null remark is shown as "-" so the receipt always carries five lines.
                        if (balanceItem.getRemarks() != null)
                            mStrings.add("Remarks : " + balanceItem.getRemarks());
                        else
                            mStrings.add("Remarks : -" );

                        Intent mIntent = new Intent(AddBalanceReportActivity.this, GlobalCommonReceiptAcitivity.class);
                        mIntent.putExtra("Txn_Date", balanceItem.getTxnDate());
                        // ArrayList is Serializable, so the list travels in the intent as a
                        // serializable extra.
                        mIntent.putExtra("Data", mStrings);
                        // An empty status is passed because add-balance rows carry no transaction
                        // status here.
                        mIntent.putExtra("Txn_Status", "");
                        startActivity(mIntent);
                    }

                    // Long presses are accepted but do nothing.
                    @Override
                    public void onLongClick(View view, int position) {

                    }
                }));


            } else {
                mNoDataFound.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        } else {
            mNoDataFound.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
        }
    }

}
