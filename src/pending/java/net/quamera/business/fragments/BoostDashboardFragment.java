/*
 * Shows a business's boost (profile promotion) dashboard. It covers whether promotion is on,
 * summary figures, the promotion cost, badges for the flash sale, last minute and happy hours
 * tools, a visibility progress count and a four-step overlay tutorial. onCreateView reads business
 * details and the go-to arguments, wires the views, then starts a chain of requests:
 * requestMarketplaceSummary, then requestActiveDiscounts, then requestBoostAllowed on the first
 * load only. That last reply sets initDone and runs any one-time navigation asked for by the
 * factory method. Clicks are ignored while the tutorial is visible, and the results for request
 * codes 331, 333 and 272 refresh data, start the tutorial or turn promotion off.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostDashboardBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBoostVisibilityAllowedRequest;
import net.quamera.business.lib.connection.request.business.MarketplaceSummaryRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.discounts.GetActiveDiscountsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BoostVisibilityAllowedResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.MarketplaceSummaryResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountsResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.ProfilePromotionUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.header.TextHeaderView;

/**
 * Navigation goes through getViewManager(), and most fields stay at their defaults until the
 * matching network reply arrives, so handlers must cope with those defaults.
 */
public class BoostDashboardFragment extends BaseFragment {

    /**
     * confBoostVisibility counts three flags against this value, so the badge shows as complete
     * only when all three are true.
     */
    public static final int BOOST_VISIBILITY_MAX_PROGRESS = 3;

    private FragmentBoostDashboardBinding binding;

    /**
     * Set from the discounts reply and passed as is to the discount screens; a tool row tapped
     * before that reply arrives passes null.
     */
    private ArrayList<DiscountCategory> serviceCategories;
    private BusinessDetails businessDetails;
    /**
     * Stays null until a summary reply succeeds; the end boost click returns early while it is
     * null.
     */
    private MarketplaceSummaryResponse marketplaceSummaryResponse;

    /**
     * The three visibility flags come only from requestBoostAllowed and stay false until it
     * succeeds.
     */
    private boolean visibilityReviews;
    private boolean visibilityInspirations;
    private boolean visibilityCover;
    /**
     * One-shot navigation requests read from the arguments; requestBoostAllowed clears all three
     * after its first success, so a later refresh does not navigate again.
     */
    private boolean goToLastMinute;
    private boolean goToHappyHours;
    private boolean goToFlashSale;
    /**
     * Becomes true after the first successful boost-allowed reply; requestActiveDiscounts checks
     * it to decide whether to chain requestBoostAllowed or end the chain.
     */
    private boolean initDone;
    /**
     * These come from the discounts reply and decide whether a tool row opens its running screen
     * or its description screen.
     */
    private boolean isFlashSaleActive;
    private boolean isLastMinuteActive;
    private boolean isHappyHoursActive;
    /**
     * Set in initData; sendSeenEvent reports the milliseconds elapsed since this moment.
     */
    private long startTimestamp;
    /**
     * Ensures the seen event is reported at most once per fragment instance.
     */
    private boolean eventSent;

    /**
     * While true, header, back and dashboard clicks are ignored; tutorialStep (1 to 4) tells the
     * Next button which step comes next.
     */
    private boolean tutorialVisible;
    private int tutorialStep;

    /**
     * Opens the dashboard with all three go-to flags false, so no screen is opened automatically
     * after loading.
     */
    public static BoostDashboardFragment newInstance() {
        BoostDashboardFragment fragment = new BoostDashboardFragment();
        fragment.setTargetFragment(null, 330);
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_to_last_minute", false);
        bundle.putBoolean("go_to_happy_hours", false);
        bundle.putBoolean("go_to_flash_Sale", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only the flash sale flag; the key spelling "go_to_flash_Sale" must match the one read
     * in initData.
     */
    public static BoostDashboardFragment newInstanceGoToFlashSale() {
        BoostDashboardFragment fragment = new BoostDashboardFragment();
        fragment.setTargetFragment(null, 330);
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_to_last_minute", false);
        bundle.putBoolean("go_to_happy_hours", false);
        bundle.putBoolean("go_to_flash_Sale", true);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only the last minute flag, which requestBoostAllowed turns into a click on that row
     * after the first load.
     */
    public static BoostDashboardFragment newInstanceGoToLastMinute() {
        BoostDashboardFragment fragment = new BoostDashboardFragment();
        fragment.setTargetFragment(null, 330);
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_to_last_minute", true);
        bundle.putBoolean("go_to_happy_hours", false);
        bundle.putBoolean("go_to_flash_Sale", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Sets only the happy hours flag, which requestBoostAllowed turns into a click on that row
     * after the first load.
     */
    public static BoostDashboardFragment newInstanceGoToHappyHours() {
        BoostDashboardFragment fragment = new BoostDashboardFragment();
        fragment.setTargetFragment(null, 330);
        Bundle bundle = new Bundle();
        bundle.putBoolean("go_to_last_minute", false);
        bundle.putBoolean("go_to_happy_hours", true);
        bundle.putBoolean("go_to_flash_Sale", false);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Code 331 with RESULT_OK refetches the visibility flags, code 333 starts the tutorial
     * whatever the result code, and code 272 with RESULT_OK turns promotion off.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 331) {
            if (resultCode == Activity.RESULT_OK) {
                // refresh data
                requestBoostAllowed();
            }
        } else if (requestCode == 333) {
            // The tutorial is marked as shown before it starts, so the check in onCreateView does
            // not ask for the boost dialog again when the view is created later.
            QuameraApplication.setBoostTutorialShown();
            // start tutorial
            startTutorial();
        } else if (requestCode == 272) {
            if (resultCode == Activity.RESULT_OK) {
                disableProfilePromotion();
            }
        }
    }

    /**
     * The binding is inflated first because init wires listeners on it, and init runs before the
     * summary request and before the promoted check below, since initData loads businessDetails.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_dashboard, container, false);

        getViewManager().onSetDownMenuVisibility(View.GONE);

        init();

        requestMarketplaceSummary();

        // The boost dialog is requested only for a promoted business that has not seen the
        // tutorial yet.
        if (!QuameraApplication.wasBoostTutorialShown() && businessDetails.isPromoted()) {
            onBoostEnabledDialogRequested();
        }

        return binding.getRoot();
    }

    /**
     * While the tutorial is shown, back does nothing. Otherwise the seen event is reported before
     * the screen closes with RESULT_CANCELED.
     */
    @Override
    public boolean onBackRequested() {
        if (tutorialVisible) {
            return false;
        }
        sendSeenEvent();
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, null);
        return false;
    }

    /**
     * When the fragment becomes visible again, it refetches the summary and discounts, hides the
     * down menu again, rereads the promoted state and redraws visibility from the cached flags.
     * Because initDone is already true, the boost-allowed request is not repeated here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            requestMarketplaceSummary();

            getViewManager().onSetDownMenuVisibility(View.GONE);

            confPromoted();
            confBoostVisibility();
        }
    }

    /**
     * Loads the data fields first, then wires and draws the views.
     */
    private void init() {
        initData();
        confViews();
    }

    /**
     * Reads the arguments that every factory method sets; a missing key falls back to false.
     */
    private void initData() {
        businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

        goToLastMinute = getArguments().getBoolean("go_to_last_minute", false);
        goToHappyHours = getArguments().getBoolean("go_to_happy_hours", false);
        goToFlashSale = getArguments().getBoolean("go_to_flash_Sale", false);

        // Marks the start of the viewing time that sendSeenEvent later reports.
        startTimestamp = System.currentTimeMillis();
    }

    private void confViews() {
        // The left header item acts like back; the right item opens the how-it-works section
        // unless the tutorial is on screen.
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackRequested();
            }

            @Override
            public void onRightObjClicked() {
                if (tutorialVisible) {
                    return;
                }
                getViewManager().onBoostHowItWorksRequested(BoostHowItWorksFragment.StartSection.HOW_IT_WORKS);
            }
        });

        confPromoted();

        // The enable button is visible only when the business is not promoted, as set in
        // confPromoted.
        binding.enable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onBoostEnableRequested(QuameraApplication.getMarketplaceDetails());
            }
        });

        // One shared listener handles all of these views and tells them apart by view id.
        binding.quameraLink.setOnClickListener(onClickListener);
        binding.summary.setOnClickListener(onClickListener);
        binding.cost.setOnClickListener(onClickListener);
        binding.flashSale.setOnClickListener(onClickListener);
        binding.lastMinute.setOnClickListener(onClickListener);
        binding.happyHours.setOnClickListener(onClickListener);
        binding.visibility.setOnClickListener(onClickListener);
        binding.endBoost.setOnClickListener(onClickListener);

        binding.tutorialSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideTutorial();
            }
        });

        // Each step method sets tutorialStep itself, so taps move 1 to 2 to 3 to 4, and the fourth
        // tap hides the tutorial.
        binding.tutorialNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tutorialStep == 1) {
                    goToTutorialStep2();
                } else if (tutorialStep == 2) {
                    goToTutorialStep3();
                } else if (tutorialStep == 3) {
                    goToTutorialStep4();
                } else if (tutorialStep == 4) {
                    hideTutorial();
                }
            }
        });
    }

    /**
     * Switches between two layouts. When promoted, it shows a green activated title and the tool
     * rows and hides the enable and unavailable views. When not promoted, it shows a red suspended
     * title and the reverse.
     */
    private void confPromoted() {
        // Reread from QuameraApplication on every call, so changes stored elsewhere show up when
        // the screen is shown again.
        businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

        if (businessDetails.isPromoted()) {
            binding.title.setText(R.string.boost_activated);
            binding.title.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.marketplace_profile_promotion_green_color));
            binding.enable.setVisibility(View.GONE);
            binding.unavailableImage.setVisibility(View.GONE);
            binding.unavailable.setVisibility(View.GONE);
            binding.flashSale.setVisibility(View.VISIBLE);
            binding.lastMinute.setVisibility(View.VISIBLE);
            binding.happyHours.setVisibility(View.VISIBLE);
            binding.visibility.setVisibility(View.VISIBLE);
            binding.quameraLink.setVisibility(View.VISIBLE);
        } else {
            binding.title.setText(R.string.boost_suspended);
            binding.title.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_red));
            binding.enable.setVisibility(View.VISIBLE);
            binding.unavailableImage.setVisibility(View.VISIBLE);
            binding.unavailable.setVisibility(View.VISIBLE);
            binding.flashSale.setVisibility(View.GONE);
            binding.lastMinute.setVisibility(View.GONE);
            binding.happyHours.setVisibility(View.GONE);
            binding.visibility.setVisibility(View.GONE);
            binding.quameraLink.setVisibility(View.GONE);
        }

        // The trial status string is compared with the literal "trial_active"; for example, a
        // promoted business in that status gets no end boost button.
        boolean isTrial = businessDetails.getPromotionTrialStatus().equals("trial_active");

        if (businessDetails.isPromoted() && !isTrial) {
            binding.endBoost.setVisibility(View.VISIBLE);
        } else {
            binding.endBoost.setVisibility(View.GONE);
        }
    }

    /**
     * Step 1 blocks the tool rows and scrolling, shows the shadow overlays and the tutorial
     * bubble, and highlights the summary.
     */
    private void startTutorial() {
        tutorialVisible = true;
        tutorialStep = 1;

        binding.flashSale.setClickable(false);
        binding.lastMinute.setClickable(false);
        binding.happyHours.setClickable(false);

        binding.scrollView.setScrollable(false);

        binding.tutorialShadowTop.setVisibility(View.VISIBLE);
        binding.tutorialShadowBottom.setVisibility(View.VISIBLE);
        binding.tutorialShadowContent.setVisibility(View.VISIBLE);
        binding.tutorialContent.setVisibility(View.VISIBLE);

        // bringToFront lifts the summary above the shadow views in the same parent, so it stays
        // visible through the overlay.
        binding.summary.bringToFront();
    }

    /**
     * Step 2 switches to the bottom-pointing bubble and re-anchors the bubble so it sits above the
     * label row.
     */
    private void goToTutorialStep2() {
        tutorialStep = 2;

        binding.tutorialContent.setBackgroundResource(R.drawable.boost_sprite_bottom);

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tutorialContent.getLayoutParams());
        layoutParams.addRule(RelativeLayout.BELOW, -1);
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.label);

        binding.tutorialTitle.setText(R.string.boost_tools);
        binding.tutorialDescription.setText(R.string.boost_tutorial_2);
        // The step counter text is set directly for each step rather than built from tutorialStep.
        binding.tutorialStep.setText("2/4");

        // Each bringToFront moves a view to the top, so the order matters: shadow first, then the
        // bubble, then the label and tool rows, which end up above the shadow.
        binding.tutorialShadowContent.bringToFront();
        binding.tutorialContent.bringToFront();
        binding.label.bringToFront();
        binding.flashSale.bringToFront();
        binding.lastMinute.bringToFront();
        binding.happyHours.bringToFront();
    }

    /**
     * Step 3 keeps the step 2 background and anchors the bubble above the visibility row.
     */
    private void goToTutorialStep3() {
        tutorialStep = 3;

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tutorialContent.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ABOVE, R.id.visibility);
        // The layout params are changed in place. The bringToFront calls below also request a new
        // layout, which applies these changes.
        layoutParams.bottomMargin = getContextResources().getDimensionPixelSize(R.dimen.offset_xxlarge_med_small_neg);

        binding.tutorialTitle.setText(R.string.boost_get_more_visibility);
        binding.tutorialDescription.setText(R.string.boost_tutorial_3);
        binding.tutorialStep.setText("3/4");

        // The visibility row is raised last, so it sits above both the shadow and the bubble.
        binding.tutorialShadowContent.bringToFront();
        binding.tutorialContent.bringToFront();
        binding.visibility.bringToFront();
    }

    /**
     * Step 4 uses the top-right bubble, clears the ABOVE anchor and pins the bubble to the parent
     * top, and shows the dot.
     */
    private void goToTutorialStep4() {
        tutorialStep = 4;

        binding.tutorialContent.setBackgroundResource(R.drawable.boost_sprite_top_right);

        RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) binding.tutorialContent.getLayoutParams());
        layoutParams.addRule(RelativeLayout.ABOVE, -1);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);

        binding.tutorialDot.setVisibility(View.VISIBLE);

        binding.tutorialTitle.setText(R.string.boost_how);
        binding.tutorialDescription.setText(R.string.boost_tutorial_4);
        binding.tutorialStep.setText("4/4");
        // Skip is hidden and Next is relabelled, because the next tap on Next calls hideTutorial.
        binding.tutorialSkip.setVisibility(View.GONE);
        binding.tutorialNext.setText(R.string.ok_got_it);

        binding.tutorialShadowContent.bringToFront();
        binding.tutorialContent.bringToFront();
    }

    /**
     * Undoes startTutorial: it restores clicks on the tool rows and scrolling, and hides the
     * overlays, the bubble and the dot.
     */
    private void hideTutorial() {
        tutorialVisible = false;

        binding.flashSale.setClickable(true);
        binding.lastMinute.setClickable(true);
        binding.happyHours.setClickable(true);

        binding.scrollView.setScrollable(true);

        binding.tutorialShadowTop.setVisibility(View.GONE);
        binding.tutorialShadowBottom.setVisibility(View.GONE);
        binding.tutorialShadowContent.setVisibility(View.GONE);
        binding.tutorialContent.setVisibility(View.GONE);
        binding.tutorialDot.setVisibility(View.GONE);
    }

    /**
     * Counts the true visibility flags. For example, reviews and cover true with inspirations
     * false gives 2, so the text reads "2/3" and the badge is not complete.
     */
    private void confBoostVisibility() {
        int visibility = 0;
        if (visibilityReviews) {
            visibility++;
        }
        if (visibilityInspirations) {
            visibility++;
        }
        if (visibilityCover) {
            visibility++;
        }
        binding.visibilityBadge.setState(visibility == BOOST_VISIBILITY_MAX_PROGRESS, true);
        binding.visibilitySteps.setText(visibility + "/" + BOOST_VISIBILITY_MAX_PROGRESS);
    }

    /**
     * Returns early during the tutorial, which also covers clicks fired through performClick. The
     * summary and the cost both open the clients screen. Each tool row opens its running screen
     * when active, otherwise its description screen.
     */
    private View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (tutorialVisible) {
                return;
            }

            if (view.getId() == binding.summary.getId() || view.getId() == binding.cost.getId()) {
                sendSeenEvent();
                getViewManager().onProfilePromotionClientsRequested(false);
            } else if (view.getId() == binding.flashSale.getId()) {
                sendSeenEvent();
                if (isFlashSaleActive) {
                    getViewManager().onFlashSaleRunningRequested(serviceCategories);
                } else {
                    getViewManager().onFlashSaleDescriptionRequested(serviceCategories);
                }
            } else if (view.getId() == binding.lastMinute.getId()) {
                sendSeenEvent();
                if (isLastMinuteActive) {
                    getViewManager().onLastMinuteRunningRequested(serviceCategories);
                } else {
                    getViewManager().onLastMinuteDescriptionRequested(serviceCategories);
                }
            } else if (view.getId() == binding.happyHours.getId()) {
                sendSeenEvent();
                if (isHappyHoursActive) {
                    getViewManager().onHappyHoursRunningRequested(serviceCategories);
                } else {
                    getViewManager().onHappyHoursDescriptionRequested(serviceCategories);
                }
            } else if (view.getId() == binding.visibility.getId()) {
                sendSeenEvent();
                getViewManager().onBoostVisibilityRequested(visibilityReviews, visibilityInspirations, visibilityCover);
            } else if (view.getId() == binding.endBoost.getId()) {
                // The end boost dialog needs the summary figures, so nothing happens until a
                // summary reply has succeeded.
                if (marketplaceSummaryResponse == null) {
                    return;
                }

                sendSeenEvent();

                onMarketplaceEndProfilePromotionDialogRequested(
                        marketplaceSummaryResponse.getUserCount(),
                        marketplaceSummaryResponse.getFutureClientsCount(),
                        marketplaceSummaryResponse.getVisits(),
                        marketplaceSummaryResponse.getBookingValue());
            } else if (view.getId() == binding.quameraLink.getId()) {
                // The link modal is the only action here that does not report the seen event.
                getViewManager().onQuameraUniqueLinkModalRequested();
            }
        }
    };

    /**
     * Reports the time on screen once. For example, a first tap 4500 ms after initData reports
     * 4500; later calls do nothing. The long difference is cast to int.
     */
    private void sendSeenEvent() {
        if (!eventSent) {
            FirebaseUtils.reportBoostDashboardSeen((int) (System.currentTimeMillis() - startTimestamp));
            eventSent = true;
        }
    }

    /**
     * Shows a progress dialog and fetches the summary for the current business. Once any reply
     * arrives, the dialog is hidden. An error shows a toast and closes the screen with
     * RESULT_CANCELED. A success fills the summary and cost views, then chains
     * requestActiveDiscounts.
     */
    private void requestMarketplaceSummary() {
        showProgressDialog();
        MarketplaceSummaryRequest request = QuameraApplication.getRetrofit().create(MarketplaceSummaryRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        // The reply is handled inside runOnUiThread because it updates views.
                        getContextActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (response != null) {
                                    hideProgressDialog();

                                    if (response.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                        getViewManager().onCloseWithResult(BoostDashboardFragment.this, Activity.RESULT_CANCELED, null);
                                    } else {
                                        marketplaceSummaryResponse = (MarketplaceSummaryResponse) response;

                                        binding.summary.assign(
                                                marketplaceSummaryResponse.getUserCount(),
                                                marketplaceSummaryResponse.getBookingValue(),
                                                marketplaceSummaryResponse.getVisits(), true);

                                        // The promotion cost is formatted by ProfilePromotionUtils
                                        // and then inserted into the marketplace_promotion_cost
                                        // string.
                                        String formattedValue = ProfilePromotionUtils.getInstance().getFormattedPromotionCost(
                                                getContextActivity(), marketplaceSummaryResponse.getPromotionCost());

                                        binding.cost.setText(String.format(getContextString(R.string.marketplace_promotion_cost),
                                                formattedValue));

                                        requestActiveDiscounts();
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Reached from requestActiveDiscounts on the first load and from the code 331 result. It
     * stores the three visibility flags, redraws the badge and sets initDone. It then runs at most
     * one pending navigation: last minute first, then happy hours, then flash sale.
     */
    private void requestBoostAllowed() {
        showProgressDialog();
        GetBoostVisibilityAllowedRequest request = QuameraApplication.getRetrofit().create(GetBoostVisibilityAllowedRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                hideProgressDialog();

                                if (response != null) {
                                    if (response.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        BoostVisibilityAllowedResponse boostResponse =
                                                (BoostVisibilityAllowedResponse) response;

                                        visibilityReviews = boostResponse.isReviews();
                                        visibilityInspirations = boostResponse.isInspirations();
                                        visibilityCover = boostResponse.isCoverPhoto();

                                        confBoostVisibility();

                                        initDone = true;

                                        // On the first load, isFlashSaleActive and
                                        // serviceCategories were already set by the discounts
                                        // reply that triggered this request.
                                        if (goToLastMinute) {
                                            binding.lastMinute.performClick();
                                        } else if (goToHappyHours) {
                                            binding.happyHours.performClick();
                                        } else if (goToFlashSale) {
                                            // An active flash sale opens its running screen
                                            // through the row click; otherwise the setup screen
                                            // opens directly instead of the description screen.
                                            if (isFlashSaleActive) {
                                                binding.flashSale.performClick();
                                            } else {
                                                getViewManager().onFlashSaleSetupRequested(serviceCategories);
                                            }
                                        }
                                        // All flags are cleared even when none was set, so later
                                        // refreshes never navigate.
                                        goToLastMinute = false;
                                        goToHappyHours = false;
                                        goToFlashSale = false;
                                    }
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Stores the three active flags and the service categories, and updates the three tool badges.
     * On the first load it chains requestBoostAllowed; afterwards it hides the progress dialog. An
     * error only shows a toast and does not close the screen.
     */
    private void requestActiveDiscounts() {
        GetActiveDiscountsRequest request = QuameraApplication.getRetrofit().create(GetActiveDiscountsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                if (response != null) {
                                    if (response.hasException()) {
                                        hideProgressDialog();
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        GetDiscountsResponse getDiscountsResponse = (GetDiscountsResponse) response;

                                        isFlashSaleActive = getDiscountsResponse.isFlashSaleActive();
                                        isLastMinuteActive = getDiscountsResponse.isLastMinuteActive();
                                        isHappyHoursActive = getDiscountsResponse.isHappyHoursActive();
                                        serviceCategories = getDiscountsResponse.getServiceCategories();

                                        binding.flashSaleBadge.setState(isFlashSaleActive, false);
                                        binding.lastMinuteBadge.setState(isLastMinuteActive, false);
                                        binding.happyHoursBadge.setState(isHappyHoursActive, false);

                                        // The check on initDone means the visibility flags are
                                        // fetched once through this chain; later refreshes rely on
                                        // the code 331 result to fetch them again.
                                        if (!initDone) {
                                            requestBoostAllowed();
                                        } else {
                                            hideProgressDialog();
                                        }
                                    }
                                } else {
                                    hideProgressDialog();
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Reports the seen event, then sends an update for the current business with profilePromotion
     * set to false. On success it redraws the dashboard as suspended and opens the end survey. On
     * error it shows a toast and leaves the screen unchanged.
     */
    private void disableProfilePromotion() {
        sendSeenEvent();

        showProgressDialog();

        BusinessDetailsParams.Builder changeDetailsRequest = new BusinessDetailsParams.Builder(
                QuameraApplication.getBusinessId());

        changeDetailsRequest.profilePromotion(false);

        UpdateBusinessDetailsRequest updateRequest = QuameraApplication.getRetrofit(false)
                .create(UpdateBusinessDetailsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(updateRequest.put(
                QuameraApplication.getBusinessId(), changeDetailsRequest.build()),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        getContextActivity().runOnUiThread(new Runnable() {
                            public void run() {
                                hideProgressDialog();

                                if (response != null) {
                                    if (response.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        // The cast assumes the update reply is a
                                        // GetBusinessDetailsResponse.
                                        GetBusinessDetailsResponse businessResponse = (GetBusinessDetailsResponse) response;
                                        // The update reply carries full business details. They are
                                        // stored in QuameraApplication before confPromoted runs,
                                        // because confPromoted rereads them from there and would
                                        // otherwise redraw the old promoted state.
                                        businessDetails = businessResponse.getBusinessDetails();
                                        QuameraApplication.setBusinessDetails(businessDetails);
                                        // The current staffer from the same reply is stored
                                        // alongside the business details.
                                        QuameraApplication.setCurrentStaffer(businessResponse.getCurrentStaffer());

                                        confPromoted();

                                        // The survey opens only after the dashboard has been
                                        // redrawn with the new state.
                                        getViewManager().onBoostEndSurveyRequested();
                                    }
                                }
                            }
                        });
                    }
                });
    }
}
