/*
 * Shows a promotion summary loaded from the backend. When the view is created it requests the
 * business's marketplace summary and, depending on how many months the response holds, shows
 * either a per-month list or a single month's client list. Network callbacks are posted back
 * through runOnUiThread before any view is touched. Returning from request code 270 triggers a
 * silent reload and may record a claim, which back navigation then passes to the caller as
 * RESULT_OK. Much of the state written here (header, cost, label, counts, month and year) is
 * inherited from the base class, which renders it.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.BoostMonthsAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.MarketplaceSummaryRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.MarketplaceSummaryResponse;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.ProfilePromotionUtils;
import net.quamera.business.utils.UiUtils;

public class BoostDetailsFragment extends BoostDetailsBaseFragment {

    private BoostMonthsAdapter monthsAdapter;

    public static BoostDetailsFragment newInstance() {
        BoostDetailsFragment fragment = new BoostDetailsFragment();
        fragment.setTargetFragment(null, 322);

        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        // The base class inflates the layout and provides the binding and clientsAdapter that
        // passDataToViews uses later, so it must run before the first load.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // init
        confViews();

        // The first load is not silent; the progress dialog opened in loadDataFromBackend is
        // closed by the error path or by whichever branch of passDataToViews ends the load.
        loadDataFromBackend(false);

        return view;
    }

    @Override
    void loadDataFromBackend(boolean silent) {
        super.loadDataFromBackend(silent);
        // The dialog opens on every load, including silent reloads; the silent flag is only passed
        // on to the base call above.
        showProgressDialog();

        MarketplaceSummaryRequest request = QuameraApplication.getRetrofit().create(MarketplaceSummaryRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), new RequestResultListener() {
            @Override
            public void onRequestResultReady(final BaseResponse baseResponse) {
                // A null response carries no result, so only the dialog is dismissed and the
                // screen keeps its current contents.
                if (baseResponse == null) {
                    hideProgressDialog();
                    return;
                }
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (baseResponse.hasException()) {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), baseResponse);
                        } else {
                            // The cast relies on the summary request producing a
                            // MarketplaceSummaryResponse whenever no exception is reported.
                            MarketplaceSummaryResponse summaryResponse = (MarketplaceSummaryResponse) baseResponse;
                            // The dialog is deliberately left open here: passDataToViews hides it,
                            // or keeps it open while loadClientsFromApi fetches a single month's
                            // clients.
                            passDataToViews(summaryResponse);

                        }
                    }
                });

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result for request code 270 triggers a silent reload so the figures stay current,
        // but only RESULT_OK marks the claim as performed.
        if (requestCode == 270) {
            if (resultCode == Activity.RESULT_OK) {
                claimPerformed = true;
            }
            loadDataFromBackend(true);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public boolean onBackRequested() {
        // After a claim, the fragment closes itself with RESULT_OK and returns false to consume
        // the back press; otherwise true leaves back handling to the caller.
        if (claimPerformed) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
            return false;
        } else {
            return true;
        }
    }

    @Override
    void updateHeaderView() {
        super.updateHeaderView();
        // to notify header visibility
        if (clientsAdapter != null) {
            // Row 0 of each adapter is the header row, so it is rebound after the base class
            // updates the header; whichever adapter exists is refreshed.
            clientsAdapter.notifyItemChanged(0);
        }
        if (monthsAdapter != null) {
            monthsAdapter.notifyItemChanged(0);
        }
    }

    private void confViews() {
    }

    private void passDataToViews(MarketplaceSummaryResponse summaryResponse) {
        // Stored so that month detail screens opened from the list receive the same claim
        // permission.
        mClaimAllowed = summaryResponse.isClaimAllowed();
        List<MarketplaceSummaryResponse.MarketplaceSummaryItem> newClients = summaryResponse.getNewClients();
        boolean hasClients = newClients.size() > 0;
        // Example: two summary items set hasManyMonths, giving the plain boost title and the month
        // list; one item gives a "month year" title with boost as small text; zero items give the
        // plain title and the empty view.
        boolean hasManyMonths = newClients.size() > 1;

        if (hasManyMonths || newClients.size() == 0) {
            binding.header.setTitle(R.string.boost);
        } else {
            String month = newClients.get(0).getMonthName();
            String year = newClients.get(0).getYear();
            // With no month name the date is just the year, without a leading space; for example,
            // an empty month and a year of 2023 give "2023".
            String date = StringUtils.isNullOrEmpty(month) ? "" : month + " ";
            date += year;

            binding.header.setTitle(date);
            binding.header.setSmallText(R.string.boost);

            // label is only assigned in the single-month case; with several months or none it
            // keeps its previous value.
            label = String.format(getContextString(R.string.marketplace_profile_promotion_details_header), date);
        }
        cost = ProfilePromotionUtils.getInstance()
                .getFormattedPromotionCost(getContextActivity(), summaryResponse.getPromotionCost());
        overallClientsAcquired = summaryResponse.getUserCount();
        overallClientsAcquiredAndBookedInFuture = summaryResponse.getFutureClientsCount();


        // Each month row opens its detail screen with the overall totals captured above; the
        // dialog closes here because no further load follows.
        if (hasManyMonths) {
            monthsAdapter = new BoostMonthsAdapter(getContextActivity(), newClients, new BoostMonthsAdapter.MonthsListListener() {
                @Override
                public void onMonthClicked(String month, String year, String monthString) {
                    getViewManager().onProfilePromotionMonthDetailsRequested(
                            month, year, monthString, overallClientsAcquired, overallClientsAcquiredAndBookedInFuture, mClaimAllowed);
                }
            });
            binding.profilePromotionRecyclerView.setAdapter(monthsAdapter);
            hideProgressDialog();
        } else {
            binding.profilePromotionRecyclerView.setAdapter(clientsAdapter);
            if (hasClients) {
                binding.emptyView.getRoot().setVisibility(View.GONE);
                binding.profilePromotionRecyclerView.setVisibility(View.VISIBLE);
                // This is the same item as newClients.get(0); its year and month select which
                // client page is requested next.
                MarketplaceSummaryResponse.MarketplaceSummaryItem firstItem = summaryResponse.getNewClients().get(0);
                year = firstItem.getYear();
                month = firstItem.getMonth();

                // Loads page 1 of that month's clients; the progress dialog stays open for this
                // load.
                loadClientsFromApi(1, false);

            } else {
                binding.emptyView.getRoot().setVisibility(View.VISIBLE);
                binding.profilePromotionRecyclerView.setVisibility(View.GONE);
                hideProgressDialog();
            }
        }

    }

}
