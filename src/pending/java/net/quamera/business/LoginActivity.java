/*
 * Login screen that reads an access token, an email, or a deep-link action with parameters from
 * its launching intent and starts one login flow with them. The fields are filled only by
 * initData, and onCreate reads them after super.onCreate returns; if initData has not run by then,
 * all are null and the deep-link branch runs with null arguments. Content is a plain frame layout
 * passed through BaseActivity's root frame. Activity results are forwarded to the fragment in
 * frame_content. The menu callbacks are left empty.
 */
package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.views.menus.MenuView;

public class LoginActivity extends NavigationActivity {

    private String mDeepLinkAction;
    private ArrayList<String> mDeepLinkParams;

    private String mAccessToken;

    private String mEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Precedence is token, then email, then deep link. Example: an intent with both a token
        // and an email logs in with the token; an intent with neither calls onLoginRequested, even
        // when the deep-link extras are absent.
        if (!StringUtils.isNullOrEmpty(mAccessToken)) {
            onLoginWithAccessTokenRequested(mAccessToken);
        } else if (!StringUtils.isNullOrEmpty(mEmail)) {
            onLoginWithEmailRequested(mEmail);
        } else  {
            onLoginRequested(mDeepLinkAction, mDeepLinkParams);
        }
    }

    @Override
    protected void initData() {
        mDeepLinkAction = getIntent().getStringExtra("deep_link_action");
        mDeepLinkParams = getIntent().getStringArrayListExtra("deep_link_params");
        mAccessToken = getIntent().getStringExtra("access_token");
        mEmail = getIntent().getStringExtra("email");
    }

    @Override
    protected void initViews() {
        // Goes through BaseActivity.setContentView(View), which wraps the layout in the root frame
        // with the progress overlay.
        setContentView(LayoutInflater.from(this).inflate(R.layout.frame, null));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed on explicitly to whichever fragment currently occupies
        // frame_content; nothing happens if that frame is empty.
        Fragment fr = getSupportFragmentManager().findFragmentById(R.id.frame_content);
        if (fr != null) {
            fr.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected boolean skipAddingFragment() {
        return true;
    }

    /**
     * This and the following menu callbacks do nothing, so menu state changes have no effect on
     * this screen.
     */
    @Override
    public void setMenuItemChecked(MenuView.MenuItem menuItem) {
    }

    @Override
    public void onSetDownMenuVisibility(int visibility) {
    }

    @Override
    public void onRefreshDownMenuVisibility() {

    }

    @Override
    public void restorePreviouslyActivatedMenuItem() {
        // empty on purpose
    }

    @Override
    public void restoreLastActivatedMenuItem() {
        // empty on purpose
    }
}
