/*
 * Base for dialog-style activities: whichever setContentView overload is used, the root view is
 * remembered and made focusable in touch mode, and onResume requests focus for it.
 */
package net.quamera.business.dialogs;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Dialog activity. It setups focusable touch mode which allows detect android button events.
 */
public abstract class DialogActivity extends AppCompatActivity {

    private View mRootView;

    @Override
    public void setContentView(int layoutResId) {
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, then routed through the View overload so the root is
        // recorded.
        setContentView(inflater.inflate(layoutResId, null));
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        mRootView = view;
        mRootView.setFocusableInTouchMode(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on setContentView having run before the first resume; otherwise mRootView is
        // still null here.
        mRootView.requestFocus();
    }
}
