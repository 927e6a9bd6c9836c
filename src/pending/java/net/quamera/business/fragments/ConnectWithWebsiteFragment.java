/*
 * Shows the website booking-widget code for the current business and lets the user copy it or
 * email it. confViews builds the code by formatting a string resource with the business ID, the
 * configured country code and the first two letters of the default locale, then sets it on
 * mCodeView. The copy and send handlers read that text when clicked; send also reads the email
 * field, prefilled with the logged-in account's email.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.InputWithLabelAndImageView;
import net.quamera.business.views.header.TextHeaderView;

public class ConnectWithWebsiteFragment extends BaseFragment {

	private TextHeaderView mHeader;
	private View mHintView;
	private ProximaView mCodeView;
	private View mCopyView;
	private InputWithLabelAndImageView mEmailView;
	private View mSendButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View root = inflater.inflate(R.layout.fragment_connect_with_website, container, false);

		initData();
		findViews(root);
		confViews();

		return root;
	}

	private void findViews(View parent) {
		mHeader = (TextHeaderView) parent.findViewById(R.id.header);
		mHintView = parent.findViewById(R.id.hint);
		mCodeView = (ProximaView) parent.findViewById(R.id.code);
		mCopyView = parent.findViewById(R.id.copy);
		mEmailView = (InputWithLabelAndImageView) parent.findViewById(R.id.email);
		mSendButton = parent.findViewById(R.id.sendButton);
	}

	private void confViews() {
		mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

			@Override
			public void onRightObjClicked() {
				// do nothing
			}

			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}
		});
		mHintView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onHintDialogRequested(getContextString(R.string.connectors_and_widgets_booking_widgets_hint));
			}
		});
		mEmailView.setText(QuameraApplication.getLoggedInAccount().getEmail());
		mSendButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The address is read at click time, so an edited email field is used.
				TelephoneUtils.sendByEmail(getContextActivity(), mEmailView.getText(),
						getContextString(R.string.connectors_and_widgets_quamera_widget), mCodeView.getText().toString());
			}
		});
		mCopyView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				UiUtils.copyToClipboard(getContextActivity(), mCodeView.getText().toString(), null, null);
			}
		});

		// Fill in code
		int businessId = QuameraApplication.getBusinessId();
		Config config = QuameraApplication.getConfig();
		String countryCode = config.getCountryConfig().getCode();
		// Takes the first two characters, e.g. "en_GB" gives "en"; a locale string shorter than
		// two characters throws StringIndexOutOfBoundsException.
		String languageCode = config.getDefaultLocale().substring(0, 2);

		// The format arguments go in the order business ID, country code, language code.
		mCodeView.setText(String.format(getContextString(R.string.connectors_and_widgets_webiste_code), businessId,
				countryCode, languageCode));
	}

	private void initData() {}

}
