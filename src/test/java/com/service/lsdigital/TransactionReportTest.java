/*
 * Tests the filter dialog of the transaction report and of LICReport, which extends it and uses
 * the same view ids. open signs in, waits for the first list and checks its size. openFilter shows
 * the dialog. choose picks a value in one of its searchable pickers. apply presses the button and
 * waits for a new adapter with the expected row count.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.report.bbpsreport.LICReport;
import com.service.lsdigital.ui.report.transactionReport.AllTransactionReportActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

public class TransactionReportTest extends AppTestBase {
    /**
     * The operator picker lists these six, in this order, for both reports when no query narrows
     * them.
     */
    private static final List<String> OPERATORS = Arrays.asList("Airtel", "Jio", "Vi", "BSNL", "LIC Premium", "LIC Loan");
    private AllTransactionReportActivity report;
    private RecyclerView list;

    private void open(Class<? extends AllTransactionReportActivity> screen, int rows) {
        signIn();
        report = start(screen);
        list = report.findViewById(R.id.transition_recyclerview);
        await(() -> list.getAdapter() != null);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    private Dialog openFilter() {
        report.findViewById(R.id.img_filter).performClick();
        // The filter is taken as the latest dialog, so nothing else may open a dialog between the
        // tap and this read.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Taps the filter field, types the query into the search box of the titled list it shows and
     * picks the item among those left; returns them.
     */
    private static List<CharSequence> choose(Dialog filter, int field, String title, String query, String item) {
        filter.findViewById(field).performClick();
        // Waiting on the title makes sure the picker for this field has opened, rather than an
        // older alert dialog that is still the latest.
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && title.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) picker.findViewById(android.R.id.edit)).setText(query);
        // items is read after the query, so it holds only the remaining entries and indexOf finds
        // the wanted one among them. An item filtered out gives -1.
        List<CharSequence> items = Arrays.asList(shadowOf(picker).getItems());
        shadowOf(picker).clickOnItem(items.indexOf(item));
        // The chosen item must appear in the field that was tapped.
        assertEquals(item, text(filter.getWindow().getDecorView(), field));
        return items;
    }

    private void apply(Dialog filter, int rows) {
        RecyclerView.Adapter<?> before = list.getAdapter();
        filter.findViewById(R.id.btn_now).performClick();
        // The button closes the dialog at once, but the new list arrives later, hence the wait for
        // a different adapter.
        assertFalse(filter.isShowing());
        await(() -> list.getAdapter() != before);
        assertEquals(rows, list.getAdapter().getItemCount());
    }

    @Test
    public void filterNarrowsByDatesOperatorStatusAndSource() {
        open(AllTransactionReportActivity.class, 4);
        Dialog filter = openFilter();
        filter.findViewById(R.id.transition_tvstartdate).performClick();
        // The range runs from 45 days ago to today. Together with the first operator, it leaves
        // three of the four rows.
        pickDate(-45);
        filter.findViewById(R.id.transition_tvenddate).performClick();
        pickDate(0);
        assertEquals(OPERATORS, choose(filter, R.id.transition_operator, "Operator", "", "Airtel"));
        apply(filter, 3);

        filter = openFilter();
        // Status and source are set in a second opening. The queries are short lower-case
        // prefixes, so the picker search is expected to ignore case.
        choose(filter, R.id.transition_status, "Transaction Status", "succ", "Success");
        choose(filter, R.id.transition_source, "Transaction Source", "ap", "App");
        apply(filter, 1);
        tapRow(list, 0);
        Intent receipt = nextStarted(report);
        // The row tap passes the status on its own as Txn_Status, and the details as a Data list
        // of labelled strings.
        assertEquals("Success", receipt.getStringExtra("Txn_Status"));
        assertTrue(receipt.getStringArrayListExtra("Data").contains("Transaction Id : TXN8001"));
    }

    @Test
    public void closeDismissesWithoutApplying() {
        open(AllTransactionReportActivity.class, 4);
        RecyclerView.Adapter<?> before = list.getAdapter();
        Dialog filter = openFilter();
        choose(filter, R.id.transition_status, "Transaction Status", "", "Failed");
        filter.findViewById(R.id.img_close).performClick();
        assertFalse(filter.isShowing());
        // Idling first lets any load that close might post run before the comparison.
        shadowOf(Looper.getMainLooper()).idle();
        // assertSame shows close did not reload: the adapter is the very same object, not merely
        // one with equal rows.
        assertSame(before, list.getAdapter());
    }

    @Test
    public void licFilterNarrowsByOperatorStatusAndSource() {
        open(LICReport.class, 3);
        Dialog filter = openFilter();
        // ProgressDialog is itself an AlertDialog. Waiting until none is showing keeps one from
        // being returned as the latest dialog while choose looks for the picker.
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof ProgressDialog && d.isShowing()));
        assertEquals(OPERATORS, choose(filter, R.id.transition_operator, "Operator", "", "LIC Premium"));
        choose(filter, R.id.transition_status, "Transaction Status", "fail", "Failed");
        choose(filter, R.id.transition_source, "Transaction Source", "we", "Web");
        apply(filter, 1);
        tapRow(list, 0);
        assertTrue(nextStarted(report).getStringArrayListExtra("Data").contains("Transaction Id : LIC6003"));
    }
}
