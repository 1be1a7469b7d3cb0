/*
 * Robolectric tests of the add-balance report against the test backend. Each test signs in the
 * sample user, opens the report and waits for the first adapter. The tests check the current
 * month's row count, the receipt a tapped row opens, search narrowing and restoring the list, and
 * a picked date range that either empties the list or reloads it with other entries. The expected
 * counts and ids depend on the sample data.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.report.GlobalCommonReceiptAcitivity;
import com.service.lsdigital.ui.report.addBalanceReport.AddBalanceReportActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.LocalDate;

public class AddBalanceReportTest extends AppTestBase {
    private AddBalanceReportActivity report;
    private RecyclerView list;

    @Before
    public void openReport() {
        signIn();
        report = start(AddBalanceReportActivity.class);
        list = report.findViewById(R.id.transition_recyclerview);
        // The reply arrives on another thread, so rows can only be counted once an adapter is set.
        await(() -> list.getAdapter() != null);
    }

    /** Taps the row and returns the receipt it opened, which must be the only screen started. */
    private GlobalCommonReceiptAcitivity tapForReceipt(int position) {
        tapRow(list, position);
        Intent receipt = nextStarted(report);
        // nextStarted has already taken the receipt intent, so a second pull must be null; this
        // shows the tap started only one screen.
        assertNull("one tap opens one receipt", shadowOf(report).getNextStartedActivity());
        return start(GlobalCommonReceiptAcitivity.class, receipt);
    }

    @Test
    public void opensWithThisMonthsEntriesAndTapOpensReceipt() {
        // The sample data holds three add-balance entries for the current month.
        assertEquals(3, list.getAdapter().getItemCount());
        GlobalCommonReceiptAcitivity receipt = tapForReceipt(1);
        View screen = receipt.getWindow().getDecorView();
        // Row 1 is expected to be dated today, so the sample dates are relative to the day the
        // test runs.
        assertEquals(LocalDate.now().toString(), text(screen, R.id.txt_receipt_date));
        assertEquals("Transaction Id : ABR240002\nUser Name : Ravi Kumar\nUser Type : Retailer\nTxn Amount : 1500\nRemarks : -",
                text(screen, R.id.txt_receipt_data));
        // Add-balance receipts carry no status, so the status text is empty.
        assertEquals("", text(screen, R.id.txt_receipt_status));
    }

    @Test
    public void searchNarrowsRowsAndTapOpensTheRowShown() {
        ((EditText) report.findViewById(R.id.searchView_transition)).setText("abr240003");
        // Search ignores case: the lowercase id matches the one row whose id is uppercase.
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(tapForReceipt(0).getWindow().getDecorView(), R.id.txt_receipt_data).contains("ABR240003"));
        ((EditText) report.findViewById(R.id.searchView_transition)).setText("");
        // Clearing the box brings back all three rows.
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedRangeReloadsOrShowsNoData() {
        report.findViewById(R.id.transition_tvstartdate).performClick();
        pickDate(-100);
        report.findViewById(R.id.transition_tvenddate).performClick();
        pickDate(-90);
        // No entries fall between 100 and 90 days ago, so the no-data layout shows and the list is
        // hidden.
        await(() -> report.findViewById(R.id.layout_noData).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        report.findViewById(R.id.transition_tvstartdate).performClick();
        pickDate(-45);
        report.findViewById(R.id.transition_tvenddate).performClick();
        pickDate(-35);
        // Exactly one entry falls between 45 and 35 days ago, and picking the range makes the list
        // visible again.
        await(() -> list.getVisibility() == View.VISIBLE);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(text(tapForReceipt(0).getWindow().getDecorView(), R.id.txt_receipt_data).contains("ABR230090"));
    }
}
