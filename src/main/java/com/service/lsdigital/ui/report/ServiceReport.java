/*
 * Shows a service report for a date range. On start it fetches today's rows; after the user picks
 * dates and taps search, it fetches that range. Both fetches go through getServiceDATA, which
 * posts the session's user id, login code and the two dates. It then parses main_array with Gson
 * into a fresh list behind a new adapter. The date fields are filled by picker dialogs, and the
 * search button reads their text when tapped.
 */
package com.service.lsdigital.ui.report;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.service.lsdigital.R;
import com.service.lsdigital.ui.report.adapters.ServiceAdapter;
import com.service.lsdigital.utils.Constrain;
import com.service.lsdigital.utils.SessionManager;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class ServiceReport extends AppCompatActivity {

    /**
     * Rows of the latest successful fetch. It is replaced, not refilled, on each success.
     */
    ArrayList<ServiceModel> serviceModels;
    ServiceAdapter serviceAdapter;

    private SessionManager mSessionManager;
    private EditText from_date, to_date;
    private Button search_btn;
    private RecyclerView rv_csc;

    /**
     * Today's date, captured once in onCreate. Every picker opens on it, not on the last picked
     * date.
     */
    Calendar calendar;
    int year, month, dayOfMonth;
    DatePickerDialog datePickerDialog;

    private String frmDate;
    private String toDate;
    /**
     * Today's date as text, sent as both bounds of the first fetch.
     */
    private String cuurentdate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_report);
        mSessionManager = new SessionManager(ServiceReport.this);
        serviceModels = new ArrayList<>();

        from_date = findViewById(R.id.from_date);
        to_date = findViewById(R.id.to_date);
        search_btn = findViewById(R.id.search_btn);

        rv_csc = findViewById(R.id.rv_csc);

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH);

        // Load today's report on start
        SimpleDateFormat currentDate = new SimpleDateFormat("yyyy-MM-dd");
        Date todayDate = new Date();
        cuurentdate = currentDate.format(todayDate);
        // Passing the same string as both bounds asks for a single day. This call runs before any
        // listener is attached, so the fetch starts as soon as the screen is created.
        getServiceDATA(mSessionManager.getLoginData().getUserId(), mSessionManager.getLoginData().getLoginCode(), cuurentdate, cuurentdate);

        from_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap builds a new dialog into the shared field. The listener's parameters
                // shadow the year, month and dayOfMonth fields, which keep today's values.
                datePickerDialog = new DatePickerDialog(ServiceReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        // DatePicker months start at 0, hence month + 1. The text is not
                        // zero-padded, so the fifth of March is written as year-3-5, while the
                        // first fetch used the year-03-05 form.
                        from_date.setText(year + "-" + (month + 1) + "-" + day);
                        // Picking either date enables the search button; nothing in this class
                        // disables it again.
                        search_btn.setEnabled(true);
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });

        to_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePickerDialog = new DatePickerDialog(ServiceReport.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                        to_date.setText(year + "-" + (month + 1) + "-" + day);
                        search_btn.setEnabled(true);
                    }
                }, year, month, dayOfMonth);
                datePickerDialog.show();
            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each field is read as shown. A field that was never picked sends its current
                // text, which may be empty.
                frmDate = from_date.getText().toString();
                toDate = to_date.getText().toString();
                getServiceDATA(mSessionManager.getLoginData().getUserId(), mSessionManager.getLoginData().getLoginCode(), frmDate, toDate);
            }
        });
    }

    /**
     * Posts one report request and swaps the recycler view's contents on success. On a non-success
     * status the view is emptied. On a missing status key or a network error, the previous rows
     * stay.
     */
    private void getServiceDATA(String user_id, String login_code, String frmdat, String t_date) {
        // Each call makes its own non-cancelable dialog, and every path in the listener below
        // dismisses it.
        final ProgressDialog mDialog = new ProgressDialog(ServiceReport.this);
        mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        mDialog.setMessage("Please wait .....");
        mDialog.setCancelable(false);
        mDialog.show();
        // The dates are sent exactly as passed in; this method does not check or reformat them.
        AndroidNetworking.post(Constrain.SERVICE_REPORT)
                .addBodyParameter("UserId", user_id)
                .addBodyParameter("LoginCode", login_code)
                .addBodyParameter("fromDate", frmdat)
                .addBodyParameter("toDate", t_date)
                .setPriority(Priority.HIGH)
                .build()
                .getAsJSONObject(new JSONObjectRequestListener() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            if (response.getString("status").equals("success")) {

                                mDialog.dismiss();
                                // Empties the list the current adapter holds, before the field is
                                // pointed at the newly parsed list.
                                if (serviceModels.size() > 0) {
                                    serviceModels.clear();
                                }
                                Gson gson = new Gson();
                                Type listType = new TypeToken<ArrayList<ServiceModel>>() {
                                }.getType();
                                // main_array is read in its string form and parsed into
                                // ServiceModel objects. The result becomes the new list.
                                serviceModels = gson.fromJson(response.getString("main_array"), listType);

                                // A new adapter is built on each success, so notifyDataSetChanged
                                // only refreshes this new one. Its constructor takes the context
                                // first.
                                serviceAdapter = new ServiceAdapter(ServiceReport.this, serviceModels);
                                rv_csc.setAdapter(serviceAdapter);
                                serviceAdapter.notifyDataSetChanged();

                                // The layout manager, item animator and nested-scroll setting are
                                // applied again on every successful fetch, after the adapter is
                                // set.
                                LinearLayoutManager manager = new LinearLayoutManager(ServiceReport.this, RecyclerView.VERTICAL, false);
                                rv_csc.setLayoutManager(manager);
                                rv_csc.setItemAnimator(new DefaultItemAnimator());
                                rv_csc.setNestedScrollingEnabled(false);

                            } else {
                                mDialog.dismiss();
                                // A refused search shows no rows rather than the previous search's.
                                rv_csc.setAdapter(null);
                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            mDialog.dismiss();
                        }
                    }

                    @Override
                    public void onError(ANError anError) {
                        // A network or HTTP failure only dismisses the dialog, and no message is
                        // shown.
                        mDialog.dismiss();
                    }
                });

    }
}
