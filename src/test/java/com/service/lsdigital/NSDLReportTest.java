/*
 * Robolectric tests of the NSDL PAN report. After sign-in, both date fields are set to today's ISO
 * date. search chooses a status position in the spinner, taps search, and waits until the list
 * gets a new adapter. The tests check which rows each status returns, that only On Process rows
 * show the status and complete buttons, that a date in another format leaves the list with no
 * adapter, and what the two row buttons do: a status toast, or either opening the web page or a
 * refusal toast.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.NSDLWEB;
import com.service.lsdigital.ui.report.NSDLReport;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

public class NSDLReportTest extends AppTestBase {
    private NSDLReport report;
    private RecyclerView list;

    @Before
    public void openReport() {
        signIn();
        report = start(NSDLReport.class);
        list = report.findViewById(R.id.rv_nsdl_list);
        ((EditText) report.findViewById(R.id.from_date)).setText(LocalDate.now().toString());
        ((EditText) report.findViewById(R.id.to_date)).setText(LocalDate.now().toString());
    }

    private void search(int status) {
        ((Spinner) report.findViewById(R.id.spnStatus)).setSelection(status);
        // Runs the main looper so any work posted by the selection is done before search is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The old adapter is kept so the wait ends only when search installs a new one, even when
        // the row count stays the same.
        RecyclerView.Adapter<?> before = list.getAdapter();
        report.findViewById(R.id.search_btn).performClick();
        await(() -> list.getAdapter() != before);
    }

    @Test
    public void searchListsRowsOfTheStatusAndOnlyOnProcessRowsShowButtons() {
        search(0);
        assertEquals(1, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Order Id :NSDL9001", text(row, R.id.ord_id));
        // A row that is not On Process hides both action buttons.
        assertEquals(View.GONE, row.findViewById(R.id.details_status).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.com_status).getVisibility());

        search(1);
        // Status position 1 lists two On Process orders in the sample data.
        assertEquals(2, list.getAdapter().getItemCount());
        row = row(list, 0);
        assertEquals("Status :On Process", text(row, R.id.status));
        assertEquals(View.VISIBLE, row.findViewById(R.id.details_status).getVisibility());
        assertEquals(View.VISIBLE, row.findViewById(R.id.com_status).getVisibility());

        search(2);
        assertEquals("Order Id :NSDL9004", text(row(list, 0), R.id.ord_id));
    }

    @Test
    public void refusedSearchClearsThePreviousRows() {
        search(0);
        ((EditText) report.findViewById(R.id.from_date)).setText("17/12/2026");
        report.findViewById(R.id.search_btn).performClick();
        // Waits for the latest dialog to close before checking the list.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        // The adapter is null, not empty: a refused search removes the list's adapter entirely.
        assertNull(list.getAdapter());
    }

    @Test
    public void statusButtonToastsAndCompleteOpensThePageOrToastsRefusal() {
        search(1);
        row(list, 0).findViewById(R.id.details_status).performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Application under verification", ShadowToast.getTextOfLatestToast());

        row(list, 0).findViewById(R.id.com_status).performClick();
        // peek leaves the intent in the queue so nextStarted can take it.
        await(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent web = nextStarted(report);
        // The web screen is expected to hold the WebView as the first child of its content view;
        // the test reads the last URL it loaded.
        WebView page = (WebView) ((android.view.ViewGroup) start(NSDLWEB.class, web).findViewById(android.R.id.content)).getChildAt(0);
        // The loaded URL carries the tapped row's order id.
        assertEquals("https://nsdl.example/pan/continue?order=NSDL9002", shadowOf(page).getLastLoadedUrl());

        row(list, 1).findViewById(R.id.com_status).performClick();
        await(() -> "Application link not ready yet".equals(ShadowToast.getTextOfLatestToast()));
        // The second On Process row has no link ready, so it shows a toast and starts no screen.
        assertNull(shadowOf(report).getNextStartedActivity());
    }
}
