/*
 * Edits one POS setting, the waive amount, for the current business. On creation it wires the
 * header and save button, then fetches the POS settings from the server behind a progress dialog
 * and writes the waive amount into a number input. Save sends that number back in a PUT request.
 * On success a saved toast is shown and the screen finishes with RESULT_OK; a failed save keeps
 * the screen open with an error toast. Both request callbacks move to the UI thread before
 * touching views.
 */
package net.quamera.business.activities.pos;

import android.app.Activity;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPosTrustedClientsSettingsBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.pos.PosSettingsRequest;
import net.quamera.business.lib.connection.response.business.pos.PosSettingsResponse;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.data.business.pos.PosSettingsParams;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.HeaderWithHintView;

public class PosTrustedClientsSettingsActivityOld extends BaseActivity {

    private ActivityPosTrustedClientsSettingsBinding binding;


    // ==============================================================================================
    // Lifecycle
    // ==============================================================================================

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_trusted_clients_settings, null, false);
        setContentView(binding.getRoot());

        /// Setup view
        confViews();

        /// Request server
        requestPosSettings();
    }


    // ==============================================================================================
    // Views
    // ==============================================================================================

    private void confViews() {
        binding.header.setListener(new HeaderWithHintView.Listener() {
            @Override
            public void onBackClicked() {
                onBackPressedAction();
            }

            @Override
            public void onHintClicked() {
                // Opens a hint dialog whose title and text come from string resources.
                navigateTo(new HintDialogViewModel.EntryDataObject(
                        getString(R.string.pos_no_show_protection_trusted_client_hint_title),
                        getString(R.string.pos_no_show_protection_trusted_client_hint)
                ));
            }
        });

        binding.numberChange.setDecimalFormat(false);

        // The listener is attached before the load returns, so a tap at that point sends whatever
        // the input holds then, narrowed to int by the cast.
        binding.save.setOnClickListener(v -> requestUpdatePosSettings((int) binding.numberChange.getNumber()));
    }

    /**
     * Handles the load result on the UI thread; a null response only dismisses the progress
     * dialog.
     */
    private final RequestResultListener onGetPosSettingsRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(PosTrustedClientsSettingsActivityOld.this, response);
                // Without loaded settings there is nothing to edit, so an error closes the screen.
                onBackPressedAction();
            } else {
                final PosSettingsResponse getPosSettingsResponse = (PosSettingsResponse) response;
                final PosSettings pos = getPosSettingsResponse.getPos();
                // intValue() drops any fraction of a floating value, e.g. 4.7 becomes 4.
                binding.numberChange.setNumber(pos.getWaiveAmount().intValue());
            }
        }
    });

    private void requestPosSettings() {
        showProgressDialog();

        PosSettingsRequest request = QuameraApplication.getRetrofit().create(PosSettingsRequest.class);
        // Queued on the async connection handler; the listener above receives the outcome.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), onGetPosSettingsRequestResultListener);
    }

    private final RequestResultListener onSetPosSettingsRequestResultListener = response -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                // On failure the screen stays open so the user can tap save again.
                UiUtils.showToastFromException(PosTrustedClientsSettingsActivityOld.this, response);
            } else {
                UiUtils.showSuccessToast(PosTrustedClientsSettingsActivityOld.this, R.string.saved);
                // Finishes with no data, so the caller learns only that the save succeeded.
                NavigationUtilsOld.finishWithResult(PosTrustedClientsSettingsActivityOld.this, Activity.RESULT_OK, null);
            }
        }
    });

    private void requestUpdatePosSettings(int waiveAmount) {
        showProgressDialog();
        PosSettingsParams params = new PosSettingsParams();
        // Only the waive amount is set on these params.
        params.setWaiveAmount(waiveAmount);

        PosSettingsRequest request = QuameraApplication.getRetrofit().create(PosSettingsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params), onSetPosSettingsRequestResultListener);
    }
}
