/*
 * Screen offering other sign-in routes. The header's back action and the email button both just go
 * back, while the Facebook button starts a Facebook login through FacebookHelper. The Facebook
 * result returns through onActivityResult into the helper. The helper's callback then posts the
 * resulting FacebookLogin to the login endpoint on the async connection handler, and the helper
 * also supplies the listener for that response. Both buttons report to analytics which route was
 * picked.
 */
package net.quamera.business.activities.login;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityLoginOtherMethodsBinding;
import net.quamera.business.lib.connection.request.business.LoginRequest;
import net.quamera.business.lib.data.cust.FacebookLogin;
import net.quamera.business.utils.FacebookHelper;
import net.quamera.business.utils.analytics.RealAnalyticsResolver;

public class LoginOtherMethodsActivity extends BaseActivity {

    private FacebookHelper facebookHelper;

    private ActivityLoginOtherMethodsBinding binding;

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // facebookHelper is created in onCreate, so any result reaching this method goes to a
        // helper that already exists.
        facebookHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_login_other_methods, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    private void initData() {
        // The anonymous subclass turns a finished Facebook login into a request to the app's own
        // login endpoint.
        facebookHelper = new FacebookHelper(this) {
            @Override
            public void onFacebookLoginRequestResult(final FacebookLogin facebookLogin) {
                final LoginRequest loginRequest = QuameraApplication.getRetrofit().create(LoginRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(loginRequest.postFacebook(facebookLogin),
                        LoginOtherMethodsActivity.this.facebookHelper.getLoginRequestResult(true));
            }
        };
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressed());

        binding.email.setOnClickListener(v -> {
            onBackPressed();
            // true marks the email route; the Facebook button below reports false.
            RealAnalyticsResolver.getInstance().reportOnBoardingOtherSignInMethod(true);
        });

        binding.facebook.setOnClickListener(v -> {
            facebookHelper.loginWithFacebook();
            RealAnalyticsResolver.getInstance().reportOnBoardingOtherSignInMethod(false);
        });
    }
}
