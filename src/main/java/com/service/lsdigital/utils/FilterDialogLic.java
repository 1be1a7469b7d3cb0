/*
 * Builds the same kind of non-cancelable filter dialog as FilterDialog, but from
 * R.layout.filter_dialog_lic, and loads the operator list only once, through Retrofit, while the
 * dialog is being built. The operator picker opens only after that request has stored a non-empty
 * list; taps made before then, or after a failed or empty response, do nothing. Dates, source and
 * status work as in FilterDialog: each picker writes its text view and a backing field, and the
 * apply button passes those fields to OnFilterClickListener. The searchListItems and
 * searchableDialog fields are shared and replaced by each picker call.
 */
package com.service.lsdigital.utils;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.TextView;

import com.ajithvgiri.searchdialog.OnSearchItemSelected;
import com.ajithvgiri.searchdialog.SearchListItem;
import com.ajithvgiri.searchdialog.SearchableDialog;
import com.service.lsdigital.R;
import com.service.lsdigital.network.APIServices;
import com.service.lsdigital.network.RetrofitClient;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator.MainArray;
import com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator.OperatorListResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Picked values and the fetched operator list stay in fields across show() and dismiss().
 */
public class FilterDialogLic {

    /**
     * The dialog this instance built; show() and dismiss() act on it alone.
     */
    private Dialog dialog;
    Activity context;
    TextView transition_tvenddate;
    TextView transition_operator, transition_source, transition_status;
    private SessionManager mSessionManager;
    private int mYear, mMonth, mDay;
    private String startStringDate, endStringDate;
    private ServiceCall mServiceCall;
    /**
     * Stays null until a 200 response carries a non-empty main array; the operator tap checks this
     * before opening a picker.
     */
    private List<MainArray> mainArrays_;
    private OnFilterClickListener mOnFilterClickListener;
    /**
     * Empty strings until picked, then the picked title.
     */
    private String txnType = "", AdminStatus = "";
    private String txnOperator = "";
    TextView transition_tvstartdate;

    /**
     * Construction also starts the operator request, so the session's login data must be available
     * at that point.
     */
    public FilterDialogLic(Activity context, OnFilterClickListener mOnFilterClickListener) {
        this.context = context;
        this.mOnFilterClickListener = mOnFilterClickListener;
        Loader();
    }

    public void show() {
        // BadTokenException here means the Activity's window can't host the dialog any more, so
        // the show request is dropped.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
        }
    }

    TextView btn_later;
    TextView btn_now;
    ImageView img_close;


    private void Loader() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.filter_dialog_lic);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // Not cancelable by back press or outside touch; the dialog closes only through dismiss().
        dialog.setCancelable(false);
        mSessionManager = new SessionManager(context);
        mServiceCall = new ServiceCall(context);

        transition_tvstartdate = dialog.findViewById(R.id.transition_tvstartdate);
        transition_tvenddate = dialog.findViewById(R.id.transition_tvenddate);
        transition_operator = dialog.findViewById(R.id.transition_operator);
        transition_source = dialog.findViewById(R.id.transition_source);
        transition_status = dialog.findViewById(R.id.transition_status);
        btn_later = dialog.findViewById(R.id.transition_status);
        btn_now = dialog.findViewById(R.id.btn_now);
        img_close = dialog.findViewById(R.id.img_close);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btn_now.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dates never picked arrive as null, and the other unpicked values as empty
                // strings.
                mOnFilterClickListener.onFilterClick(startStringDate, endStringDate, txnType, AdminStatus, txnOperator);
                dismiss();
            }
        });

        transition_tvstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender("SD");
            }
        });
        transition_tvenddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCalender("ED");
            }
        });

        transition_operator.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Guards against both the not-yet-loaded null and an empty list, so early taps are
                // ignored instead of opening an empty picker.
                if ((mainArrays_ != null) && (mainArrays_.size() != 0))
                    getAllOperatorList(mainArrays_);
            }
        });

        transition_source.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTranType();
            }
        });


        transition_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getTranStatus();
            }
        });

        // Runs last, after all listeners are set; the request is asynchronous, so Loader returns
        // before the list arrives.
        getAllOperatorListRequest(mSessionManager.getLoginData().getUserId(),
                mSessionManager.getLoginData().getLoginCode());
    }

    public void dismiss() {
        dialog.dismiss();
    }

    private void openCalender(final String flag) {
        // Each time the picker opens, its starting date is today's date.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month_format, date_format;
                // Zero-based monthOfYear gets +1, and single digits are padded: monthOfYear 0 and
                // dayOfMonth 9 give "01" and "09".
                if (String.valueOf((monthOfYear + 1)).length() == 1) {
                    month_format = "0" + (monthOfYear + 1);
                } else {
                    month_format = String.valueOf((monthOfYear + 1));
                }
                if (String.valueOf(dayOfMonth).length() == 1) {
                    date_format = "0" + dayOfMonth;
                } else {
                    date_format = String.valueOf(dayOfMonth);
                }

                String pickedDate = year + "-" + month_format + "-" + date_format;

                if (flag.equals("SD")) {
                    startStringDate = pickedDate;
                    transition_tvstartdate.setText(pickedDate);
                } else {
                    endStringDate = pickedDate;
                    transition_tvenddate.setText(pickedDate);
                }
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }

    /**
     * Both fields are replaced by every picker call; the selection callbacks reach the open picker
     * through searchableDialog.
     */
    private ArrayList<SearchListItem> searchListItems;
    private SearchableDialog searchableDialog;

    /**
     * Reads the choice from the picked item's title, so a search-narrowed list still gives it.
     */
    private void getTranType() {
        searchListItems = new ArrayList<>();
        final ArrayList<String> mType = new ArrayList<>();
        mType.add("All");
        mType.add("Web");
        mType.add("App");

        for (int i = 0; i < mType.size(); i++) {
            searchListItems.add(new SearchListItem(1, mType.get(i)));
        }

        searchableDialog = new SearchableDialog(context, searchListItems, "Transaction Source");

        searchableDialog.setOnItemSelected(new OnSearchItemSelected() {
            @Override
            public void onClick(int position, SearchListItem searchListItem) {
                transition_source.setText("" + searchListItem.getTitle());
                txnType = searchListItem.getTitle();
                searchableDialog.dismiss();
            }
        });
        searchableDialog.show();
    }

    /**
     * The picked status title is stored as it is, for example "On process" with its space.
     */
    private void getTranStatus() {
        searchListItems = new ArrayList<>();
        final ArrayList<String> mType = new ArrayList<>();
        mType.add("All");
        mType.add("Success");
        mType.add("On process");
        mType.add("Failed");

        for (int i = 0; i < mType.size(); i++) {
            searchListItems.add(new SearchListItem(1, mType.get(i)));
        }

        searchableDialog = new SearchableDialog(context, searchListItems, "Transaction Status");

        searchableDialog.setOnItemSelected(new OnSearchItemSelected() {
            @Override
            public void onClick(int position, SearchListItem searchListItem) {
                transition_status.setText("" + searchListItem.getTitle());
                AdminStatus = searchListItem.getTitle();
                searchableDialog.dismiss();
            }
        });
        searchableDialog.show();

    }

    /**
     * Its only caller is the guarded operator tap, so mainArrays always has at least one entry
     * here.
     */
    private void getAllOperatorList(List<MainArray> mainArrays) {
        searchListItems = new ArrayList<>();
        for (int i = 0; i < mainArrays.size(); i++) {
            searchListItems.add(new SearchListItem(1, mainArrays.get(i).getName()));
        }

        searchableDialog = new SearchableDialog(context, searchListItems, "Operator");

        searchableDialog.setOnItemSelected(new OnSearchItemSelected() {
            @Override
            public void onClick(int position, SearchListItem searchListItem) {
                transition_operator.setText("" + searchListItem.getTitle());
                txnOperator = searchListItem.getTitle();
                searchableDialog.dismiss();
            }
        });
        searchableDialog.show();
    }

    private void getAllOperatorListRequest(String userId, String loginID) {
        // showLoader gets false before the request and true in both callbacks, so every outcome
        // makes the second call.
        mServiceCall.showLoader(context, false);
        APIServices mApiServices = RetrofitClient.getClient().create(APIServices.class);
        Call<OperatorListResponse> mOperatorListResponseCall = mApiServices.getAllOperatorList(userId, loginID);
        mOperatorListResponseCall.enqueue(new Callback<OperatorListResponse>() {
            @Override
            public void onResponse(Call<OperatorListResponse> call, Response<OperatorListResponse> response) {
                mServiceCall.showLoader(context, true);
                // A non-200 code, a null body, or a missing or empty array leaves mainArrays_
                // unchanged, which keeps the operator tap inert.
                if (response.code() == 200) {
                    if (response.body() != null) {
                        if (response.body().getMainArray() != null && response.body().getMainArray().size() != 0) {
                            mainArrays_ = response.body().getMainArray();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<OperatorListResponse> call, Throwable t) {
                // On failure the loader call is the only action; mainArrays_ stays null, so the
                // operator picker never opens for this instance.
                mServiceCall.showLoader(context, true);
            }
        });


    }

    /**
     * Gets the dates as year-MM-dd strings or null, and the other three values as picked titles or
     * empty strings.
     */
    public interface OnFilterClickListener {
        void onFilterClick(String startDate, String endDate, String txnType, String adminStatus, String txnOperator);
    }


}
