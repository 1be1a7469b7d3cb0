/*
 * Builds a full-width, non-cancelable filter dialog over an Activity and collects five transaction
 * filters: a start date and an end date from a date picker, an operator name fetched from the
 * server on each tap, and a source and a status from fixed lists. Each picker writes both its text
 * view and a backing field, and the apply button passes those fields to OnFilterClickListener and
 * then closes the dialog. The constructor builds everything through Loader, so show() can be
 * called right after construction. The searchable pickers share the searchListItems and
 * searchableDialog fields, and each picker call replaces them.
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
import android.widget.Toast;

import com.ajithvgiri.searchdialog.OnSearchItemSelected;
import com.ajithvgiri.searchdialog.SearchListItem;
import com.ajithvgiri.searchdialog.SearchableDialog;
import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.service.lsdigital.R;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator.MainArray;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Values set by the pickers live in fields that dismiss() never resets, so reopening the same
 * instance keeps earlier choices.
 */
public class FilterDialog {

    /**
     * The dialog this instance built; show() and dismiss() act on it alone.
     */
    private Dialog dialog;
    Activity context;
    TextView transition_tvenddate;
    TextView transition_operator, transition_source, transition_status;
    private SessionManager mSessionManager;
    /**
     * Today's date, read again on every openCalender call and used only as the picker's starting
     * date.
     */
    private int mYear, mMonth, mDay;
    /**
     * These stay null until the user picks a date, so the listener may receive null for either
     * date.
     */
    private String startStringDate, endStringDate;
    private ServiceCall mServiceCall;
    /**
     * Replaced by the parsed operator list after each successful fetch; its names feed the
     * operator picker.
     */
    private ArrayList<OPERATORFILTERMODEL> mainArrays_;
    private OnFilterClickListener mOnFilterClickListener;
    /**
     * Empty strings until a choice is made; after that they hold the picked title, e.g. "Web" or
     * "Failed".
     */
    private String txnType = "", AdminStatus = "";
    private String txnOperator = "";
    TextView transition_tvstartdate;

    /**
     * Everything is built here at once; the listener is only called later, from the apply button.
     */
    public FilterDialog(Activity context, OnFilterClickListener mOnFilterClickListener) {
        this.context = context;
        this.mOnFilterClickListener = mOnFilterClickListener;
        Loader();
    }

    public void show() {
        // BadTokenException is thrown when the Activity's window can no longer host a dialog, for
        // example after it has finished; the call then does nothing.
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
        dialog.setContentView(R.layout.filter_dialog);
        // The transparent window background lets the layout's own shape show, and clearing
        // FLAG_DIM_BEHIND keeps the screen behind undimmed.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        // The current attributes are copied first so that only width, height and gravity change.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        dialog.getWindow().setAttributes(lp);
        // Back presses and outside touches won't close the dialog, so it closes only through
        // dismiss().
        dialog.setCancelable(false);
        mSessionManager = new SessionManager(context);
        mServiceCall = new ServiceCall(context);
        mainArrays_ = new ArrayList<>();

        // Every id looked up here must exist in R.layout.filter_dialog, or the setOnClickListener
        // calls below fail on a null view.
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
                // Sends the fields as they stand: dates the user never picked arrive as null, and
                // unpicked filters arrive as empty strings.
                mOnFilterClickListener.onFilterClick(startStringDate, endStringDate, txnType, AdminStatus, txnOperator);
                dismiss();
            }
        });

        transition_tvstartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "SD" marks the start date; openCalender treats any other flag as the end date.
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
                // The operator list is requested again on every tap, with the logged-in user's id
                // and login code sent as form fields; nothing is cached between taps.
                AndroidNetworking.post(Constrain.FILTER_OPARATORLIST)
                        .addBodyParameter("UserId", mSessionManager.getLoginData().getUserId())
                        .addBodyParameter("LoginCode", mSessionManager.getLoginData().getLoginCode())
                        .setPriority(Priority.HIGH)
                        .build()
                        .getAsJSONObject(new JSONObjectRequestListener() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Any status other than "success" or a JSON error leaves the
                                    // operator field unchanged and shows no picker; a network
                                    // error also asks the user to try later.
                                    if (response.getString("status").equals("success")) {
                                        mainArrays_.clear();
                                        Gson gson = new Gson();
                                        Type listType = new TypeToken<ArrayList<OPERATORFILTERMODEL>>() {
                                        }.getType();
                                        // getString returns the array's JSON text, and Gson maps
                                        // it to a new list that takes the place of the one just
                                        // cleared.
                                        mainArrays_ = gson.fromJson(response.getString("main_array"), listType);
                                        searchListItems = new ArrayList<>();
                                        for (int i = 0; i < mainArrays_.size(); i++) {
                                            // Every item gets id 1, so the selection has to be
                                            // read from the title, not from the id.
                                            searchListItems.add(new SearchListItem(1, mainArrays_.get(i).getName()));
                                        }

                                        // Stored in the shared field because the selection
                                        // callback below dismisses the picker through it.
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
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onError(ANError anError) {
                                Toast.makeText(context, "Try after sometime", Toast.LENGTH_SHORT).show();
                            }
                        });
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


    }

    /**
     * Only hides the dialog; no selection is cleared, so a later show() displays the earlier
     * values again.
     */
    public void dismiss() {
        dialog.dismiss();
    }

    private void openCalender(final String flag) {
        // The picker opens on today's date every time, not on a date picked before.
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String month_format, date_format;
                // monthOfYear counts from zero, hence the +1, and single digits get a leading
                // zero: monthOfYear 2 and dayOfMonth 7 become "03" and "07".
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

                // Gives year-MM-dd, the same string that is shown and that is passed to the
                // listener.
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
     * Shared by all the pickers; each picker call replaces both fields before it shows its dialog,
     * and each selection callback dismisses through searchableDialog.
     */
    private ArrayList<SearchListItem> searchListItems;
    private SearchableDialog searchableDialog;

    /**
     * Shows the fixed source choices. The value is read back from the picked item's title, which
     * stays right when the search box has narrowed the list.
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
     * Offers fixed status choices; the picked title, e.g. "On process", becomes AdminStatus as it
     * is, spaces included.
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
     * Builds an operator picker from MainArray names and reads the selection from the title, as
     * the fetched-list picker does.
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

    /**
     * Receives the dates as year-MM-dd strings or null, and the other three values as picked
     * titles or empty strings.
     */
    public interface OnFilterClickListener {
        void onFilterClick(String startDate, String endDate, String txnType, String adminStatus, String txnOperator);
    }


}
