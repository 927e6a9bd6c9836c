/*
 * Collects one text value from the user and returns it to the caller as an activity result.
 * onCreate inflates the layout. initData copies every setting from the launching Intent into
 * fields, and confViews then builds the header, text field and buttons from them, so initData must
 * run first. Saving finishes with RESULT_OK and the typed text under "text". Confirming deletion
 * finishes with result code 1 and no data.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import kotlin.Unit;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityInputBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.header.HeaderWithHintView;

/**
 * Use this activity when you need to set some text data
 */
public class InputActivity extends BaseActivity {

	private ActivityInputBinding binding;

	private String title;

	private String label;

	private String text;

	private Integer minLines;

	private String buttonText;

	private String hint;

	private Integer maxLength;

	private boolean canBeEmpty;

	private boolean showDelete;

	private String deleteConfirmation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.activity_input, null, false);
		setContentView(binding.getRoot());
		initData();
		confViews();
    }

	private void initData() {
		title = getIntent().getStringExtra("title");
		label = getIntent().getStringExtra("label");
		text = getIntent().getStringExtra("text");
		// Falls back to 8 lines when the caller passes no "min_lines" extra.
		minLines = getIntent().getIntExtra("min_lines", 8);
		buttonText = getIntent().getStringExtra("button_text");
		hint = getIntent().getStringExtra("hint");
		// Read as a Serializable so that an absent extra gives null, which means no length limit
		// is applied. The caller must store it as an Integer or this cast fails.
		maxLength = (Integer) getIntent().getSerializableExtra("max_length");
		// Defaults to true, so emptiness only gates the save button when the caller explicitly
		// passes false.
		canBeEmpty = getIntent().getBooleanExtra("can_be_empty", true);
		showDelete = getIntent().getBooleanExtra("show_delete", false);
		deleteConfirmation = getIntent().getStringExtra("delete_confirmation");
	}

    private void confViews() {
    	binding.header.setText(title);
		binding.header.setListener(new HeaderWithHintView.Listener() {
			@Override
			public void onBackClicked() {
				onBackPressedAction();
			}

			@Override
			public void onHintClicked() {
				navigateTo(new HintDialogViewModel.EntryDataObject(title, hint));
			}
		});

		if(!StringJavaUtils.isNullOrEmpty(hint)) {
			binding.header.showHint();
		}

		binding.input.setHintAndLabel(label);
		binding.input.addTextChangedListener(new AfterTextChangedWatcher() {
			@Override
			public void afterTextChanged(Editable s) {
				// With canBeEmpty false, each edit enables save only while the field holds text;
				// deleting the last character disables it.
				if(!canBeEmpty) {
					binding.save.setEnabled(!StringJavaUtils.isNullOrEmpty(binding.input.getText()));
				}
			}
		});
		binding.input.setMinLines(minLines);

		if(maxLength != null) {
			binding.input.setMaxLength(maxLength);
		}

		binding.input.setText(text);

		// Places the cursor after the prefilled text, so "abc" gives selection 3. The check keeps
		// length from being read on a null text.
		if (!StringJavaUtils.isNullOrEmpty(text)) {
			binding.input.setSelection(text.length());
		}

		if (!StringJavaUtils.isNullOrEmpty(buttonText)) {
			binding.save.setText(buttonText);
		}

		if(showDelete) {
			binding.delete.setVisibility(View.VISIBLE);
		}

		binding.save.setOnClickListener(v -> {
			Intent revised = new Intent();
			revised.putExtra("text", binding.input.getText());
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, revised);
		});

        binding.delete.setOnClickListener(v -> {
                    // A missing confirmation message becomes an empty string before it reaches the
                    // dialog.
                    String deleteConfirmationClean = deleteConfirmation == null ? "" : deleteConfirmation;
                    navigateTo(ConfirmDialogViewModel.EntryDataObject.createForRemovingDialog(deleteConfirmationClean, getResourcesResolver(), () -> {
                        // Result code 1 differs from RESULT_OK (-1) and RESULT_CANCELED (0), which
                        // lets the caller recognise a deletion. No intent data is attached.
                        NavigationUtilsOld.finishWithResult(this, 1, null);
                        return Unit.INSTANCE;
                    }));
                }
        );

		postDelayedAction(() -> binding.input.setFocus());

	}

}
