package com.service.lsdigital.ui.profile.noteBook;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that the app only names: it opens and shows its title.
 */
public class NoteBookActivity extends AppCompatActivity {
}
