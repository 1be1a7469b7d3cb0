package com.service.lsdigital.ui.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class ChangePasswordActivity extends AppCompatActivity {
}
