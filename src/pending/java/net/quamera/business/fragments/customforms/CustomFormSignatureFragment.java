/*
 * Shows a landscape signature pad for a client and a date, and returns the drawn signature to the
 * caller. confViews locks the activity to landscape, and both ways out, onSave and
 * onBackRequested, set it back to portrait before closing. The save button stays disabled until
 * the signature view reports its first drawn pixel and is disabled again when the pad is cleared.
 */
package net.quamera.business.fragments.customforms;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentCustomFormSignatureBinding;
import net.quamera.business.fragments.BaseFragment;
import net.quamera.business.views.customforms.SignatureView;
import net.quamera.business.views.header.TextHeaderView;

public class CustomFormSignatureFragment extends BaseFragment {

    private FragmentCustomFormSignatureBinding binding;
    private String client;
    private String date;

    public static CustomFormSignatureFragment newInstance(String client, String date) {
        CustomFormSignatureFragment fragment = new CustomFormSignatureFragment();
        fragment.setTargetFragment(null, 365);
        Bundle args = new Bundle();
        args.putString("client_name", client);
        args.putString("date", date);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so the root view's layout parameters from the layout file are
        // not applied against a container.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_custom_form_signature, null, false);

        initData();
        confViews();
        return binding.getRoot();
    }

    private void initData() {
        client = getArguments().getString("client_name");
        date = getArguments().getString("date");
    }

    private void confViews() {
        getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        binding.header.setOnHeaderStatusListener(onHeaderStatusListener);
        binding.save.setOnClickListener(view -> {
            onSave();
        });
        binding.signature.assignClient(client);
        binding.signature.assignSignatureDate(date);
        binding.signature.hideHint();
        binding.signature.setListener(signatureListener);
        // Starts disabled so an empty pad cannot be saved; signatureListener switches it
        // afterwards.
        binding.save.setEnabled(false);
    }

    /**
     * Restores portrait before closing and passes the signature under the "bitmap" extra with
     * RESULT_OK.
     */
    public void onSave() {
        getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        Intent result = new Intent();
        result.putExtra("bitmap", binding.signature.getSignature());
        getViewManager().onCloseWithResult(CustomFormSignatureFragment.this, Activity.RESULT_OK, result);
    }

    /**
     * Cancels with a null result intent after restoring portrait; the header's left button takes
     * this same path.
     */
    @Override
    public boolean onBackRequested() {
        getContextActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private TextHeaderView.OnHeaderStatusListener onHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackRequested();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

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


}
