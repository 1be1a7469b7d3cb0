/*
 * Declares the backend calls as Retrofit methods. Each becomes a form-encoded POST whose body
 * carries the @Field names as keys, and its relative path resolves against the base URL set in
 * RetrofitClient. A method returns an unexecuted Call, so the caller chooses when to enqueue it,
 * and Gson parses the reply. Login yields the user id and login code that every other call here
 * sends back as UserId and LoginCode.
 */
package com.service.lsdigital.network;

import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;
import com.service.lsdigital.ui.rechargebbpsServices.mobileRecharge.models.operator.OperatorListResponse;
import com.service.lsdigital.ui.report.addBalanceReport.model.AddBalanceReportResponse;
import com.service.lsdigital.ui.report.settlementReport.models.MainArraySettlementItem;
import com.service.lsdigital.ui.report.transactionReport.model.TransactionItem;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * Backend calls, each a form POST relative to the API root.
 */
public interface APIServices {

    /**
     * Takes the password as typed; ReferralLogin counts the reply as a sign-in only when its
     * status is "success".
     */
    @FormUrlEncoded
    @POST("login")
    Call<LoginResponse> login(@Field("UserId") String userId, @Field("Password") String password);

    @FormUrlEncoded
    @POST("user-details")
    Call<ProfileDetailsResponse> getUserDetails(@Field("UserId") String userId, @Field("LoginCode") String loginCode);

    @FormUrlEncoded
    @POST("operator-list")
    Call<OperatorListResponse> getAllOperatorList(@Field("UserId") String userId, @Field("LoginCode") String loginCode);

    /**
     * The dates go out as the caller's strings, so the screen sets their format, not this
     * interface.
     */
    @FormUrlEncoded
    @POST("add-balance-report")
    Call<AddBalanceReportResponse> getAddBalanceReport(@Field("UserId") String userId, @Field("LoginCode") String loginCode,
                                                       @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    /**
     * The rows come back under main_array of the reply and are read through ListResponse.
     */
    @FormUrlEncoded
    @POST("settlement-report")
    Call<ListResponse<MainArraySettlementItem>> getSettlementReport(@Field("UserId") String userId, @Field("LoginCode") String loginCode,
                                                                    @Field("fromDate") String fromDate, @Field("toDate") String toDate);

    @FormUrlEncoded
    @POST("transaction-report")
    Call<ListResponse<TransactionItem>> getTransactionReport(@Field("UserId") String userId, @Field("LoginCode") String loginCode,
                                                             @Field("fromDate") String fromDate, @Field("toDate") String toDate,
                                                             @Field("txnType") String txnType, @Field("adminStatus") String adminStatus,
                                                             @Field("operator") String operator);

    /**
     * Same fields and row type as the transaction report; only the path differs.
     */
    @FormUrlEncoded
    @POST("lic-report")
    Call<ListResponse<TransactionItem>> getLicReport(@Field("UserId") String userId, @Field("LoginCode") String loginCode,
                                                     @Field("fromDate") String fromDate, @Field("toDate") String toDate,
                                                     @Field("txnType") String txnType, @Field("adminStatus") String adminStatus,
                                                     @Field("operator") String operator);
}
