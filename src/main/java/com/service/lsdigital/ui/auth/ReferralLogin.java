/*
 * Signs the user in. signIn checks both fields and posts them with APIServices.login. On a
 * "success" status it saves the reply and the logged-in flag in SessionManager, then opens
 * HomeActivity and closes itself. Any other reply, or a failed request, leaves the user here with
 * a toast. ServiceCall is used only for its progress dialog.
 */
package com.service.lsdigital.ui.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.service.lsdigital.R;
import com.service.lsdigital.network.APIServices;
import com.service.lsdigital.network.RetrofitClient;
import com.service.lsdigital.network.ServiceCall;
import com.service.lsdigital.ui.HomeActivity;
import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.utils.SessionManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sign-in (the launcher): a good user id and password keep the login in SessionManager and open
 * the home.
 */
public class ReferralLogin extends AppCompatActivity {
    private EditText edt_user_id, edt_password;
    private SessionManager mSessionManager;
    private ServiceCall mServiceCall;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_login);
        mSessionManager = new SessionManager(this);
        mServiceCall = new ServiceCall(this);
        edt_user_id = findViewById(R.id.edt_user_id);
        edt_password = findViewById(R.id.edt_password);
        findViewById(R.id.btn_sign_in).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
            }
        });
    }

    private void signIn() {
        // Only the user id is trimmed; the password is sent exactly as typed, spaces included.
        String userId = edt_user_id.getText().toString().trim();
        String password = edt_password.getText().toString();
        // Each empty field marks its own error and stops before any request is made.
        if (userId.isEmpty()) {
            edt_user_id.setError("Enter your user id");
            return;
        }
        if (password.isEmpty()) {
            edt_password.setError("Enter your password");
            return;
        }
        mServiceCall.showLoader(this, false);
        RetrofitClient.getClient().create(APIServices.class).login(userId, password).enqueue(new Callback<LoginResponse>() {
            @Override
            public void onResponse(Call<LoginResponse> call, Response<LoginResponse> response) {
                mServiceCall.showLoader(ReferralLogin.this, true);
                LoginResponse login = response.body();
                if (login != null && "success".equals(login.getStatus())) {
                    // Saved before HomeActivity starts, because its onCreate reads the user id and
                    // login code from SessionManager.
                    mSessionManager.saveLoginData(login);
                    mSessionManager.setIsLogin(true);
                    startActivity(new Intent(ReferralLogin.this, HomeActivity.class));
                    // Finishing removes the sign-in screen, so Back from the home does not return
                    // to it.
                    finish();
                } else {
                    // Shows the backend's message when a reply was parsed, else a fixed text.
                    Toast.makeText(ReferralLogin.this, login != null ? login.getStatusMsg() : "Sign-in failed", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<LoginResponse> call, Throwable t) {
                mServiceCall.showLoader(ReferralLogin.this, true);
                // The request itself failed, so the toast carries the throwable's message.
                Toast.makeText(ReferralLogin.this, "Sign-in failed: " + t.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
