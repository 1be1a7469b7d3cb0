/*
 * Stores the signed-in user's login and profile objects as Gson JSON strings in private shared
 * preferences and rebuilds them on each read. Each save replaces the whole object under its key.
 * apply() writes to disk in the background but updates the in-memory preferences at once, so a get
 * right after a save in the same process sees the new value.
 */
package com.service.lsdigital.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.service.lsdigital.OwnPayApp;
import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.ui.profile.model.ProfileDetailsResponse;

/**
 * Keeps the signed-in user's login and profile details, as JSON, in the login preferences of
 * OwnPayApp.
 */
public class SessionManager {
    /**
     * These are the keys inside the shared preferences file; renaming one leaves the existing
     * stored value unreachable.
     */
    private static final String KEY_LOGIN = "login_data";
    private static final String KEY_IS_LOGIN = "is_login";
    private static final String KEY_PROFILE = "profile_details";

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();

    public SessionManager(Context context) {
        mPreferences = context.getSharedPreferences(OwnPayApp.LOGIN_PREFS, Context.MODE_PRIVATE);
    }

    public void saveLoginData(LoginResponse loginResponse) {
        mPreferences.edit().putString(KEY_LOGIN, mGson.toJson(loginResponse)).apply();
    }

    /**
     * Null when no user is signed in.
     */
    public LoginResponse getLoginData() {
        // Gson returns null for a null string, which is how a missing entry becomes null. Each
        // call parses a new object.
        return mGson.fromJson(mPreferences.getString(KEY_LOGIN, null), LoginResponse.class);
    }

    /**
     * This flag is only written here; nothing in this class reads it.
     */
    public void setIsLogin(boolean isLogin) {
        mPreferences.edit().putBoolean(KEY_IS_LOGIN, isLogin).apply();
    }

    public void saveUserProfileDetails(ProfileDetailsResponse profileDetailsResponse) {
        mPreferences.edit().putString(KEY_PROFILE, mGson.toJson(profileDetailsResponse)).apply();
    }

    public ProfileDetailsResponse getUserProfileDetials() {
        // Null when no profile has been saved yet.
        return mGson.fromJson(mPreferences.getString(KEY_PROFILE, null), ProfileDetailsResponse.class);
    }
}
