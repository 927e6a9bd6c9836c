/*
 * Lets the user edit one text passed in under the intent extra "policy" and return it to the
 * caller. The text is read before the views are set up and shown in the policy field. Save returns
 * the edited text under the same "policy" key with RESULT_OK, while the header's back action
 * leaves without a result intent.
 */
package net.quamera.business.activities.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPosCancellationPolicyBinding;
import net.quamera.business.utils.NavigationUtilsOld;

public class PosCancellationPolicyActivityOld extends BaseActivity {

    private ActivityPosCancellationPolicyBinding binding;
    /**
     * Text received from the launching intent; null when the extra is absent.
     */
    private String cancellationPolicy;


    // ==============================================================================================
    // Lifecycle
    // ==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_cancellation_policy, null, false);
        setContentView(binding.getRoot());

        /// Setup view
        initData();
        // Must run after initData, because it copies cancellationPolicy into the field.
        confViews();
    }


    // ==============================================================================================
    // Data
    // ==============================================================================================

    private void initData() {
        cancellationPolicy = getIntent().getStringExtra("policy");
    }


    // ==============================================================================================
    // Views
    // ==============================================================================================

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());

        binding.policy.setText(cancellationPolicy);
        binding.save.setOnClickListener(v -> {
            final Intent intent = new Intent();
            // Reuses the "policy" key so the caller reads the result the same way it passed the
            // input.
            intent.putExtra("policy", binding.policy.getText().toString());
            NavigationUtilsOld.finishWithResult(PosCancellationPolicyActivityOld.this, Activity.RESULT_OK, intent);
        });
    }
}
