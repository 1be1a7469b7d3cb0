package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.HomeActivity;
import com.service.lsdigital.ui.auth.ReferralLogin;
import com.service.lsdigital.utils.SessionManager;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.function.BooleanSupplier;

import standin.BackendStandIn;

/**
 * Shared by the tests: points the app at the backend stand-in (started here on a free port of
 * 127.0.0.1, unless -Dlsdigital.api names a running one) and drives screens as a user would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static final String USER = "LS1001";
    protected static final String PASSWORD = "demo@123";

    static {
        if (System.getProperty("lsdigital.api") == null) {
            try {
                int port = BackendStandIn.start(0, Paths.get("stubs/backend/data.json")).getAddress().getPort();
                System.setProperty("lsdigital.api", "http://127.0.0.1:" + port + "/");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper until the condition holds (the stand-in answers on another thread). */
    protected static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Types into the sign-in form and taps sign in. */
    protected static ReferralLogin submitSignIn(String userId, String password) {
        ReferralLogin login = start(ReferralLogin.class);
        ((EditText) login.findViewById(R.id.edt_user_id)).setText(userId);
        ((EditText) login.findViewById(R.id.edt_password)).setText(password);
        login.findViewById(R.id.btn_sign_in).performClick();
        return login;
    }

    /** Signs the sample user in and opens the home, which saves the profile; returns the home. */
    protected static HomeActivity signIn() {
        return signIn(USER, PASSWORD);
    }

    protected static HomeActivity signIn(String userId, String password) {
        Intent home = signInForHome(userId, password);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        HomeActivity activity = start(HomeActivity.class, home);
        await(() -> new SessionManager(activity).getUserProfileDetials() != null);
        return activity;
    }

    /** Signs in through ReferralLogin; returns what it opens, without opening it. */
    protected static Intent signInForHome(String userId, String password) {
        final ReferralLogin login = submitSignIn(userId, password);
        await(() -> login.isFinishing());
        return nextStarted(login);
    }

    protected static Intent nextStarted(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        return intent;
    }

    /** The row at the position, shown. */
    protected static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.getLayoutManager().findViewByPosition(position);
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    protected static String startedScreen(Activity activity) {
        return nextStarted(activity).getComponent().getClassName();
    }

    /** Taps the row at the position, through the list's touch listeners. */
    protected static void tapRow(RecyclerView list, int position) {
        View row = row(list, position);
        assertNotNull("row " + position + " is not shown", row);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Picks, in the date picker that is showing, the day this many days from today. */
    protected static void pickDate(int daysFromToday) {
        LocalDate day = LocalDate.now().plusDays(daysFromToday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
