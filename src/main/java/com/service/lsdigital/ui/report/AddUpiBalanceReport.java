package com.service.lsdigital.ui.report;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class AddUpiBalanceReport extends AppCompatActivity {
}
