package net.quamera.business;

import android.os.Bundle;
import android.view.LayoutInflater;

import net.quamera.business.fragments.ApacheLicenceFragment;

/**
 * Shows the Apache licence text in ApacheLicenceFragment; closing the fragment closes the screen.
 */
public class ApacheLicenceActivity extends NavigationActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            moveToFragment(new ApacheLicenceFragment(), null);
        }
    }

    @Override
    protected void initViews() {
        setContentView(LayoutInflater.from(this).inflate(R.layout.frame, null));
    }

    @Override
    protected boolean skipAddingFragment() {
        return true;
    }
}
