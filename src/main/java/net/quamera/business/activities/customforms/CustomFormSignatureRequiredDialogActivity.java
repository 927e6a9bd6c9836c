/*
 * Presents the choices for a form that needs a signature: sign now, upload a signed copy, send it
 * to the client, or ignore. The first three finish with RESULT_OK and the chosen
 * CustomFormActionToTake in the "action_to_take" extra. Ignore goes back through
 * onBackPressedAction without building a result intent.
 */
package net.quamera.business.activities.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogCustomFormSignatureRequiredBinding;
import net.quamera.business.lib.data.business.customforms.CustomFormActionToTake;
import net.quamera.business.utils.NavigationUtilsOld;

public class CustomFormSignatureRequiredDialogActivity extends BaseActivity {

    private boolean showNotifyAction;
    private DialogCustomFormSignatureRequiredBinding binding;


    ////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_custom_form_signature_required, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // CONFIGURATION
    ////////////////////////////////////////////////////////////////////////////////////////

    private void initData() {
        // Defaults to false when the extra is missing, which hides the send-to-client option.
        showNotifyAction = getIntent().getBooleanExtra("show_notify_action", false);
    }

    private void confViews() {
        if (!showNotifyAction) {
            binding.sendToClient.setVisibility(View.GONE);
        }

        binding.signNow.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SIGN));
        binding.uploadSigned.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.UPLOAD));
        binding.sendToClient.setOnClickListener(v -> closeWithAction(CustomFormActionToTake.SEND_NOTIFICATION));
        binding.ignore.setOnClickListener(v -> onBackPressedAction());
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////

    private void closeWithAction(CustomFormActionToTake action) {
        // Every chosen action comes back the same way, so the caller tells the choices apart only
        // by the "action_to_take" value.
        Intent intent = new Intent();
        intent.putExtra("action_to_take", action);
        NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
    }

}
