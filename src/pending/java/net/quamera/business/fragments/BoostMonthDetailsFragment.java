/*
 * Shows one month of boost client details on top of BoostDetailsBaseFragment. newInstance packs
 * the year, month, month label, two client counts and the claim flag into the arguments.
 * onCreateView lets the base class inflate the view and binding, copies the arguments into
 * inherited fields, sets the header and adapter, and loads the first page of clients. If a claim
 * was made, pressing back closes the screen with RESULT_OK.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.quamera.business.R;

public class BoostMonthDetailsFragment extends BoostDetailsBaseFragment {
    private String monthNameText;

    public static BoostMonthDetailsFragment newInstance(final String year, final String month, final String monthText, final int noOfAcquiredClients, final int noOfAcquiredClientsWithUpcomingVistits, final boolean isClaimAllowed) {
        final BoostMonthDetailsFragment fragment = new BoostMonthDetailsFragment();
        fragment.setTargetFragment(null, 270);
        Bundle b = new Bundle();
        b.putString("month_name_number", month);
        b.putString("month_name_text", monthText);
        b.putString("year_name", year);
        b.putInt("overall_new_clients_count", noOfAcquiredClients);
        // The count of clients with upcoming visits is stored under this key and read back into
        // `overallClientsAcquiredAndBookedInFuture`.
        b.putInt("overall_returned_clients_count", noOfAcquiredClientsWithUpcomingVistits);
        b.putBoolean("claim_allowed", isClaimAllowed);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class creates the view and `binding`, which confViews needs next.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        initData();
        confViews();

        loadDataFromBackend(false);

        return view;
    }

    @Override
    public boolean onBackRequested() {
        // After a claim, the fragment closes itself with RESULT_OK so the caller gets a result,
        // and returns false; otherwise it returns true.
        if (claimPerformed) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
            return false;
        }
        return true;
    }

    private void initData() {
        if (getArguments() == null) {
            return;
        }
        year = getArguments().getString("year_name");
        month = getArguments().getString("month_name_number");
        monthNameText = getArguments().getString("month_name_text");
        overallClientsAcquired = getArguments().getInt("overall_new_clients_count");
        overallClientsAcquiredAndBookedInFuture = getArguments().getInt("overall_returned_clients_count");
        // Defaults to true if the key is missing, though newInstance always sets it.
        mClaimAllowed = getArguments().getBoolean("claim_allowed", true);
    }

    private void confViews() {
        // The header title joins the month text and year with a space.
        final String label = monthNameText + " " + year;
        binding.header.setTitle(label);
        binding.header.setSmallText(R.string.boost);

        // The inherited `label` field gets the formatted details header, which is separate from
        // the plain title set above.
        this.label = String.format(getContextString(R.string.marketplace_profile_promotion_details_header), label);
        binding.profilePromotionRecyclerView.setAdapter(clientsAdapter);
    }

    @Override
    void loadDataFromBackend(boolean forceClientInfoShow) {
        showProgressDialog();

        // Always starts from page 1, so a reload replaces the list from the first page rather than
        // continuing it.
        loadClientsFromApi(1, forceClientInfoShow);
    }

    @Override
    void updateHeaderView() {
        super.updateHeaderView();

        if(clientsAdapter != null) {
            // After the base class updates the header, only adapter position 0 is redrawn rather
            // than the whole list.
            clientsAdapter.notifyItemChanged(0);
        }
    }
}
