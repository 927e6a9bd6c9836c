package net.quamera.business;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityServerModificationBinding;
import net.quamera.business.lib.connection.ServerSpecification;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.utils.UiUtils;

/**
 * Creates a new server specification or edits a passed one, and returns both the original and the
 * rebuilt object to the caller.
 */
public class ServerModificationActivity extends BaseActivity {

    // Params
    private ServerSpecification serverSpecification;

    // Views
    private ActivityServerModificationBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init binding
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_server_modification, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }

    /**
     * Function responsible for initializing data passed to the activity.
     */
    private void initData() {
        // Get intent
        Intent intent = getIntent();

        // Server
        if (intent.hasExtra("DATA_SERVER")) {
            // When the extra is absent, the field stays null, which puts the screen in creation
            // mode.
            serverSpecification = (ServerSpecification) intent.getSerializableExtra("DATA_SERVER");
        }
    }

    /**
     * Function responsible for configuring views.
     */
    private void confViews() {
        // Check if object is editable
        if (serverSpecification != null && !serverSpecification.isEditable()) {
            // Non-editable specifications are shown read-only: save is hidden and the fields
            // cannot be focused or toggled.
            binding.save.setVisibility(View.GONE);
            binding.name.setFocusable(false);
            binding.address.setFocusable(false);
            binding.apiKey.setFocusable(false);
            binding.local.setEnabled(false);
        }

        // Header
        binding.header.setListener(this::onBackPressedAction);
        // A null specification means a new server is being created.
        if (serverSpecification == null) {
            // Creation mode
            binding.header.setText(R.string.server_title_new);

            // Default values for a new server
            binding.address.setText("https://dev-server.example");
            binding.apiKey.setText("YOUR_API_KEY");
        } else {
            // Editing mode
            binding.header.setText(R.string.server_title_edit);
            confWithServerSpecification(serverSpecification);
        }

        binding.save.setOnClickListener(view -> {
            // Editability is checked again here, so a read-only specification is never rebuilt.
            if (serverSpecification == null || serverSpecification.isEditable()) {
                createNewSeverSpecificationAndFinish();
            }
        });
    }

    /**
     * Function responsible for configuring views with the Server Specification.
     * @param server Server Specification which will be used to configure all necessary views.
     */
    private void confWithServerSpecification(ServerSpecification server) {
        binding.name.setText(server.getName());
        binding.address.setText(server.getAddress());
        binding.apiKey.setText(server.getApiKey());
        binding.local.setChecked(server.isLocal());
    }

    /**
     * Function responsible for creating once again the Server Specification from the provided data and returning the new object to the main activity.
     */
    private void createNewSeverSpecificationAndFinish() {
        // Get data
        String address = StringJavaUtils.getNullIfEmpty(binding.address.getText());

        // Validate data
        if (!binding.local.isChecked() && (address == null || !Patterns.WEB_URL.matcher(address).matches())) {
            // Reached only for a non-local server whose address is empty or fails
            // Patterns.WEB_URL. Local servers skip this check and may be saved with any address or
            // none.
            UiUtils.showErrorToast(ServerModificationActivity.this, R.string.server_invalid_url);
            return;
        }

        // Once again create the Server Specification based on the provided data
        ServerSpecification serverModified;
        // Empty fields are passed as null. The rebuilt specification is always marked as dev,
        // whatever the original was.
        ServerSpecification.Builder builder = new ServerSpecification.Builder()
                .name(StringJavaUtils.getNullIfEmpty(binding.name.getText()))
                .address(address)
                .apiKey(StringJavaUtils.getNullIfEmpty(binding.apiKey.getText()))
                .isDev(true)
                .isLocal(binding.local.isChecked());
        try {
            // Any exception from build() is reported as missing data, and the screen stays open.
            serverModified = builder.build();
        } catch (Exception e) {
            UiUtils.showErrorToast(ServerModificationActivity.this, R.string.server_missing_data);
            return;
        }

        // Create and return intent
        Intent intent = new Intent();
        // The original goes back unchanged alongside the rebuilt one. It is null in creation mode.
        intent.putExtra("DATA_SERVER", serverSpecification);
        intent.putExtra("DATA_SERVER_MODIFIED", serverModified);
        setResult(RESULT_OK, intent);
        finish();
    }
}
