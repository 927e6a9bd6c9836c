/*
 * Shows an informational notice with a single acknowledgement button and an HTML-formatted
 * description. The left button and the close control both just close the dialog through the dialog
 * manager without a result. The right button is hidden, and its handler does nothing.
 */
package net.quamera.business.fragments.dialogs;

import android.os.Bundle;
import android.widget.TextView;

import net.quamera.business.R;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.views.dialogs.DialogView;

public class BoostEnabledDialogFragment extends BaseBlurDialogFragment {

	public static BoostEnabledDialogFragment newInstance() {
		BoostEnabledDialogFragment f = new BoostEnabledDialogFragment();
		f.setTargetFragment(null, 333);

		// An empty Bundle is still attached, so getArguments() returns a Bundle rather than null.
		Bundle data = new Bundle();
		f.setArguments(data);

		return f;
	}


	@Override
	protected DialogView createDialogView() {

		DialogView dialogView = new DialogView(getContextActivity()) {

			@Override
			protected void onRightButtonClicked() {
			}

			@Override
			protected void onLeftButtonClicked() {
				getDialogManager().onDialogClose(BoostEnabledDialogFragment.this);
			}

			@Override
			protected void onCloseClicked() {
				getDialogManager().onDialogClose(BoostEnabledDialogFragment.this);
			}

			@Override
			protected void inflate() {
				inflate(R.layout.dialog_boost_enabled);
			}

			@Override
			protected void findViews() {
				TextView v = (TextView) findViewById(R.id.description);
				String descriptionText = getContextString(R.string.boost_enabled_description);
				// The description resource is parsed as HTML, so its markup renders as styled
				// text.
				v.setText(ContextUtils.fromHtml(descriptionText));
			}
		};

		dialogView.setTitle(R.string.boost_is_enabled);
		dialogView.hideCloseTitleView();
		dialogView.setLeftBtnText(R.string.ok_got_it);
		dialogView.hideRightButton();

		return dialogView;
	}

}
