/*
 * Tests the way into the app. The launcher intent must open the sign-in form. A good sign-in
 * stores the login data, and the home screen stores the profile. Bad input is refused either by
 * the backend with a toast or on screen before any request. Each home tile must open a screen that
 * stays open.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.HomeActivity;
import com.service.lsdigital.ui.auth.ReferralLogin;
import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.ui.profile.ProfileActivityReferral;
import com.service.lsdigital.ui.report.NSDLReport;
import com.service.lsdigital.ui.report.ReferralReportList;
import com.service.lsdigital.ui.report.ReportListActivity;
import com.service.lsdigital.utils.SessionManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void launcherShowsSignInForm() {
        // The launch intent is resolved from the manifest, so this checks which activity is the
        // launcher.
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
        // UType is kept as a string, so it is compared with "4" and not with a number.
        assertEquals("4", login.getUType());
        // The profile name being present shows the home screen saved the profile, which signing in
        // alone does not do.
        assertEquals("Ravi Kumar", session.getUserProfileDetials().getYourName());
    }

    @Test
    public void wrongPasswordShowsStatusMsgAndKeepsNoLogin() {
        ReferralLogin login = submitSignIn(USER, "wrong");
        // The refusal arrives as a toast carrying the backend's status message, so the test waits
        // for one before reading it.
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Invalid user id or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // After a refusal no login data may be stored.
        assertNull(new SessionManager(login).getLoginData());
    }

    @Test
    public void emptyFieldIsRefusedOnScreen() {
        // A single space must count as an empty user id.
        ReferralLogin login = submitSignIn(" ", PASSWORD);
        assertEquals("Enter your user id", ((EditText) login.findViewById(R.id.edt_user_id)).getError().toString());
        login = submitSignIn(USER, "");
        assertEquals("Enter your password", ((EditText) login.findViewById(R.id.edt_password)).getError().toString());
        assertNull("no request was made", ShadowDialog.getLatestDialog());
        assertFalse(login.isFinishing());
    }

    @Test
    public void homeOpensEachOfItsScreens() {
        HomeActivity home = signIn();
        RecyclerView list = home.findViewById(R.id.view_report_list);
        // Four tiles, in adapter order.
        Class<?>[] screens = {ProfileActivityReferral.class, ReportListActivity.class, ReferralReportList.class, NSDLReport.class};
        assertEquals(screens.length, list.getAdapter().getItemCount());
        for (int i = 0; i < screens.length; i++) {
            tapRow(list, i);
            Intent opened = nextStarted(home);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each screen is built with the tile's intent and fully set up. It must not finish
            // itself during creation.
            assertFalse(Robolectric.buildActivity(screens[i].asSubclass(Activity.class), opened).setup().get().isFinishing());
        }
    }
}
