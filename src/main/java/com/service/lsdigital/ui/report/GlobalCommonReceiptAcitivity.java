/*
 * Shows a receipt from three extras set by the opening screen: the date and status strings go to
 * their own text views, and the "Data" string list is joined one entry per line.
 */
package com.service.lsdigital.ui.report;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.service.lsdigital.R;

/**
 * Receipt of a report row: the extras "Txn_Date", "Data" (its lines) and "Txn_Status".
 */
public class GlobalCommonReceiptAcitivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The text views below are looked up in this layout, so it must be set first.
        setContentView(R.layout.activity_global_receipt);
        ((TextView) findViewById(R.id.txt_receipt_date)).setText(getIntent().getStringExtra("Txn_Date"));
        ((TextView) findViewById(R.id.txt_receipt_data)).setText(TextUtils.join("\n", getIntent().getStringArrayListExtra("Data")));
        ((TextView) findViewById(R.id.txt_receipt_status)).setText(getIntent().getStringExtra("Txn_Status"));
        // Back closes the receipt the same way the system Back button does.
        findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
}
