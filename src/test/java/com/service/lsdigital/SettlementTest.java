/*
 * Tests the settlement receipt screen along two paths. In the first, openReceipt opens it from the
 * settlement report list with From set to Report: it taps one of three entries and passes on the
 * list's intent. In the second, the test starts it directly with From set to Current and a Data
 * string list. The tests check the filled fields, the status icon and which bank rows are hidden.
 * The download and share test puts MediaProvider in place of the media content provider, so saving
 * writes a real JPEG into a temporary file the test can read back.
 */
package com.service.lsdigital;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.service.lsdigital.ui.banking.settlement.SettlementReceiptActivity;
import com.service.lsdigital.ui.profile.complaint.ComplainRegisterActivity;
import com.service.lsdigital.ui.referralUser.SettlementReportActivityRefer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

public class SettlementTest extends AppTestBase {

    /** Signs in, lists this month's settlements and opens the receipt of the tapped entry. */
    private static SettlementReceiptActivity openReceipt(int position) {
        signIn();
        SettlementReportActivityRefer list = start(SettlementReportActivityRefer.class);
        RecyclerView rows = list.findViewById(R.id.view_report_list);
        await(() -> rows.getAdapter() != null);
        // Three entries are expected, and the receipt tests pick them by position: a bank
        // settlement, a wallet settlement, and one with neither status nor type.
        assertEquals(3, rows.getAdapter().getItemCount());
        tapRow(rows, position);
        Intent intent = nextStarted(list);
        // Starting the receipt with the list's own intent checks that the extras the list puts
        // there are enough to fill it.
        assertEquals("Report", intent.getStringExtra("From"));
        return start(SettlementReceiptActivity.class, intent);
    }

    private static int icon(SettlementReceiptActivity receipt) {
        // getCreatedFromResId gives the drawable's resource id, so the icon can be compared to
        // R.drawable constants. It needs a drawable, so the entry without a status reads the image
        // directly instead.
        return shadowOf(((ImageView) receipt.findViewById(R.id.tv_aeps_report_status_icon)).getDrawable()).getCreatedFromResId();
    }

    private static int visibility(SettlementReceiptActivity receipt, int id) {
        return receipt.findViewById(id).getVisibility();
    }

    @Test
    public void listOpensReceiptOfTappedEntry() {
        SettlementReceiptActivity receipt = openReceipt(0);
        View screen = receipt.getWindow().getDecorView();
        assertEquals("Settle to Bank", text(screen, R.id.tv_dmt_report_type));
        assertEquals("HDFC Bank", text(screen, R.id.tv_dmt_bank));
        assertEquals("50100012345678", text(screen, R.id.tv_dmt_account_no));
        assertEquals("12000", text(screen, R.id.tv_dmt_trasaction_amount));
        assertEquals("UTR 412345678901", text(screen, R.id.tv_dmt_report_bank_response));
        // Ticks for this entry; the other paths expect the pending and cross icons.
        assertEquals(R.drawable.ic_tick, icon(receipt));
        // The account layout is hidden on the Report path but shown on the Current path below.
        assertEquals(View.GONE, visibility(receipt, R.id.layout_acount));
        assertEquals(View.VISIBLE, visibility(receipt, R.id.ll_bank));
        assertEquals("Ravi Kumar", text(screen, R.id.tv_aeps_bc_name));
        assertEquals("12 Park Street,Kolkata,Kolkata,700016", text(screen, R.id.tv_aeps_bc_location));

        receipt.findViewById(R.id.tv_aeps_report_needHelp).performClick();
        // Need help must open the complaint form.
        assertEquals(ComplainRegisterActivity.class.getName(), startedScreen(receipt));
    }

    @Test
    public void walletSettlementHidesBankRows() {
        SettlementReceiptActivity receipt = openReceipt(1);
        // A wallet settlement hides all four bank rows: name, account, bank and IFSC.
        for (int row : new int[]{R.id.ll_name, R.id.ll_account, R.id.ll_bank, R.id.layout_ifsc}) {
            assertEquals(View.GONE, visibility(receipt, row));
        }
        assertEquals("3000", text(receipt.getWindow().getDecorView(), R.id.tv_dmt_trasaction_amount));
        assertEquals(R.drawable.ic_pending, icon(receipt));
    }

    @Test
    public void entryWithoutStatusOrTypeKeepsDefaultIconAndBankRows() {
        SettlementReceiptActivity receipt = openReceipt(2);
        assertEquals("900", text(receipt.getWindow().getDecorView(), R.id.tv_dmt_trasaction_amount));
        assertNull(((ImageView) receipt.findViewById(R.id.tv_aeps_report_status_icon)).getDrawable());
        // Without a type, the bank rows stay visible.
        assertEquals(View.VISIBLE, visibility(receipt, R.id.ll_bank));
    }

    @Test
    public void currentPathFillsFieldsFromItsList() {
        signIn();
        // Data is read by position: name, account, bank, IFSC, amount, charge, status, an
        // unchecked eighth item, then the bank response. The test checks positions 0, 3, 5 and 8,
        // and the status at 6 picks the icon.
        Intent intent = new Intent().putExtra("From", "Current").putStringArrayListExtra("Data", new ArrayList<>(Arrays.asList(
                "Asha Roy", "1234567890", "SBI", "SBIN0001234", "2500", "10", "Failed", "unused", "Beneficiary bank down")));
        SettlementReceiptActivity receipt = start(SettlementReceiptActivity.class, intent);
        View screen = receipt.getWindow().getDecorView();
        assertEquals("Asha Roy", text(screen, R.id.tv_dmt_ben_name));
        assertEquals("SBIN0001234", text(screen, R.id.tv_dmt_report_ifsc));
        assertEquals("10", text(screen, R.id.tv_dmt_charge));
        assertEquals("Beneficiary bank down", text(screen, R.id.tv_dmt_report_bank_response));
        // Status Failed gives the cross icon.
        assertEquals(R.drawable.ic_cross, icon(receipt));
        assertEquals(View.VISIBLE, visibility(receipt, R.id.layout_acount));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void downloadAndShareSaveTheReceiptAsJpeg() throws IOException {
        // Registering MediaProvider under the authority "media" routes the receipt's MediaStore
        // insert and openFile calls to it. It has to be set up before the receipt saves.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        SettlementReceiptActivity receipt = openReceipt(0);

        receipt.findViewById(R.id.txt_download).performClick();
        assertEquals("Saved successfully", ShadowToast.getTextOfLatestToast());
        // The insert's values show where the receipt asked to be saved and under what name.
        assertEquals("Pictures/LSDigital", MediaProvider.inserted.getAsString(MediaStore.Images.Media.RELATIVE_PATH));
        assertTrue(MediaProvider.inserted.getAsString(MediaStore.Images.Media.DISPLAY_NAME).endsWith(".jpg"));
        try (FileInputStream jpeg = new FileInputStream(MediaProvider.file)) {
            // 0xFF then 0xD8 is the JPEG start-of-image marker, so the written file holds real
            // JPEG data and is not just named .jpg.
            assertEquals(0xFF, jpeg.read());
            assertEquals(0xD8, jpeg.read());
        }

        receipt.findViewById(R.id.txt_share).performClick();
        Intent chooser = nextStarted(receipt);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Share must send the URI the provider returned from insert.
        assertEquals(MediaProvider.IMAGE, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    /** Takes the place of Android's media provider, which the host lacks: keeps one image in a file. */
    public static class MediaProvider extends ContentProvider {
        static final Uri IMAGE = Uri.parse("content://media/external/images/media/1");
        static ContentValues inserted;
        static File file;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The values are copied, so later changes by the caller do not alter what the test
            // reads.
            inserted = new ContentValues(values);
            // Every insert gets the same URI, so only one image is known at a time.
            return IMAGE;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            try {
                // Each open creates a new temporary file and replaces file, so the test reads only
                // the last one written.
                file = File.createTempFile("receipt", ".jpg");
            } catch (IOException e) {
                // openFile may only throw FileNotFoundException, so an IOException from creating
                // the file is rethrown as one with the same message.
                throw new FileNotFoundException(e.getMessage());
            }
            // parseMode turns a mode string such as "w" or "rw" into the flags open needs.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            // Reports one row changed without storing anything, so any update the saver makes
            // counts as done.
            return 1;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Nothing can be read back through a cursor.
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }
    }
}
