/*
 * Announces that a promotion has started and can hand a message blast template back to the caller.
 * The "type" extra selects the title and description, and the "blast_template" extra is stored so
 * it can be returned. Pressing the main action finishes with RESULT_OK and the same template under
 * "blast_template". Tapping the root view or the second action goes through onBackPressedAction
 * and returns no template.
 */
package net.quamera.business.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.DialogPromotionEnabledBinding;
import net.quamera.business.lib.data.business.blast.MessageBlastTemplateDetails;
import net.quamera.business.utils.NavigationUtilsOld;

/**
 * Dialog which will be shown after promotion is enabled.
 *
 */
public class PromotionEnabledDialogActivity extends BaseActivity {

	/**
	 * Sent in the launching Intent as a Serializable under "type".
	 */
	public enum Type {
		FLASH_SALE, LAST_MINUTE, HAPPY_HOURS
	}

	private DialogPromotionEnabledBinding binding;
	private Type type;
	private MessageBlastTemplateDetails blastTemplateDetails;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.dialog_promotion_enabled, null, false);
		setContentView(binding.getRoot());

		// initData also sets texts through confType, so the binding must be inflated before it
		// runs.
		initData();
		confViews();
	}

	private void initData() {
		type = (Type) getIntent().getSerializableExtra("type");
		blastTemplateDetails = (MessageBlastTemplateDetails) getIntent().getSerializableExtra("blast_template");

		confType();
	}

	private void confType() {
		// Comparing from the constant keeps a null or missing type from throwing, and with no
		// match the layout's own title and description remain.
		if (Type.FLASH_SALE.equals(type)) {
			binding.title.setText(R.string.flash_sale_started);
			binding.description.setText(R.string.flash_sale_started_dsc);
		} else if (Type.HAPPY_HOURS.equals(type)) {
			binding.title.setText(R.string.happy_hours_started);
			binding.description.setText(R.string.happy_hours_started_dsc);
		} else if (Type.LAST_MINUTE.equals(type)) {
			binding.title.setText(R.string.last_minute_started);
			binding.description.setText(R.string.last_minute_started_dsc);
		}
	}

	private void confViews() {
		binding.root.setOnClickListener(view -> onBackPressedAction());

		binding.mainAction.setOnClickListener(view -> {
			Intent result = new Intent();
			// The same template passed in is returned unchanged in the result.
			result.putExtra("blast_template", blastTemplateDetails);

			NavigationUtilsOld.finishWithResult(PromotionEnabledDialogActivity.this, RESULT_OK, result);
		});

		binding.secondAction.setOnClickListener(view -> onBackPressedAction());
	}
}
