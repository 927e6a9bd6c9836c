/*
 * Confirms either an appointment cancellation or a reschedule, chosen by the is_cancellation
 * extra, and returns the decision to the caller. initData reads four boolean extras, all
 * defaulting to false, and confViews uses them to set the title and button style and to show the
 * notify switch and reason field. On confirm the result carries the reason text, whether to send a
 * notification, and the cancellation flag.
 */
package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogAppointmentCancelOrUpdateBinding;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.views.CustomSwitchView;

public class AppointmentCancelOrUpdateDialogActivity extends BaseActivity {

    private DialogAppointmentCancelOrUpdateBinding binding;

    private boolean showNotify;
    private boolean forceNotify;
    private boolean defaultNotifyChecked;
    private boolean isCancellation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_appointment_cancel_or_update, null,
                false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    /**
     * Must run before confViews, which reads every field set here.
     */
    private void initData() {
        showNotify = getIntent().getBooleanExtra("show_notify", false);
        forceNotify = getIntent().getBooleanExtra("force_notify", false);
        defaultNotifyChecked = getIntent().getBooleanExtra("default_notify_checked", false);
        isCancellation = getIntent().getBooleanExtra("is_cancellation", false);
    }

    private void confViews() {
        if (isCancellation) {
            binding.title.setText(R.string.booking_appointment_cancelation);
            binding.confirm.setText(R.string.booking_cancel_appointment);
            ContextUtils.setTextAppearance(binding.confirm, this, R.style.SecondActionButton);
            // Applied after the text appearance, so this red overrides the color the style sets.
            binding.confirm.setTextColor(ContextCompat.getColor(this, R.color.red_status));
            ContextUtils.setBackgroundResource(binding.confirm, R.drawable.second_action_background);
        } else {
            binding.title.setText(R.string.reschedule_confirmation_message);
            binding.confirm.setText(R.string.save_changes);
            ContextUtils.setTextAppearance(binding.confirm, this, R.style.MainActionButton);
            ContextUtils.setBackgroundResource(binding.confirm, R.drawable.main_action_background);
        }

        // Only cancellations tie reason visibility to the switch; for an update, toggling it never
        // changes the reason views.
        binding.notify.setOnCheckedChangeListener((CustomSwitchView.OnCheckedChangeListener) (c, checked) -> {
            if (isCancellation) {
                confReasonViews(checked);
            }
        });
        if (showNotify) {
            binding.notifyLayout.setVisibility(View.VISIBLE);
            binding.notify.setChecked(defaultNotifyChecked);
        } else {
            binding.notifyLayout.setVisibility(View.GONE);
        }

        // A forced notification shows the reason field for cancellations even when the switch is
        // hidden.
        if (forceNotify && isCancellation) {
            confReasonViews(true);
        }

        binding.confirm.setOnClickListener(v -> {
            Intent data = new Intent();
            // The reason text is sent even when its field is hidden.
            data.putExtra("text", binding.reason.getText());
            // Example: showNotify false with forceNotify true gives true; showNotify true with the
            // switch off and forceNotify false gives false.
            data.putExtra("send_notification",
                    (showNotify && binding.notify.isChecked()) || forceNotify);
            data.putExtra("is_cancellation", isCancellation);
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
        });
        binding.root.setOnClickListener(v -> onBackPressedAction());
        binding.back.setOnClickListener(v -> onBackPressedAction());
    }

    /**
     * Hiding also closes the soft keyboard so it does not stay open over a field that is gone.
     */
    private void confReasonViews(boolean visible) {
        if (visible) {
            binding.reasonLabel.setVisibility(View.VISIBLE);
            binding.reason.setVisibility(View.VISIBLE);
        } else {
            binding.reasonLabel.setVisibility(View.GONE);
            binding.reason.setVisibility(View.GONE);
            ViewUtils.hideSoftKeyboard(this);
        }
    }
}
