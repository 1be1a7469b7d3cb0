package com.service.lsdigital.ui.profile.userManagement.viewUser;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class ViewUserActivity extends AppCompatActivity {
}
