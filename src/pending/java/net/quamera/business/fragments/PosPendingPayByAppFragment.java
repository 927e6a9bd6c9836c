/*
 * Shows an information screen about pending mobile payments: for the "us" API country it sets
 * other title and description texts and shows an image, elsewhere it shows an OK button. The OK
 * button and back both close the screen with RESULT_CANCELED. A result for request code 255, the
 * code PosPayByAppStatusFragment sets, stores the returned settings and closes with RESULT_OK, or
 * closes cancelled when that result is not OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.pos.PosSettings;
import net.quamera.business.lib.views.ProximaView;

public class PosPendingPayByAppFragment extends BaseFragment {

    private ProximaView mTitleView;
    private ProximaView mDescription1View;
    private ProximaView mDescriptionView;
    private View mImageView;
    private View mOkButton;

    private PosSettings mPosSettings;

    public static PosPendingPayByAppFragment newInstance(PosSettings posSettings) {
        PosPendingPayByAppFragment f = new PosPendingPayByAppFragment();
        // Sets request code 254 with no target fragment, as PosPayByAppStatusFragment does with
        // 255.
        f.setTargetFragment(null, 254);

        Bundle args = new Bundle();
        args.putSerializable("pos_settings", posSettings);
        f.setArguments(args);

        return f;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 255:
                // On RESULT_OK the settings from the "pos_settings" extra are stored and this
                // screen closes with RESULT_OK but passes no data on.
                if (resultCode == Activity.RESULT_OK) {
                    mPosSettings = (PosSettings) data.getSerializableExtra("pos_settings");
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);

                } else {
                    onBackRequested();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_pos_pending_pay_by_app, container, false);

        initData();
        findViews(view);
        confViews();

        return view;
    }

    @Override
    public boolean onBackRequested() {
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void initData() {
        mPosSettings = (PosSettings) getArguments().getSerializable("pos_settings");
    }

    private void findViews(View view) {
        mTitleView = (ProximaView) view.findViewById(R.id.title);
        mDescription1View = (ProximaView) view.findViewById(R.id.description1);
        mDescriptionView = (ProximaView) view.findViewById(R.id.description);
        mImageView = view.findViewById(R.id.image);
        mOkButton = view.findViewById(R.id.okButton);
    }

    private void confViews() {
        // In the "us" branch this code does not make the OK button visible; in the other branch
        // the texts stay as inflated and only the button is shown.
        if ("us".equals(QuameraApplication.getApiCountry())) {
            mTitleView.setText(R.string.pos_settings_enable_mobile_payments_list);
            mDescription1View.setText(R.string.pos_settings_enable_mobile_payments_pending_us);
            mDescriptionView.setText(R.string.pos_settings_enable_mobile_payments_us);
            mImageView.setVisibility(View.VISIBLE);

        } else {
            mOkButton.setVisibility(View.VISIBLE);
        }

        // The listener is set in both branches, so whenever the button is visible it closes the
        // screen through onBackRequested.
        mOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackRequested();
            }
        });
    }
}
