/*
 * Lets the user edit the first receipt footer line of the POS settings passed in through the
 * intent, saves it to the server and returns the resulting settings as the activity result.
 * onCreate inflates the layout, loads the settings, then wires the views. The save button, or Done
 * on the keyboard, starts an asynchronous PUT whose callback runs on the UI thread.
 */
package net.quamera.business.activities.pos;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPosSettingsReceiptFooterBinding;
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosSettingsParams;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;

public class PosSettingsReceiptFooterActivity extends BaseActivity {

	private ActivityPosSettingsReceiptFooterBinding binding;

	private PosSettings posSettings;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = ActivityPosSettingsReceiptFooterBinding.inflate(getLayoutInflater(), null, false);
		setContentView(binding.getRoot());
		// initData must run before confViews, which reads posSettings to fill the text field.
		initData();
		confViews();
	}

	private void initData() {
		// confViews reads this right away, so the launching intent is expected to carry this
		// extra.
		posSettings = (PosSettings) getIntent().getSerializableExtra("pos_settings");
	}

	private void confViews() {
		binding.header.setListener(this::onBackPressedAction);
		// Done on the keyboard saves the same way a tap on the button does; other actions return
		// false so their default handling still applies.
		binding.line1.setOnEditorActionListener((view, actionId, event) -> {
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				binding.save.performClick();
				return true;
			}
			return false;
		});
		binding.line1.setText(posSettings.getReceiptFooterLine1());
		binding.save.setOnClickListener(view -> requestUpdatePosSettings());
	}

	private void requestUpdatePosSettings() {
		showProgressDialog();
		PosSettingsParams params = new PosSettingsParams();
		params.setReceiptFooterLine1(binding.line1.getText());
		// The second footer line is always sent as an empty string, whatever it held before.
		params.setReceiptFooterLine2("");
		PosSettingsRequest request = QuameraApplication.getRetrofit().create(PosSettingsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params),
				response -> runOnUiThread(() -> {
					hideProgressDialog();
					// A null response only hides the progress dialog, so no toast is shown and the
					// screen stays open.
					if (response != null) {
						if (response.hasException()) {
							UiUtils.showToastFromException(this, response);
						} else {
							PosSettingsResponse posSettingsResponse = (PosSettingsResponse) response;
							// If the response has no settings object, the settings received at
							// start are returned unchanged, without the new footer text.
							if (posSettingsResponse.getPos() != null) {
								posSettings = posSettingsResponse.getPos();
							}
							UiUtils.showSuccessToast(this, R.string.saved);
							Intent intent = new Intent();
							// Uses the same key as the incoming extra so the caller can read the
							// settings back.
							intent.putExtra("pos_settings", posSettings);
							NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
						}
					}
				}));
	}
}
