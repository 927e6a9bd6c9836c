/*
 * Shows and edits the privacy inspector's first name, last name and email for the current
 * business. The header and save button are wired first, then the inspector is fetched. On success
 * the loaded values fill the fields and a shared text watcher is attached. The watcher enables
 * save only while a field differs from the loaded model. Save copies the fields into that model,
 * sends it with a PUT, and closes on success. A failed load shows a toast and closes the screen.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentPrivacyInspectorBinding;
import net.quamera.business.lib.connection.request.business.InspectorRequest;
import net.quamera.business.lib.data.business.PrivacyInspector;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

public class PrivacyInspectorFragment extends BaseFragment {

	private FragmentPrivacyInspectorBinding binding;

	// model
	private PrivacyInspector inspector;

	/**
	 * @return instance of {@link PrivacyInspectorFragment}
	 */
	public static PrivacyInspectorFragment newInstance() {
		PrivacyInspectorFragment fragment = new PrivacyInspectorFragment();

		fragment.setArguments(new Bundle());

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = DataBindingUtil.inflate(inflater, R.layout.fragment_privacy_inspector, container, false);

		init();
		requestInspector();

		return binding.getRoot();
	}

	/**
	 * initialize fragment data and bind it to the layout
	 */
	private void init() {
		initData();

		confViews();
	}

	/**
	 * configure views, set up listeners etc.
	 */
	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onLeftObjClicked() {
				getViewManager().onClose();
			}

			@Override
			public void onRightObjClicked() {
			}
		});

		// Save depends on inspector, which is assigned only after a successful load.
		binding.save.setOnClickListener(v -> requestUpdateInspector());
	}

	private void requestInspector() {
		InspectorRequest request = QuameraApplication.getRetrofit().create(InspectorRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					UiUtils.showToastFromException(getContextActivity(), response);
					// A failed load closes the screen, since there is no model to edit.
					getViewManager().onClose();
				} else {
					inspector = (PrivacyInspector) response;

					binding.firstName.setText(inspector.getInspectorFirstName());
					binding.lastName.setText(inspector.getInspectorLastName());
					binding.email.setText(inspector.getInspectorEmail());

					// The watchers are attached only after setText and after inspector is
					// assigned. This keeps the initial fill from running them and ensures the
					// model they compare against exists.
					binding.firstName.addTextChangedListener(textWatcher);
					binding.lastName.addTextChangedListener(textWatcher);
					binding.email.addTextChangedListener(textWatcher);
				}
			}
		}));
	}

	private void requestUpdateInspector() {
		InspectorRequest request = QuameraApplication.getRetrofit().create(InspectorRequest.class);

		// The edited text is written into the loaded model itself, so the object sent also becomes
		// the new baseline the watcher compares against.
		inspector.setInspectorFirstName(binding.firstName.getText());
		inspector.setInspectorLastName(binding.lastName.getText());
		inspector.setInspectorEmail(binding.email.getText());

		QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), inspector), response -> getContextActivity().runOnUiThread(() -> {
			if (response != null) {
				if (response.hasException()) {
					// On a save error the screen stays open with its edited fields.
					UiUtils.showToastFromException(getContextActivity(), response);
				} else {
					UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
					getViewManager().onClose();
				}
			}
		}));
	}

	private void initData() {
	}

	private AfterTextChangedWatcher textWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			// Each field's current text is compared with the loaded model's value. Save is enabled
			// if any of the three differ and disabled when all three match.
			binding.save.setEnabled(
					!binding.firstName.getText().equals(inspector.getInspectorFirstName()) ||
					!binding.lastName.getText().equals(inspector.getInspectorLastName()) ||
					!binding.email.getText().equals(inspector.getInspectorEmail())
			);
		}
	};

}
