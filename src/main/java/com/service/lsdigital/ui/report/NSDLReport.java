/*
 * Shows a report filtered by a date range and a status. The user types a from date and a to date,
 * picks a status in the spinner, and taps search. The search posts these with the session's user
 * id and login code. The spinner listener keeps the chosen label's code in sts, and the search
 * click reads it when the request is sent. On a success reply, main_array is parsed with Gson into
 * a fresh list behind a new adapter. Any other status empties the view, and a blocking progress
 * dialog covers each request until a reply or error arrives.
 */
package com.service.lsdigital.ui.report;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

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
import com.service.lsdigital.ui.report.adapters.NSDLREPORTADPTER;
import com.service.lsdigital.utils.Constrain;
import com.service.lsdigital.utils.SessionManager;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class NSDLReport extends AppCompatActivity {
    private Spinner spnStatus;
    private RecyclerView rv_nsdl_list;
    private EditText from_date, to_date;
    private Button search_btn;
    private String statusto;
    /**
     * The code sent as adminStatus. It is null until the spinner listener first runs, and it keeps
     * its last value if the label matches no branch.
     */
    private String sts;

    /**
     * Rows of the latest successful search. On each success this list is replaced, not refilled,
     * so it is always the list the current adapter was built on.
     */
    ArrayList<NSDLREPORTMODEL> nsdlreportmodels;
    NSDLREPORTADPTER nsdlreportadpter;

    private SessionManager mSessionManager;

    /**
     * These labels are shown in the spinner and are also matched by exact text in onItemSelected.
     * Renaming one without changing its branch leaves sts unchanged.
     */
    String[] status = { "Success", "On Process","Failed"};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nsdlreport);
        mSessionManager = new SessionManager(NSDLReport.this);
        spnStatus = findViewById(R.id.spnStatus);
        rv_nsdl_list=findViewById(R.id.rv_nsdl_list);
        from_date=findViewById(R.id.from_date);
        to_date=findViewById(R.id.to_date);
        search_btn=findViewById(R.id.search_btn);

        nsdlreportmodels = new ArrayList<>();
        ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, status);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spnStatus.setAdapter(adapter2);
        spnStatus.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only one of the three ifs can match a given label. For example, choosing the
                // second entry, On Process, stores 2 in sts.
                statusto=spnStatus.getSelectedItem().toString();

                // Map the selected label to the server's status code
                if (statusto.equals("Success")){
                    sts="1";
                }
                if (statusto.equals("On Process")){
                    sts="2";
                }
                if (statusto.equals("Failed")){
                    sts="0";
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog cannot be cancelled, and every path in the listener below dismisses
                // it. A new dialog is made for each click.
                final ProgressDialog mDialog = new ProgressDialog(NSDLReport.this);
                mDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                mDialog.setMessage("Please wait .....");
                mDialog.setCancelable(false);
                mDialog.show();
                // The dates are sent as typed: trimmed, but not checked or reformatted. Empty
                // fields are sent as empty strings.
                AndroidNetworking.post(Constrain.NSDL_PAN_REPORT)
                        .addBodyParameter("UserId", mSessionManager.getLoginData().getUserId())
                        .addBodyParameter("LoginCode", mSessionManager.getLoginData().getLoginCode())
                        .addBodyParameter("fromDate", from_date.getText().toString().trim())
                        .addBodyParameter("toDate", to_date.getText().toString().trim())
                        .addBodyParameter("adminStatus", sts)
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // A missing status key throws JSONException. The catch only
                                    // dismisses the dialog, so the rows on screen stay as they
                                    // were.
                                    if (response.getString("status").equals("success")) {
                                        mDialog.dismiss();
                                        // Empties the list the previous adapter holds, just before
                                        // the field is pointed at a newly parsed list.
                                        if (nsdlreportmodels.size() > 0) {
                                            nsdlreportmodels.clear();
                                        }

                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<NSDLREPORTMODEL>>() {
                                        }.getType();
                                        // main_array is read in its string form and parsed into
                                        // NSDLREPORTMODEL objects. The result replaces the field,
                                        // so the clear above has no effect on this new list.
                                        nsdlreportmodels = gson.fromJson(response.getString("main_array"), listType);

                                        // Each successful search builds a new adapter instead of
                                        // updating the old one. The notifyDataSetChanged call
                                        // therefore only refreshes the adapter just set.
                                        nsdlreportadpter = new NSDLREPORTADPTER(nsdlreportmodels, NSDLReport.this);
                                        rv_nsdl_list.setAdapter(nsdlreportadpter);
                                        nsdlreportadpter.notifyDataSetChanged();

                                        // The layout manager, item animator and nested-scroll
                                        // setting are set again on every successful search, after
                                        // the adapter.
                                        LinearLayoutManager manager = new LinearLayoutManager(NSDLReport.this,RecyclerView.VERTICAL,false);
                                        rv_nsdl_list.setLayoutManager(manager);
                                        rv_nsdl_list.setItemAnimator(new DefaultItemAnimator());
                                        rv_nsdl_list.setNestedScrollingEnabled(false);
                                    } else {
                                        // The dialog is dismissed in this branch as well as on
                                        // success, so a non-success status does not leave the
                                        // screen blocked.
                                        mDialog.dismiss();
                                        // A refused search shows no rows rather than the previous search's.
                                        rv_nsdl_list.setAdapter(null);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    mDialog.dismiss();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                // A network or HTTP failure only dismisses the dialog. The
                                // previous rows stay on screen and no message is shown.
                                mDialog.dismiss();
                            }
                        });
            }
        });

    }

}
