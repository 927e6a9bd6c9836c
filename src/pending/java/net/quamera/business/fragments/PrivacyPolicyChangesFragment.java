/*
 * Presents the privacy policy change notice, including the annex date and a link to download the
 * annex, and lets the business accept it. The cached BusinessDetails decides whether an "accepted"
 * marker or an agree button is shown. Agreeing sends newGDPRFlow=true. On success the returned
 * business details and current staffer replace the application-wide values, and the screen closes
 * with RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentPrivacyPolicyChangesBinding;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.utils.DownloadUtils;
import net.quamera.business.utils.GdprUtils;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class PrivacyPolicyChangesFragment extends BaseFragment {

	private FragmentPrivacyPolicyChangesBinding binding;

	// model
	private BusinessDetails businessDetails;

	/**
	 * @return instance of {@link PrivacyPolicyChangesFragment}
	 */
	public static PrivacyPolicyChangesFragment newInstance() {
		PrivacyPolicyChangesFragment fragment = new PrivacyPolicyChangesFragment();
		fragment.setTargetFragment(null, 413);

		fragment.setArguments(new Bundle());

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_policy_changes, container, false);

		init();

		return binding.getRoot();
	}

	/**
	 * initialize fragment data and bind it to the layout
	 */
	private void init() {
		// initData runs first because confViews reads businessDetails.isNewGDPRFlow().
		initData();

		confViews();
	}

	/**
	 * initialize fragment data
	 */
	private void initData() {
		businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());
	}

	/**
	 * configure views, set up listeners etc.
	 */
	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		// Once the new flow is set, the agree button is hidden, so acceptance cannot be sent again
		// from this screen.
		if (businessDetails.isNewGDPRFlow()) {
			binding.accepted.setVisibility(View.VISIBLE);
			binding.agree.setVisibility(View.GONE);
		} else {
			binding.accepted.setVisibility(View.GONE);
			binding.agree.setVisibility(View.VISIBLE);
		}

		// The annex date is formatted as a medium date and inserted into the localized description
		// before the span text is applied.
		binding.description.setSpannableText(String.format(getContextString(R.string.privacy_policy_changes_description_annex),
				LocalizationHelper.formatMediumDate(GdprUtils.getAnnexDate())), null);
		binding.description.setOnSpanClickedListener((view, spanText) -> {
			// Only the span whose text is "gdpr_annex" reacts to a click. Any other span is
			// ignored.
			if (spanText.equals("gdpr_annex")) {
				// The path is relative and built from the business id. For example, business id 42
				// gives "me/businesses/42/gdpr_annex/", saved as gdpr_annex.pdf.
				String url = "me/businesses/" + QuameraApplication.getBusinessId() + "/gdpr_annex/";
				DownloadUtils.downloadFile(getContextActivity(), url, "gdpr_annex.pdf");
			}
		});

		binding.agree.setOnClickListener(view -> {
			requestUpdateBusinessDetails(true);
		});
	}

	/**
	 * request update the business details
	 */
	private void requestUpdateBusinessDetails(boolean newGdprFlow) {
		showProgressDialog();

		// The builder gets the business id and the newGDPRFlow value; nothing else is set here.
		BusinessDetailsParams.Builder builder = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
		builder.newGDPRFlow(newGdprFlow);

		UpdateBusinessDetailsRequest request = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(
				request.put(QuameraApplication.getBusinessId(), builder.build()),
				response -> getContextActivity().runOnUiThread(() -> {
					hideProgressDialog();
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(getContextActivity(), response);
						} else {
							// A successful reply is treated as a GetBusinessDetailsResponse.
							// Storing both its details and its staffer means later reads of the
							// application's business details reflect the server's updated state.
							GetBusinessDetailsResponse response2 = (GetBusinessDetailsResponse) response;
							QuameraApplication.setBusinessDetails(response2.getBusinessDetails());
							QuameraApplication.setCurrentStaffer(response2.getCurrentStaffer());

							UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.accepted));
							// Accepting returns RESULT_OK with no data. Closing from the header
							// uses onClose and returns no result.
							getViewManager().onCloseWithResult(PrivacyPolicyChangesFragment.this, Activity.RESULT_OK, null);
						}
					}
				})
		);
	}

}
