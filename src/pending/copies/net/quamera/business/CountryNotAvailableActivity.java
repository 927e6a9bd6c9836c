/*
 * Screen that collects an email address and posts it, together with the app's API country, to a
 * waitlist request. onCreate inflates the data-binding layout and hands its root to
 * BaseActivity.setContentView, then init wires the back button, the notify button and a text
 * watcher on the email field. After each edit, the notify button is enabled only if the text
 * matches the platform email pattern. Submitting shows BaseActivity's progress overlay and queues
 * the request on the async connection handler. The response callback hides the overlay and shows
 * either an error toast, or a success toast followed by leaving the screen.
 */
package net.quamera.business;

import android.os.Bundle;
import android.text.Editable;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.databinding.ActivityCountryNotAvailableBinding;
import net.quamera.business.lib.connection.request.utils.PostWaitlistEmailRequest;
import net.quamera.business.lib.connection.response.BaseResponse;
import net.quamera.business.lib.data.WaitlistEmailParams;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;

public class CountryNotAvailableActivity extends BaseActivity {

    private ActivityCountryNotAvailableBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Inflated with a null parent because the root view is passed to
        // BaseActivity.setContentView, which places it inside its own root frame above the
        // progress overlay.
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_country_not_available, null, false);
        View view = binding.getRoot();
        setContentView(view);

        init();
    }

    private void init() {
        binding.back.setOnClickListener(v -> {
            onBackPressed();
        });

        binding.notify.setOnClickListener(v -> {
            // The watcher only updates the button after the text changes, so before any edit this
            // check is what turns a blank submission into a field error instead of a request.
            if (StringUtils.isNullOrEmpty(binding.email.getText())) {
                binding.email.showError(R.string.no_empty);
            } else {
                requestWaitlistEmail();
            }
        });

        binding.email.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.notify.setEnabled(Patterns.EMAIL_ADDRESS.matcher(binding.email.getText()).matches());
            }
        });
    }

    private void requestWaitlistEmail() {
        showProgressDialog();
        PostWaitlistEmailRequest request = QuameraApplication.getUtilsRetrofit().create(PostWaitlistEmailRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(
                        new WaitlistEmailParams(binding.email.getText(), QuameraApplication.getApiCountry())
                ),
                (BaseResponse response) -> { runOnUiThread(() -> {
                    hideProgressDialog();
                    // A null response only hides the overlay: no toast is shown and the screen
                    // stays open.
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(this, response);
                        } else {
                            UiUtils.showSuccessToast(this, getString(R.string.submitted));
                            onBackPressed();
                        }
                    }
                });
            }
        );
    }
}
