package com.service.lsdigital;

import android.app.Application;
import android.content.SharedPreferences;

/**
 * Application. Holds the preferences where SessionManager keeps the login, so that clearing them
 * ends the session.
 */
public class OwnPayApp extends Application {
    public static final String LOGIN_PREFS = "Login_user_id";

    public static SharedPreferences sharedPreferencesLogin_user_id;
    public static SharedPreferences.Editor editorLogin_user_id;

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreferencesLogin_user_id = getSharedPreferences(LOGIN_PREFS, MODE_PRIVATE);
        editorLogin_user_id = sharedPreferencesLogin_user_id.edit();
    }
}
