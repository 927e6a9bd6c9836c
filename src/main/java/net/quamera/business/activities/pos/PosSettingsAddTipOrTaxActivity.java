/*
 * Shows a screen for entering one percentage rate, either a tip or a tax, and returns it to the
 * screen that launched it. onCreate inflates the layout, reads the mode flag and starting rate
 * from the launching Intent, then sets up the views for that mode. The save button is enabled only
 * while the input holds text, and a done or go key press on the keyboard clicks it. A value from 0
 * to 100 inclusive is sent back as the "new_rate" extra with RESULT_OK; any other value shows an
 * error and keeps the screen open.
 */
package net.quamera.business.activities.pos;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPosSettingsAddTipOrTaxBinding;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtilsOld;

public class PosSettingsAddTipOrTaxActivity extends BaseActivity {

    /**
     * When the intent has no "is_tip" extra, this is true, so the screen opens in tip mode.
     */
    private boolean isTip;
    /**
     * Starting value from the intent. It is shown only in tip mode; tax mode never reads it.
     */
    private int rate = 0;

    private ActivityPosSettingsAddTipOrTaxBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_pos_settings_add_tip_or_tax, null, false);
        final View view = binding.getRoot();
        setContentView(view);

        // initData must run before confViews, because confViews branches on isTip and prefills
        // rate.
        initData();
        confViews();
    }

    private void initData() {
        isTip = getIntent().getBooleanExtra("is_tip", true);
        rate = getIntent().getIntExtra("rate", 0);
    }

    private void confViews() {
        binding.header.setListener(this::onBackPressed);

        binding.input.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                binding.save.setEnabled(!StringUtils.isNullOrEmpty(binding.input.getText()));
            }
        });

        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            // Consumes only done and go, so other editor actions keep their default handling.
            if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_GO) {
                binding.save.performClick();
                return true;
            }
            return false;
        });

        // Percent mode is switched on before the mode-specific setup below, for both tips and
        // taxes.
        binding.input.switchToPercentMode();

        if (isTip) {
            binding.header.setText(R.string.pos_tips_settings_add_title);
            // Tips take whole numbers only and start with the incoming rate, e.g. 15, with the
            // cursor at the end. Taxes allow decimals and start empty.
            binding.input.disableDecimals();
            binding.input.setLabel(getString(R.string.pos_tips_settings_add_hint));
            binding.input.setPrice((double) rate);
            binding.input.setSelectionAtTheEnd();
            binding.save.setText(R.string.ok);
        } else {
            binding.header.setText(R.string.pos_tax_settings_add_title);
            binding.input.enableDecimals();
            binding.input.setLabel(getString(R.string.pos_tax_settings_add_hint));
        }

        binding.save.setOnClickListener(v -> {
            if (!StringUtils.isNullOrEmpty(binding.input.getText())) {
                // This local shadows the field. A value the parser cannot read gives null and
                // shows the same error as out-of-range input. For example "12.5" passes and
                // returns 12.5, while "150" fails the check at 100.
                Double rate = DoubleUtils.getFromString(binding.input.getText());
                if (rate == null || rate > 100 || rate < 0) {
                    binding.input.showError(R.string.pos_tips_settings_too_big_tip_text);
                } else {
                    Intent intent = new Intent();
                    // The result goes back as a Double extra, although the starting rate came in
                    // as an int.
                    intent.putExtra("new_rate", rate);
                    NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
                }
            }
        });

        // Focus is requested through postDelayedAction rather than directly while the views are
        // being set up.
        postDelayedAction(() -> {
            binding.input.setFocus();
        });
    }
}
