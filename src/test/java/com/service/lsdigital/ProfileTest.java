/*
 * Drives the referral profile screen under Robolectric. Each test first signs in through
 * openProfile and waits until the screen shows that user's id. It then taps views and checks the
 * shown text, which rows are visible, the intent each tap queues, or what SessionManager holds
 * afterwards. click pairs a tap with nextStarted, so each row it is used on is expected to start
 * something. The logout test also works an AlertDialog, and it idles the main looper after each
 * button before it reads the started intent or the session.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.service.lsdigital.ui.ProfileUpdate;
import com.service.lsdigital.ui.auth.ReferralLogin;
import com.service.lsdigital.ui.kyc.KYCActivity;
import com.service.lsdigital.ui.kyc.PaySprintICICIEKYCActivity;
import com.service.lsdigital.ui.profile.ChangePasswordActivity;
import com.service.lsdigital.ui.profile.ProfileActivityReferral;
import com.service.lsdigital.ui.profile.complaint.ComplaintListActivity;
import com.service.lsdigital.ui.profile.noteBook.NoteBookActivity;
import com.service.lsdigital.ui.profile.userManagement.viewUser.ViewUserActivity;
import com.service.lsdigital.ui.report.packages.MyPackageListActivity;
import com.service.lsdigital.utils.SessionManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ProfileTest extends AppTestBase {

    /** Signs in (without the home, which would save the profile too) and opens the profile. */
    private static ProfileActivityReferral openProfile(String userId, String password) {
        signInForHome(userId, password);
        ProfileActivityReferral profile = start(ProfileActivityReferral.class);
        // Waiting until the label reads "UserID:" plus the id keeps tests from reading other
        // fields before they belong to this user. The first test opens a second user's profile in
        // the same run and relies on the same wait.
        await(() -> text(profile.getWindow().getDecorView(), R.id.txt_user_id).equals("UserID:" + userId));
        return profile;
    }

    /**
     * Taps the view with this id and returns the intent read through nextStarted. Callers check
     * its component, data or action.
     */
    private static Intent click(ProfileActivityReferral profile, int id) {
        profile.findViewById(id).performClick();
        return nextStarted(profile);
    }

    @Test
    public void showsAndSavesDetailsAndHidesViewUserForType5() {
        ProfileActivityReferral profile = openProfile(USER, PASSWORD);
        View screen = profile.getWindow().getDecorView();
        assertEquals("User:Ravi Kumar", text(screen, R.id.txt_user_name));
        assertEquals("Business Name:Ravi Digital Seva", text(screen, R.id.txt_user_firm_name));
        assertEquals("Email:ravi@shop.example", text(screen, R.id.txt_user_email));
        // The expected address joins street, city, state and pin with commas and no spaces.
        assertEquals("Address:12 Park Street,Kolkata,West Bengal,700016", text(screen, R.id.txt_user_address));
        assertEquals(View.VISIBLE, profile.findViewById(R.id.layout_view_user).getVisibility());
        // Opening the profile alone is expected to store the profile details, because openProfile
        // skips the home screen. Reading the mobile number back from SessionManager shows they
        // were saved.
        assertEquals("9830011122", new SessionManager(profile).getUserProfileDetials().getMobileNumber());

        // The test name ties this second user to type 5. For this user the email label shows only
        // its "Email:" prefix, and the View User row is GONE instead of VISIBLE.
        profile = openProfile("LS2002", "view@2002");
        assertEquals("Email:", text(profile.getWindow().getDecorView(), R.id.txt_user_email));
        assertEquals(View.GONE, profile.findViewById(R.id.layout_view_user).getVisibility());
    }

    @Test
    public void menuRowsOpenTheirScreensWhichShowTheirTitles() {
        ProfileActivityReferral profile = openProfile(USER, PASSWORD);
        // rows, screens and titles are parallel arrays, so index i of each must describe the same
        // menu entry. An entry added to one must be added to all three at the same position.
        int[] rows = {R.id.layout_onboard, R.id.layout_change_password, R.id.layout_kyc, R.id.layout_note,
                R.id.layout_pin_allortment, R.id.layout_comssion_packages, R.id.layout_view_user, R.id.updateprofile_referal};
        Class<?>[] screens = {PaySprintICICIEKYCActivity.class, ChangePasswordActivity.class, KYCActivity.class, NoteBookActivity.class,
                ComplaintListActivity.class, MyPackageListActivity.class, ViewUserActivity.class, ProfileUpdate.class};
        String[] titles = {"Merchant Onboarding", "Change Password", "KYC", "Note Book", "Complaints", "My Packages", "View User", "Update Profile"};
        for (int i = 0; i < rows.length; i++) {
            Intent opened = click(profile, rows[i]);
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            // Each target is started with the very intent the row built, so a screen that needs
            // extras from the profile fails here. asSubclass throws if a class in screens is not
            // an AppCompatActivity.
            AppCompatActivity screen = start(screens[i].asSubclass(AppCompatActivity.class), opened);
            // This assumes each screen sets an app-compat action bar with a title. A null bar or
            // title throws instead of failing the assertion.
            assertEquals(titles[i], screen.getSupportActionBar().getTitle().toString());
        }
    }

    @Test
    public void contactPanelShowsClosesAndStartsItsIntents() {
        ProfileActivityReferral profile = openProfile(USER, PASSWORD);
        View panel = profile.findViewById(R.id.rl_contact_us);
        // The contact panel can be closed two ways, the close icon and Back, and both are checked.
        profile.findViewById(R.id.layout_contact_us).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        profile.findViewById(R.id.img_close).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        profile.findViewById(R.id.layout_contact_us).performClick();
        // Back while the panel is open only hides the panel: the activity must not start
        // finishing.
        profile.onBackPressed();
        assertEquals(View.GONE, panel.getVisibility());
        assertFalse(profile.isFinishing());

        // Each contact entry is checked by the part that identifies it: a tel: URI, a geo: query,
        // a chooser for email, a view action for the website, and the channel's exact URI.
        assertEquals("tel:18001234567", click(profile, R.id.tv_call_center).getData().toString());
        assertEquals("geo:0,0?q=LS Digital, MG Road, Kolkata 700001", click(profile, R.id.tv_aadress).getData().toString());
        assertEquals(Intent.ACTION_CHOOSER, click(profile, R.id.tv_email).getAction());
        assertEquals(Intent.ACTION_VIEW, click(profile, R.id.tv_web).getAction());
        assertEquals("https://youtube.com/@examplechannel", click(profile, R.id.tv_youtube).getData().toString());
    }

    @Test
    public void shareReferralAndCertificateLinksCarryTheUser() {
        ProfileActivityReferral profile = openProfile(USER, PASSWORD);
        // The share text is checked only by containment, so just the referral id and the words
        // around it are fixed.
        assertTrue(click(profile, R.id.share_referal).getData().toString().contains("use my referral id LS1001Download"));
        // The certificate link must carry the signed-in user's UserId and LoginCode as query
        // parameters.
        assertEquals("https://portal.example/dashboard/api/user-app/certificate?UserId=LS1001&LoginCode=LC7F3A91",
                click(profile, R.id.layout_download_certificate).getData().toString());
    }

    @Test
    public void logoutAsksThenYesEndsTheSessionAndNoKeepsIt() {
        ProfileActivityReferral profile = openProfile(USER, PASSWORD);
        profile.findViewById(R.id.layout_logout).performClick();
        // The negative button is pressed first. That way the same test shows that declining starts
        // nothing and leaves the login data in place.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper runs any work the click posted before the checks. Without it, a
        // deferred logout could slip past these assertions.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(profile).getNextStartedActivity());
        assertEquals(USER, new SessionManager(profile).getLoginData().getUserId());

        profile.findViewById(R.id.layout_logout).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Are you sure you want to LOGOUT?", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent login = nextStarted(profile);
        assertEquals(ReferralLogin.class.getName(), login.getComponent().getClassName());
        // CLEAR_TASK together with NEW_TASK drops the existing back stack, so Back from the login
        // screen cannot return to the profile. The flags must equal exactly this pair.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // Logout must clear both the login data and the saved profile.
        assertNull(new SessionManager(profile).getLoginData());
        assertNull(new SessionManager(profile).getUserProfileDetials());
    }
}
