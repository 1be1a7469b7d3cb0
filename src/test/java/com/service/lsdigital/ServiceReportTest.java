/*
 * Tests the service purchase report. Before each test a signed-in user opens the report, and the
 * test waits for the list's first adapter, which marks the end of the initial load. The tests then
 * check the rows and the receipt link, a search the backend refuses, and a search over a picked
 * date range.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.service.lsdigital.ui.auth.model.LoginResponse;
import com.service.lsdigital.ui.report.ServiceReport;
import com.service.lsdigital.utils.SessionManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class ServiceReportTest extends AppTestBase {
    private ServiceReport report;
    private RecyclerView list;

    @Before
    public void openReport() {
        signIn();
        report = start(ServiceReport.class);
        list = report.findViewById(R.id.rv_csc);
        await(() -> list.getAdapter() != null);
    }

    @Test
    public void showsTodaysPurchasesAndReceiptOpensInvoice() {
        // The range loaded on opening holds two purchases.
        assertEquals(2, list.getAdapter().getItemCount());
        View row = row(list, 0);
        assertEquals("Transaction ID :CSC7001", text(row, R.id.txnNo));
        assertEquals("Service Name :Aadhaar Print", text(row, R.id.serviceName));
        assertEquals("Pay Amount :199", text(row, R.id.payAmount));
        assertEquals("Status :Success", text(row, R.id.status));

        row.findViewById(R.id.recipt).performClick();
        // The invoice intent is read only after three seconds of idle main looper, so the receipt
        // is expected to start it within that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Intent invoice = nextStarted(report);
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        assertEquals("https://shop.example/dashboard/customer/print-csc-invoice?_i=MTAx\n", invoice.getData().toString());
    }

    @Test
    public void refusedSearchClearsThePreviousRows() {
        assertEquals(2, list.getAdapter().getItemCount());
        // The backend has ended this session, so it refuses the next search.
        new SessionManager(report).saveLoginData(new Gson().fromJson("{\"UserId\":\"LS1001\",\"LoginCode\":\"LC0000\"}", LoginResponse.class));
        report.findViewById(R.id.search_btn).performClick();
        // The dialog closing marks the end of the refused request. Only then is the adapter
        // checked, and it must now be null instead of the earlier two rows.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(list.getAdapter());
    }

    @Test
    public void pickedRangeReloadsOnSearch() {
        report.findViewById(R.id.from_date).performClick();
        // Offsets are days from today, so the picked range runs from 12 to 8 days back, and one
        // purchase falls inside it.
        pickDate(-12);
        report.findViewById(R.id.to_date).performClick();
        pickDate(-8);
        // The old adapter is kept because the wait relies on a successful search setting a new
        // adapter object.
        RecyclerView.Adapter<?> before = list.getAdapter();
        report.findViewById(R.id.search_btn).performClick();
        await(() -> list.getAdapter() != before);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Transaction ID :CSC6950", text(row(list, 0), R.id.txnNo));
    }
}
