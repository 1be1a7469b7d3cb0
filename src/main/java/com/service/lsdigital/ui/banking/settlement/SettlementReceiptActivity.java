/*
 * Shows a settlement receipt built from one of two sources, chosen by the "From" intent extra: a
 * positional string list when it is "Current", and a parcelable settlement item otherwise.
 * onCreate reads the extras before initViews, because initViews branches on them. initViews binds
 * the views, fills the business-correspondent block from the session profile, fills the receipt
 * rows and status icon, and wires the buttons. Download and share both screenshot the main layout
 * and pass it to saveBitmapSafely. That method writes a JPEG through MediaStore on Android 10 and
 * later, or to public Pictures/LSDigital on older versions, parking the request in the pending
 * fields while storage permission is asked; sharing then sends the saved image through a chooser.
 */
package com.service.lsdigital.ui.banking.settlement;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import com.service.lsdigital.R;
import com.service.lsdigital.ui.profile.complaint.ComplainRegisterActivity;
import com.service.lsdigital.ui.report.settlementReport.models.MainArraySettlementItem;
import com.service.lsdigital.utils.ScreenshotUtil;
import com.service.lsdigital.utils.SessionManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class SettlementReceiptActivity  extends AppCompatActivity {


    private TextView tv_dmt_date;
    private TextView tv_dmt_report_type;
    private TextView tv_dmt_account_no;
    private TextView tv_dmt_ben_name;
    private TextView tv_dmt_bank;
    private TextView tv_dmt_trasaction_status;
    private TextView tv_dmt_trasaction_amount;
    private TextView tv_dmt_charge;
    private TextView tv_dmt_report_ifsc;
    private TextView tv_dmt_report_customer_no;
    private TextView tv_dmt_report_bank_response;

    private ImageView mStatusIcon;
    private ImageView mBackBtn;

    private TextView txt_share;
    private TextView txt_download;
    private CardView mHelp;

    private LinearLayout mParentLayout;
    private LinearLayout mAccountLayout;
    private LinearLayout mStatusLayout;
    private LinearLayout mIFSCLayout;

    private LinearLayout ll_name;
    private LinearLayout ll_account;
    private LinearLayout ll_bank;

    private SessionManager mSessionManager;

    private String mFrom = null;
    /**
     * Filled only when From is "Current", and read by position: 0 name, 1 account, 2 bank, 3 IFSC,
     * 4 amount, 5 charge, 6 status, 8 bank response; index 7 is never read here.
     */
    private ArrayList<String> mRecipeData;

    /**
     * Set only when From is anything other than "Current"; in the "Current" case it stays null.
     */
    private MainArraySettlementItem mainArrayDMT = null;
    private TextView tv_aeps_bc_location;
    private TextView tv_aeps_bc_mobile;
    private TextView tv_aeps_bc_name;
    private TextView tv_aeps_bc_shop_name;
    private TextView tv_aeps_report_date;

    /**
     * These three fields carry one save request across the storage permission dialog.
     * saveBitmapSafely sets them, and onRequestPermissionsResult consumes and clears them; a
     * second tap before the user answers overwrites the first request.
     */
    private Bitmap pendingBitmap = null;
    private String pendingTid = null;
    private boolean pendingIsShare = false;

    /**
     * Lets onRequestPermissionsResult tell this storage request apart from any other permission
     * result the activity receives.
     */
    private static final int REQ_WRITE_EXTERNAL = 1001;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement_reciept);

        mSessionManager = new SessionManager(SettlementReceiptActivity.this);

        // Both branches read the same "Data" key: "Current" expects a string list there, and any
        // other value expects a parcelable item.
        mFrom = getIntent().getStringExtra("From");
        if (mFrom.equals("Current")){
            mRecipeData = getIntent().getStringArrayListExtra("Data");
        }else{
            mainArrayDMT = getIntent().getParcelableExtra("Data");
        }
        // Must run after the extras are read, since it branches on mFrom and on whichever data
        // field was filled.
        initViews();

    }

    private void initViews() {
        tv_dmt_date = findViewById(R.id.tv_dmt_date);
        tv_dmt_report_type = findViewById(R.id.tv_dmt_report_type);
        tv_dmt_ben_name = findViewById(R.id.tv_dmt_ben_name);
        tv_dmt_account_no = findViewById(R.id.tv_dmt_account_no);

        mStatusIcon = findViewById(R.id.tv_aeps_report_status_icon);
        mHelp = findViewById(R.id.tv_aeps_report_needHelp);

        txt_download = findViewById(R.id.txt_download);
        txt_share = findViewById(R.id.txt_share);
        mParentLayout = findViewById(R.id.mainLayout);

        mBackBtn = findViewById(R.id.img_back);

        tv_dmt_bank = findViewById(R.id.tv_dmt_bank);
        tv_dmt_trasaction_status = findViewById(R.id.tv_dmt_trasaction_status);
        tv_dmt_trasaction_amount = findViewById(R.id.tv_dmt_trasaction_amount);
        tv_dmt_charge = findViewById(R.id.tv_dmt_charge);
        tv_dmt_report_ifsc = findViewById(R.id.tv_dmt_report_ifsc);
        tv_dmt_report_customer_no = findViewById(R.id.tv_dmt_report_customer_no);
        tv_dmt_report_bank_response = findViewById(R.id.tv_dmt_report_bank_response);

        mAccountLayout = findViewById(R.id.layout_acount);
        mStatusLayout = findViewById(R.id.layout_status);
        mIFSCLayout = findViewById(R.id.layout_ifsc);

        ll_name = findViewById(R.id.ll_name);
        ll_account = findViewById(R.id.ll_account);
        ll_bank = findViewById(R.id.ll_bank);

        tv_aeps_bc_name = findViewById(R.id.tv_aeps_bc_name);
        tv_aeps_bc_shop_name = findViewById(R.id.tv_aeps_bc_shop_name);
        tv_aeps_bc_mobile = findViewById(R.id.tv_aeps_bc_mobile);
        tv_aeps_bc_location = findViewById(R.id.tv_aeps_bc_location);

        mBackBtn.setVisibility(View.VISIBLE);

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        txt_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The base name is "LSDigital" followed by the current epoch milliseconds, so each
                // tap gives a distinct name; ".jpg" is appended later. Passing false saves the
                // image without sharing it.
                saveBitmapSafely(ScreenshotUtil.getInstance().takeScreenshotForView(mParentLayout),"LSDigital"+System.currentTimeMillis(),false);
            }
        });
        txt_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same save path as download, but passing true opens the share chooser once the
                // image is saved.
                saveBitmapSafely(ScreenshotUtil.getInstance().takeScreenshotForView(mParentLayout),"LSDigital"+System.currentTimeMillis(),true);
            }
        });
        mHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(SettlementReceiptActivity.this, ComplainRegisterActivity.class));
            }
        });
        // Runs for both sources, so the business-correspondent block is always filled from the
        // session profile.
        setupBCDetails();
        if (mFrom.equals("Current")){
            // A non-empty list needs at least nine entries, because index 8 is read below.
            if (mRecipeData!=null && mRecipeData.size()!=0){
                // set DMT details

                tv_dmt_ben_name.setText(""+mRecipeData.get(0));
                tv_dmt_account_no.setText(""+mRecipeData.get(1));
                tv_dmt_bank.setText(""+mRecipeData.get(2));
                tv_dmt_report_ifsc.setText(""+mRecipeData.get(3));
                tv_dmt_trasaction_amount.setText(""+mRecipeData.get(4));
                tv_dmt_charge.setText(""+mRecipeData.get(5));
                tv_dmt_trasaction_status.setText(""+mRecipeData.get(6));
                // The type and date rows are left untouched in this branch, so they keep whatever
                // text the layout holds.
                tv_dmt_report_bank_response.setText(""+mRecipeData.get(8));

                // The status at index 6 is matched case-insensitively: "Success" gives a tick,
                // "Error", "Failed" or "already" give a cross, and "On process" gives a pending
                // icon. Any other text leaves the icon unchanged.
                if (mRecipeData.get(6).equalsIgnoreCase("Success")) {

                    mStatusIcon.setImageResource(R.drawable.ic_tick);

                } else if (mRecipeData.get(6).equalsIgnoreCase("Error") ||
                        mRecipeData.get(6).equalsIgnoreCase("Failed") ||
                        mRecipeData.get(6).equalsIgnoreCase("already")) {

                    mStatusIcon.setImageResource(R.drawable.ic_cross);

                } else if (mRecipeData.get(6).equalsIgnoreCase("On process")) {
                    mStatusIcon.setImageResource(R.drawable.ic_pending);

                }
            }

        }else{
            // The account layout is hidden for item data, and then each bank row is hidden on its
            // own when its value is null or empty.
            mAccountLayout.setVisibility(View.GONE);
            if (mainArrayDMT!=null){
                if (mainArrayDMT.getAccountHolder()!=null && !mainArrayDMT.getAccountHolder().isEmpty()){
                    tv_dmt_ben_name.setText(""+mainArrayDMT.getAccountHolder());
                }else{
                    ll_name.setVisibility(View.GONE);
                }

                if (mainArrayDMT.getAccountNo()!=null && !mainArrayDMT.getAccountNo().isEmpty()){
                    tv_dmt_account_no.setText(""+mainArrayDMT.getAccountNo());
                }else{
                    ll_account.setVisibility(View.GONE);
                }
                if (mainArrayDMT.getBankName()!=null && !mainArrayDMT.getBankName().isEmpty()){
                    tv_dmt_bank.setText(""+mainArrayDMT.getBankName());
                }else{
                    ll_bank.setVisibility(View.GONE);
                }

                if (mainArrayDMT.getIfsc()!=null && !mainArrayDMT.getIfsc().isEmpty()){
                    tv_dmt_report_ifsc.setText(""+mainArrayDMT.getIfsc());
                }else{
                    mIFSCLayout.setVisibility(View.GONE);
                }


                // Amount, status, notes and type are set only when present. Unlike the bank rows,
                // their rows are never hidden, so a missing value leaves the layout's text in
                // place.
                if (mainArrayDMT.getAmount()!=null && !mainArrayDMT.getAmount().isEmpty()){
                    tv_dmt_trasaction_amount.setText(""+mainArrayDMT.getAmount());
                }


                if (mainArrayDMT.getAdminStatus()!=null && !mainArrayDMT.getAdminStatus().isEmpty()){
                    tv_dmt_trasaction_status.setText(""+mainArrayDMT.getAdminStatus());
                }

                if (mainArrayDMT.getNotes()!=null && !mainArrayDMT.getNotes().isEmpty()){
                    tv_dmt_report_bank_response.setText(""+mainArrayDMT.getNotes());
                }

                if (mainArrayDMT.getSettlementType()!=null && !mainArrayDMT.getSettlementType().isEmpty()){
                    tv_dmt_report_type.setText(""+mainArrayDMT.getSettlementType());
                }

                // The date is set without a presence check, so a null date time is passed straight
                // to setText.
                tv_dmt_date.setText(mainArrayDMT.getTxnDateTime());


                // A null admin status, like values outside these strings, leaves the default icon.
                if ("Success".equalsIgnoreCase(mainArrayDMT.getAdminStatus())) {

                    mStatusIcon.setImageResource(R.drawable.ic_tick);

                } else if ("Error".equalsIgnoreCase(mainArrayDMT.getAdminStatus()) ||
                        "Failed".equalsIgnoreCase(mainArrayDMT.getAdminStatus()) ||
                        "already".equalsIgnoreCase(mainArrayDMT.getAdminStatus())) {

                    mStatusIcon.setImageResource(R.drawable.ic_cross);


                } else if ("On process".equalsIgnoreCase(mainArrayDMT.getAdminStatus())) {
                    mStatusIcon.setImageResource(R.drawable.ic_pending);

                }
                // Wallet settlements hide every bank row, overriding any values set above; a null
                // type is not a wallet settlement.
                if ("Settle to Wallet".equalsIgnoreCase(mainArrayDMT.getSettlementType())){
                    ll_name.setVisibility(View.GONE);
                    ll_account.setVisibility(View.GONE);
                    ll_bank.setVisibility(View.GONE);
                    mIFSCLayout.setVisibility(View.GONE);
                }

            }

        }
    }
    /**
     * Every field is read through a fresh getUserProfileDetials call. The location joins four
     * fields with commas, so address "Main Rd", city "A", district "B" and PIN "123456" give "Main
     * Rd,A,B,123456", and a null field appears as the text "null".
     */
    private void setupBCDetails() {
        tv_aeps_bc_name.setText(""+mSessionManager.getUserProfileDetials().getYourName());
        tv_aeps_bc_shop_name.setText(""+mSessionManager.getUserProfileDetials().getBusinessName());
        tv_aeps_bc_mobile.setText(""+mSessionManager.getUserProfileDetials().getMobileNumber());
        tv_aeps_bc_location.setText(mSessionManager.getUserProfileDetials().getAddress()+","+
                mSessionManager.getUserProfileDetials().getCity()+","+mSessionManager.getUserProfileDetials().getDistrict()
                +","+mSessionManager.getUserProfileDetials().getPIN());
    }




    // Saves the bitmap as a JPEG, asking for storage permission on older devices
    public void saveBitmapSafely(Bitmap bitmap, String tid, boolean isShare) {
        // A null screenshot shows a toast and saves nothing; the pending fields are left as they
        // were.
        if (bitmap == null) {
            Toast.makeText(this, "Try after sometime", Toast.LENGTH_LONG).show();
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Use MediaStore (no permission required)
            saveImageToMediaStore(this, bitmap, tid + ".jpg", isShare);
        } else {
            // Legacy (Android 9 and below) — check permission
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Ask permission. Keep the bitmap & tid so we can save after user grants.
                ActivityCompat.requestPermissions(this,
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE },
                        REQ_WRITE_EXTERNAL);

                // keep referencs so onRequestPermissionsResult can continue
                pendingBitmap = bitmap;
                // These are set right after the request call, but the result callback only arrives
                // later, so they are in place by the time onRequestPermissionsResult reads them.
                pendingTid = tid;
                pendingIsShare = isShare;

            } else {
                // permission already granted — save now
                saveImageToExternalStorageLegacy(bitmap, tid + ".jpg", isShare);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            // Only the storage request code is handled here; results for other codes go to the
            // superclass alone.
            if (requestCode == REQ_WRITE_EXTERNAL) {
                // An empty result array, which Android delivers when the request is interrupted,
                // is treated the same way as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (pendingBitmap != null && pendingTid != null) {
                        // proceed to save using legacy path
                        saveImageToExternalStorageLegacy(pendingBitmap, pendingTid + ".jpg", pendingIsShare);
                    } else {
                        Toast.makeText(this, "Permission granted, but data missing", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, "Permission denied. Cannot save image.", Toast.LENGTH_LONG).show();
                }
                // clear pending references
                pendingBitmap = null;
                pendingTid = null;
                pendingIsShare = false;
            }
    }
    // Save using MediaStore into Pictures/LSDigital
    private void saveImageToMediaStore(Context context, Bitmap bitmap, String fileName, boolean isShare) {
        ContentResolver resolver = context.getContentResolver();

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

        // Put in Pictures/LSDigital public directory
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + "LSDigital");

        // IS_PENDING marks the new entry as unfinished, which keeps other apps from seeing a
        // partly written file until it is reset to 0 after the write.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
        }

        Uri uri = null;
        OutputStream out = null;
        try {
            uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            // If insert returns null, no record was created, so there is nothing to delete; the
            // method shows a toast and returns, and finally still runs.
            if (uri == null) {
                Toast.makeText(context, "Failed to create new MediaStore record.", Toast.LENGTH_LONG).show();
                return;
            }
            out = resolver.openOutputStream(uri);
            if (out == null) {
                Toast.makeText(context, "Failed to get output stream.", Toast.LENGTH_LONG).show();
                return;
            }

            // compress bitmap to file
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // The values are cleared first so that this update changes only IS_PENDING and
                // does not re-send the name, MIME type or path.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                resolver.update(uri, values, null, null);
            }

            Toast.makeText(context, "Saved successfully", Toast.LENGTH_SHORT).show();

            if (isShare) {
                // share using content:// uri
                shareImageUri(uri);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "Save failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            // On any failure after insert, the half-written record is deleted so that no broken
            // pending entry is left behind; finally then closes the stream on every path,
            // including the early returns.
            if (uri != null) {
                resolver.delete(uri, null, null);
            }
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {}
        }
    }
    /**
     * Writes the file directly into public Pictures/LSDigital. FileOutputStream truncates any
     * existing file with the same name, and try-with-resources closes it even if compress throws.
     */
    private void saveImageToExternalStorageLegacy(Bitmap bitmap, String fileName, boolean isShare) {
        try {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File dir = new File(pictures, "LSDigital");
            if (!dir.exists()) dir.mkdirs();
            File file = new File(dir, fileName);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
            }

            // make the file visible in gallery
            MediaScannerConnection.scanFile(this, new String[] { file.getAbsolutePath() }, new String[] { "image/jpeg" }, null);

            Toast.makeText(this, "Saved successfully", Toast.LENGTH_SHORT).show();

            if (isShare) {
                // The file URI is converted into a FileProvider content URI inside shareImageUri
                // before it is shared.
                Uri uri = Uri.fromFile(file);
                shareImageUri(uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Save failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
    // For sharing - handle both content:// and file:// uris
    private void shareImageUri(Uri uri) {
        try {
            Uri shareUri = uri;
            // Content URIs from MediaStore pass through unchanged. getUriForFile throws
            // IllegalArgumentException when the file lies outside the provider's configured paths,
            // and the catch below turns that into a toast.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                File f = new File(uri.getPath());
                // file:// uris are converted through the app's FileProvider
                shareUri = FileProvider.getUriForFile(this, getPackageName() + ".provider", f);
            }

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            // Gives the receiving app temporary read access to the content URI; without it, the
            // target app could not open the image.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapping the intent in a chooser makes the user pick a target each time, and if no
            // app handles the send, the chooser shows that instead of throwing.
            startActivity(Intent.createChooser(shareIntent, "Share image"));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Share failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }




}
