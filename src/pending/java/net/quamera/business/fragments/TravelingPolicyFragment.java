/*
 * Edits the free-text travel policy and hands it back to the caller without any server request.
 * The current policy arrives as an argument and fills the text field. Save closes with RESULT_OK
 * and puts the field text under PARAM_POLICY, while the back button only calls onClose. The
 * request code 407 given to setTargetFragment is the same value as REQUEST_CODE_POLICY in
 * TravelingFeeFragment.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentTravelingPolicyBinding;
import net.quamera.business.views.header.TextHeaderView;

public class TravelingPolicyFragment extends BaseFragment {

    /**
     * Key used both for the argument and for the result extra, which TravelingFeeFragment reads
     * with getStringExtra.
     */
    public static final String PARAM_POLICY = "policy";

    private FragmentTravelingPolicyBinding binding;

    private String policy;

    public static TravelingPolicyFragment newInstance(String policy) {
        TravelingPolicyFragment fragment = new TravelingPolicyFragment();
        fragment.setTargetFragment(null, 407);
        Bundle args = new Bundle();
        args.putString(PARAM_POLICY, policy);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_traveling_policy, container, false);
        initData();
        confViews();

        return binding.getRoot();
    }

    @Override
    protected Integer getCustomSoftInputMode() {
        // The window resizes rather than pans when the keyboard opens.
        return WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;
    }

    private void initData() {
        policy = getArguments().getString(PARAM_POLICY);
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                getViewManager().onClose();
            }

            @Override
            public void onRightObjClicked() {
                onHintDialogRequested(
                        getContextString(R.string.company_info_business_traveling_policy),
                        getContextString(R.string.company_info_business_traveling_policy_hint));
            }
        });

        binding.policy.setText(policy);

        binding.save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent();
                // Returns whatever the field holds, including empty text, with no validation.
                i.putExtra(PARAM_POLICY, binding.policy.getText());
                getViewManager().onCloseWithResult(TravelingPolicyFragment.this, Activity.RESULT_OK, i);
            }
        });

        Handler handler = new Handler();
        // Posted from onCreateView, so focus is requested half a second after the view has been
        // returned.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.policy.setFocus();
            }
        }, 500);
    }
}
