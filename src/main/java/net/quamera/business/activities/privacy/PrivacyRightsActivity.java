/*
 * Privacy rights menu that shows whether the business has accepted the new GDPR flow and links to
 * the inspector screen and the policy changes screen. Business details are read in initData and
 * read again when a result arrives with the policy-changes request code and RESULT_OK, after which
 * the accepted indicator is redrawn.
 */
package net.quamera.business.activities.privacy;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPrivacyRightsBinding;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.utils.NavigationUtils;
import net.quamera.business.utils.NavigationUtilsOld;

public class PrivacyRightsActivity extends BaseActivity {

	private ActivityPrivacyRightsBinding binding;
	private BusinessDetails businessDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_privacy_rights, null, false);
		this.setContentView(binding.getRoot());

		initData();
		confViews();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Rereads the business details after an OK result so the accepted indicator matches the
		// stored state.
		if (requestCode == NavigationUtils.ActivityStartParams.PRIVACY_POLICY_CHANGES.requestCode && resultCode == Activity.RESULT_OK) {
			businessDetails = QuameraApplication.getBusinessDetails(this);
			confNewGDPRFlow();
		}
	}

	/**
	 * Must run before confViews, because confNewGDPRFlow dereferences businessDetails.
	 */
	private void initData() {
		businessDetails = QuameraApplication.getBusinessDetails(this);
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());

		binding.inspector.setOnClickListener(v -> NavigationUtilsOld.PrivacyInspector.startActivity(this));

		binding.policyChanges.setOnClickListener(v -> navigateTo(new PrivacyPolicyChangesActivity.EntryDataObject()));

		confNewGDPRFlow();
	}

	private void confNewGDPRFlow() {
		if (businessDetails.getNewGDPRFlow()) {
			binding.accepted.setImageResource(R.drawable.tick_green_small);
			binding.acceptedLabel.setText(R.string.accepted);
		} else {
			// Resource id 0 clears the image, so the not-accepted state shows no icon.
			binding.accepted.setImageResource(0);
			binding.acceptedLabel.setText(R.string.not_accepted);
		}
	}
}
