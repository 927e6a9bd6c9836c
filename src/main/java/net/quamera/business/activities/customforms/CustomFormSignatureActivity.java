/*
 * Collects a hand-drawn signature for a client name and date passed as intent extras, and returns
 * the drawn image under the "bitmap" extra with RESULT_OK. The signature view's listener enables
 * save once something is drawn and disables it again when the view is cleared.
 */
package net.quamera.business.activities.customforms;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.Date;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityCustomFormSignatureBinding;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.NavigationUtilsOld;
import net.quamera.business.views.customforms.SignatureView;

public class CustomFormSignatureActivity extends BaseActivity {


    private ActivityCustomFormSignatureBinding binding;
    private String customer;
    private Date date;
    /**
     * Ties the save button's enabled state to whether the signature view has any drawing.
     */
    private SignatureView.SignatureListener signatureListener = new SignatureView.SignatureListener() {
        @Override
        public void onFirstPixelDrawn() {
            binding.save.setEnabled(true);
        }

        @Override
        public void onCleared() {
            binding.save.setEnabled(false);
        }
    };


    ////////////////////////////////////////////////////////////////////////////////////////
    // LIFECYCLE
    ////////////////////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_custom_form_signature, null, false);
        setContentView(binding.getRoot());

        initData();
        confViews();
    }


    ////////////////////////////////////////////////////////////////////////////////////////
    // CONFIGURATION
    ////////////////////////////////////////////////////////////////////////////////////////

    private void initData() {
        customer = getIntent().getStringExtra("client_name");
        date = (Date) getIntent().getSerializableExtra("date");
    }

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());
        binding.save.setOnClickListener(v -> saveSignature());

        binding.signature.assignClient(customer);
        // The date extra is shown in medium date format on the signature view.
        binding.signature.assignSignatureDate(LocalizationHelper.formatMediumDate(date, this));
        binding.signature.hideHint();
        binding.signature.setListener(signatureListener);

        // Save starts disabled until the first pixel is drawn.
        binding.save.setEnabled(false);
    }

    ////////////////////////////////////////////////////////////////////////////////////////
    // ACTIONS
    ////////////////////////////////////////////////////////////////////////////////////////

    public void saveSignature() {
        // Save is disabled before the asynchronous capture so a second tap cannot request another
        // bitmap. The progress dialog is hidden in the callback once the bitmap is ready.
        binding.save.setEnabled(false);
        showProgressDialog();

        binding.signature.getSignature(bitmap -> {
            hideProgressDialog();
            Intent intent = new Intent();
            intent.putExtra("bitmap", bitmap);
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, intent);
        });
    }
}
