package com.service.lsdigital.ui.report.giblreport;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class GIBLReport extends AppCompatActivity {
}
