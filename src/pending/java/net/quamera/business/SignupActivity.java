/*
 * Runs the signup flow inside a single frame layout, opening onboarding step one through the
 * parent NavigationActivity as soon as the activity is created. The menu callbacks the parent
 * requires are left empty, so menu visibility and checked-item calls have no effect on this
 * screen.
 */
package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import net.quamera.business.views.menus.MenuView;

/**
 * Signup flow, starting at the first onboarding step.
 */
public class SignupActivity extends NavigationActivity {

    // region Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs on every creation, including re-creation, because savedInstanceState is not checked
        // before starting step one.
        onOnBoardingStep1Requested();
    }

    // endregion

    // region Implemented

    @Override
    protected void initViews() {
        setContentView(LayoutInflater.from(this).inflate(R.layout.frame, null));
    }

    @Override
    protected void initData() {}

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to whichever fragment currently fills frame_content, so the
        // current step receives the answer to an activity it started.
        Fragment  fragment = getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (fragment != null)
            fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected boolean skipAddingFragment() {
        return true;
    }

    @Override
    public void onRefreshDownMenuVisibility() {}

    @Override
    public void setMenuItemChecked(MenuView.MenuItem menuItem) {}

    @Override
    public void onSetDownMenuVisibility(int visibility) {}

    @Override
    public void restorePreviouslyActivatedMenuItem() {}

    @Override
    public void restoreLastActivatedMenuItem() {}

    // endregion
}
