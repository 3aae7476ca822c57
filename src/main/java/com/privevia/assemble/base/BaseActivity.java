package com.privevia.assemble.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base of the user screens; each sets its own content view.
 */
public class BaseActivity extends AppCompatActivity {
}
