package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;


import com.service.lsdigital.ui.HomeActivity;
import com.service.lsdigital.ui.auth.ReferralLogin;
import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.utils.SessionManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsSignInForm() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.service.lsdigital");
        assertEquals(ReferralLogin.class.getName(), launch.getComponent().getClassName());
        ReferralLogin login = start(ReferralLogin.class, launch);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_user_id).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_password).getVisibility());
        assertEquals(View.VISIBLE, login.findViewById(R.id.btn_sign_in).getVisibility());
    }

    @Test
    public void signInKeepsLoginAndHomeSavesProfile() {
        HomeActivity home = signIn();
        SessionManager session = new SessionManager(home);
        LoginResponse login = session.getLoginData();
        assertEquals(USER, login.getUserId());
        assertEquals("LC7F3A91", login.getLoginCode());
        assertEquals("4", login.getUType());
        assertEquals("Ravi Kumar", session.getUserProfileDetials().getYourName());
    }
}
