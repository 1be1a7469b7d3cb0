/*
 * Wraps two APIServices calls for screens. Each enqueues the request; when Retrofit calls back, it
 * casts the stored context to the matching result interface and passes the reply, or null. The
 * context given to the constructor must therefore implement IAddBalanceReportResult or
 * IProfileDetailsResult, depending on the method used, or the cast throws. Only the add-balance
 * report shows the progress dialog around its request.
 */
package com.service.lsdigital.network;

import android.app.ProgressDialog;
import android.content.Context;

import com.service.lsdigital.ui.profile.IProfileDetailsResult;
import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;
import com.service.lsdigital.ui.report.addBalanceReport.IAddBalanceReportResult;
import com.service.lsdigital.ui.report.addBalanceReport.model.AddBalanceReportResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Backend calls whose results go back to the screen that made this ServiceCall, through the
 * result interface that screen implements.
 */
public class ServiceCall {
    private final Context mContext;
    private final APIServices mApiServices;
    /**
     * Holds the dialog from the latest show, which a later showLoader(true) dismisses.
     */
    private ProgressDialog mProgressDialog;

    public ServiceCall(Context context) {
        mContext = context;
        mApiServices = RetrofitClient.getClient().create(APIServices.class);
    }

    /**
     * false shows a progress dialog, true dismisses it.
     */
    public void showLoader(Context context, boolean isDismiss) {
        if (isDismiss) {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } else {
            mProgressDialog = ProgressDialog.show(context, null, "Please wait .....");
        }
    }

    public void getAddBalanceReport(String userId, String loginCode, String startDate, String endDate) {
        showLoader(mContext, false);
        mApiServices.getAddBalanceReport(userId, loginCode, startDate, endDate).enqueue(new Callback<AddBalanceReportResponse>() {
            @Override
            public void onResponse(Call<AddBalanceReportResponse> call, Response<AddBalanceReportResponse> response) {
                // On Android, Retrofit runs these callbacks on the main thread, so the dialog can
                // be dismissed and the screen updated directly.
                showLoader(mContext, true);
                ((IAddBalanceReportResult) mContext).showAddBalanceResult(response.body());
            }

            @Override
            public void onFailure(Call<AddBalanceReportResponse> call, Throwable t) {
                // A failed request reaches the screen as null, as does a reply with no parsed
                // body.
                showLoader(mContext, true);
                ((IAddBalanceReportResult) mContext).showAddBalanceResult(null);
            }
        });
    }

    /**
     * Hands the details to the screen, or null when the backend refuses them or can't be reached.
     */
    public void getUserDetails(String userId, String loginCode) {
        // No progress dialog is shown for this request.
        mApiServices.getUserDetails(userId, loginCode).enqueue(new Callback<ProfileDetailsResponse>() {
            @Override
            public void onResponse(Call<ProfileDetailsResponse> call, Response<ProfileDetailsResponse> response) {
                // The status must equal "success" exactly, including case; any other value, or no
                // body, reaches the screen as null.
                ProfileDetailsResponse details = response.body();
                ((IProfileDetailsResult) mContext).Result(details != null && "success".equals(details.getStatus()) ? details : null);
            }

            @Override
            public void onFailure(Call<ProfileDetailsResponse> call, Throwable t) {
                ((IProfileDetailsResult) mContext).Result(null);
            }
        });
    }
}
