package com.service.lsdigital.ui.profile.complaint;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class ComplaintListActivity extends AppCompatActivity {
}
