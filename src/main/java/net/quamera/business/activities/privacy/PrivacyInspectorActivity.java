/*
 * Screen that loads the business's privacy inspector (first name, last name and email) from the
 * server, shows it in three fields and sends edited values back. onCreate inflates the layout,
 * wires the header back action and the save button, then starts the GET request. The response
 * callback fills the fields and only then attaches the shared text watcher, which toggles save
 * depending on whether any field differs from the loaded record. Saving copies the field text into
 * that same record and PUTs it; on success a toast is shown and the screen closes.
 */
package net.quamera.business.activities.privacy;

import android.os.Bundle;
import android.text.Editable;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityPrivacyInspectorBinding;
import net.quamera.business.lib.connection.request.business.InspectorRequest;
import net.quamera.business.lib.data.business.PrivacyInspector;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.UiUtils;

public class PrivacyInspectorActivity extends BaseActivity {

	private ActivityPrivacyInspectorBinding binding;
	/**
	 * Set only by a successful GET response; the save path and the text watcher both read it.
	 */
	private PrivacyInspector inspector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_privacy_inspector, null, false);
		this.setContentView(binding.getRoot());

		initData();
		confViews();
		requestInspector();
	}

	private void initData() {
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());

		binding.save.setOnClickListener(v -> requestUpdateInspector());
	}

	private void requestInspector() {
		InspectorRequest inspectorRequest = QuameraApplication.getRetrofit().create(InspectorRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(inspectorRequest.get(QuameraApplication.getBusinessId()), response -> runOnUiThread(() -> {
			// A null response is dropped with no change to the screen.
			if (response == null)
				return;
			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
				// Without a loaded record there is nothing to edit, so a failed load reports the
				// error and leaves the screen.
				onBackPressedAction();
			} else {
				inspector = (PrivacyInspector) response;
				binding.firstName.setText(inspector.getInspectorFirstName());
				binding.lastName.setText(inspector.getInspectorLastName());
				binding.email.setText(inspector.getInspectorEmail());

				// Watchers are attached only after the fields are filled and inspector is set, so
				// the programmatic setText calls do not run the comparison and the watcher never
				// sees a null record.
				binding.firstName.addTextChangedListener(textWatcher);
				binding.lastName.addTextChangedListener(textWatcher);
				binding.email.addTextChangedListener(textWatcher);
			}
		}));
	}

	private void requestUpdateInspector() {
		InspectorRequest inspectorRequest = QuameraApplication.getRetrofit().create(InspectorRequest.class);

		// Writes the edited text into the loaded object before sending it, so the PUT body is that
		// object with its three fields replaced.
		inspector.setInspectorFirstName(binding.firstName.getText());
		inspector.setInspectorLastName(binding.lastName.getText());
		inspector.setInspectorEmail(binding.email.getText());

		QuameraApplication.getConnectionHandlerAsync().addRequest(inspectorRequest.put(QuameraApplication.getBusinessId(), inspector), response -> runOnUiThread(() -> {
			if (response == null)
				return;
			if (response.hasException()) {
				UiUtils.showToastFromException(this, response);
			} else {
				UiUtils.showSuccessToast(this, R.string.saved);
				onBackPressedAction();
			}
		}));
	}

	/**
	 * Recomputes save's enabled state on any edit in the three fields. For example, loaded first
	 * name "Ana" typed as "Anna" enables save, and typing it back to "Ana" disables it again if
	 * the other two also match.
	 */
	private AfterTextChangedWatcher textWatcher = new AfterTextChangedWatcher() {
		@Override
		public void afterTextChanged(Editable s) {
			binding.save.setEnabled(!binding.firstName.getText().equals(inspector.getInspectorFirstName())
					|| !binding.lastName.getText().equals(inspector.getInspectorLastName())
					|| !binding.email.getText().equals(inspector.getInspectorEmail()));
		}
	};
}
