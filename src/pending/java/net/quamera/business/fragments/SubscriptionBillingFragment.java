/*
 * Shows a subscription billing screen built through data binding, with a header back button and a
 * contact-us view that dials a phone number. Back, from either the system or the header, closes
 * the fragment through the view manager with a cancelled result and no data. newInstance records
 * request code 416 with no target fragment and an empty arguments bundle.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.FragmentSubscriptionBillingBinding;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.views.header.TextHeaderView;

public class SubscriptionBillingFragment extends BaseFragment {

    private FragmentSubscriptionBillingBinding binding;

    //==============================================================================================
    //                                         Creators
    //==============================================================================================

    public static SubscriptionBillingFragment newInstance() {

        SubscriptionBillingFragment f = new SubscriptionBillingFragment();
        // No target fragment is set; only request code 416 is stored with the fragment.
        f.setTargetFragment(null, 416);
        Bundle b = new Bundle();
        f.setArguments(b);
        return f;
    }

    //==============================================================================================
    //                                      Views' methods
    //==============================================================================================

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflated through DataBindingUtil, so views are reached through the binding's fields
        // rather than findViewById.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_subscription_billing, container, false);
        confViews();
        return binding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Always reports RESULT_CANCELED with null data, since this screen returns nothing.
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onRightObjClicked() {
            }

            @Override
            public void onLeftObjClicked() {
                // Routed through onBackRequested so the header and system back close the screen
                // the same way.
                onBackRequested();
            }
        });

        // The contact view gets the hosting activity before its listener is set.
        binding.contactUs.setActivity(getActivity());
        // The phone number comes from the contact view and is dialled through TelephoneUtils.
        binding.contactUs.setContactUsListener(phone -> TelephoneUtils.contactByPhone(getContextActivity(), phone));
    }
}
