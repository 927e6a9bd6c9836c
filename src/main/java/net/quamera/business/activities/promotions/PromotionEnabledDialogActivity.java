/*
 * Shows a dialog-style screen announcing that a promotion has started. The title, description and
 * main button text are chosen from the Type passed in the launching intent. onCreate inflates the
 * binding first, then initData reads the extras and lets confType fill in the texts, and confViews
 * wires the clicks. The main button returns the received blast template to the caller with
 * RESULT_OK. Tapping the background or the secondary button goes through onBackPressedAction
 * instead.
 */
package net.quamera.business.activities.promotions;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogPromotionEnabledBinding;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.business.utils.NavigationUtilsOld;

public class PromotionEnabledDialogActivity extends BaseActivity {

    private DialogPromotionEnabledBinding binding;

    private Type type;
    private MessageBlastTemplateDetails blastTemplateDetails;

    /**
     * Which promotion started; both flash sale values share the same title and description and
     * differ only in the main button label.
     */
    public enum Type {
        FLASH_SALE,
        FLASH_SALE_ACTIVATION_DISCOUNT,
        LAST_MINUTE,
        HAPPY_HOURS
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_promotion_enabled, null, false)).getRoot());

        initData();
        confViews();
    }

    private void initData() {
        // The extra keys "type" and "blast_template" must match what the launcher puts in; if type
        // is absent, no branch in confType matches and the layout's own texts stay.
        type = (Type) getIntent().getSerializableExtra("type");
        blastTemplateDetails = (MessageBlastTemplateDetails) getIntent().getSerializableExtra("blast_template");

        confType();
    }

    private void confType() {
        if (Type.FLASH_SALE.equals(type) || Type.FLASH_SALE_ACTIVATION_DISCOUNT.equals(type)) {
            binding.title.setText(R.string.flash_sale_started);
            binding.description.setText(R.string.flash_sale_started_dsc);
            // FLASH_SALE_ACTIVATION_DISCOUNT shows the prepare-message label, while plain
            // FLASH_SALE shows the send-message label.
            binding.mainAction.setText(Type.FLASH_SALE_ACTIVATION_DISCOUNT.equals(type) ? R.string.flash_sale_prepare_message : R.string.send_message);
        } else if (Type.HAPPY_HOURS.equals(type)) {
            binding.title.setText(R.string.happy_hours_started);
            binding.description.setText(R.string.happy_hours_started_dsc);
        } else if (Type.LAST_MINUTE.equals(type)) {
            binding.title.setText(R.string.last_minute_started);
            binding.description.setText(R.string.last_minute_started_dsc);
        }
    }

    private void confViews() {
        binding.root.setOnClickListener(v -> onBackPressedAction());
        binding.mainAction.setOnClickListener(v -> {
            Intent intent = new Intent();
            // The template read in initData is handed back under the same key it arrived with, so
            // the caller can read it from the result.
            intent.putExtra("blast_template", blastTemplateDetails);
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intent);
        });
        binding.secondAction.setOnClickListener(v -> onBackPressedAction());
    }

}
