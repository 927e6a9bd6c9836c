/*
 * Lets the user pick one entry from a list of ValuePickerView.ValuePickerData passed in the
 * launching Intent, then returns the chosen value as an activity result. onCreate inflates the
 * layout, initData copies the extras into fields, and confViews uses those fields to set up the
 * header, picker and save button. The picker starts on the entry whose value equals the
 * "selected_object" extra. Saving finishes with RESULT_OK and the picker's current value under
 * that same key.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.io.Serializable;
import java.util.List;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPickerBinding;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.dialogs.HintDialogViewModel;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.HeaderWithHintView;

/**
 * Use this activity when you need to choose item from the List<ValuePickerView.ValuePickerData>
 */
public class PickerActivity extends BaseActivity {

	private ActivityPickerBinding binding;
	
	private Integer customTextSize;

	private Object selectedObject;
	
	private List<ValuePickerView.ValuePickerData> choices;

	private String title;

	private String buttonText;

	private String hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(),
				R.layout.activity_picker, null, false);
		setContentView(binding.getRoot());
		initData();
		confViews();
    }

	private void initData() {
		// Null when the extra is absent, which leaves the picker's own text size in place.
		customTextSize = (Integer) getIntent().getSerializableExtra("custom_text_size");
		selectedObject = getIntent().getSerializableExtra("selected_object");
		// Unchecked cast. "choices" must be present, because confViews calls size on it.
		choices = (List<ValuePickerView.ValuePickerData>) getIntent().getSerializableExtra("choices");
		title = getIntent().getStringExtra("title");
		buttonText = getIntent().getStringExtra("button_text");
		hint = getIntent().getStringExtra("hint");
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

		if(!StringJavaUtils.isNullOrEmpty(buttonText)) {
			binding.save.setText(buttonText);
		}

		if(!StringJavaUtils.isNullOrEmpty(hint)) {
			binding.header.showHint();
		}

		if(customTextSize != null) {
			binding.picker.setTextSize(customTextSize);
		}

		// Stays 0 when nothing matches, so the first choice is shown.
		int startPosition = 0;

		// The loop never breaks, so the last matching index wins: values [A, B, A] with A selected
		// start at 2. Null values are skipped, so equals is never called on null.
		for(int i = 0; i < choices.size(); i++) {
			if(!(choices.get(i).getValue() == null)
					&& choices.get(i).getValue().equals(selectedObject))
				startPosition = i;
		}

		binding.picker.setPickableValues(choices, startPosition);

		binding.save.setOnClickListener(v -> {
			Intent revised = new Intent();
			// The value is cast to Serializable to fit putExtra, and a value that is not
			// Serializable throws ClassCastException here.
			revised.putExtra("selected_object", (Serializable) binding.picker.getCurrentValue());
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, revised);
		});
	}

}
