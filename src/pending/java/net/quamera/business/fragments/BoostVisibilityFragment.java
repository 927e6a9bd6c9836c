/*
 * Shows a three-step visibility checklist (reviews, portfolio inspirations, cover photo), marking
 * each finished step, filling a three-segment progress bar and setting an active or inactive
 * status. The step flags come either from the factory arguments or from a server request, which
 * runs when the fragment is built with send_request_on_start and each time it becomes visible
 * again. initData must run before confViews, because confViews reads sendRequestOnStart to decide
 * whether to render now or wait for the response. The request callback overwrites the three flags
 * on the UI thread and redraws through confVisibility, which gets its step count from getProgress.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.databinding.FragmentBoostVisibilityBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBoostVisibilityAllowedRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BoostVisibilityAllowedResponse;
import net.quamera.business.utils.UiUtils;

public class BoostVisibilityFragment extends BaseFragment {

    private FragmentBoostVisibilityBinding binding;

    /**
     * Completed-step flags, first read from the arguments and later replaced by each successful
     * server response.
     */
    private boolean reviews;
    private boolean inspirations;
    private boolean cover;
    /**
     * When true, the first render is put off until requestBoostAllowed returns, so the all-false
     * defaults are never drawn.
     */
    private boolean sendRequestOnStart;

    /**
     * Builds the fragment with known step states; send_request_on_start is left out, so it reads
     * as false and confViews renders these flags at once.
     */
    public static BoostVisibilityFragment newInstance(boolean reviews, boolean inspirations, boolean cover) {
        BoostVisibilityFragment fragment = new BoostVisibilityFragment();
        fragment.setTargetFragment(null, 331);

        Bundle arguments = new Bundle();
        arguments.putBoolean("reviews", reviews);
        arguments.putBoolean("inspirations", inspirations);
        arguments.putBoolean("cover", cover);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Puts no step flags in the arguments; Bundle.getBoolean returns false for missing keys, so
     * all three start false until the request answers.
     */
    public static BoostVisibilityFragment newInstance() {
        BoostVisibilityFragment fragment = new BoostVisibilityFragment();
        fragment.setTargetFragment(null, 331);

        Bundle arguments = new Bundle();
        arguments.putBoolean("send_request_on_start", true);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 332 with RESULT_OK starts a message blast; other results pass to the
        // superclass alone.
        if (requestCode == 332) {
            if (resultCode == Activity.RESULT_OK) {
                getViewManager().onMessageBlastRequested(true);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_boost_visibility, container, false);

        // init has to come first, since initData is what sets sendRequestOnStart.
        init();

        if (sendRequestOnStart) {
            requestBoostAllowed();
        }

        return binding.getRoot();
    }

    @Override
    public boolean onBackRequested() {
        // Close this fragment with RESULT_OK result
        getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        return false;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        // Every time the fragment is shown again, the flags are fetched anew, so changes made
        // while it was hidden show in the checklist.
        super.onHiddenChanged(hidden);

        // If fragment becomes visible
        if (!hidden) {
            // Send get boost allowed request
            requestBoostAllowed();

            // Hide down menu
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization of data

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Both factories always set a Bundle; any key one of them omits comes back false.
        reviews = getArguments().getBoolean("reviews");
        inspirations = getArguments().getBoolean("inspirations");
        cover = getArguments().getBoolean("cover");

        sendRequestOnStart = getArguments().getBoolean("send_request_on_start");
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Initialization of views

    private void confViews() {
        // The workplace step opens venue photo editing; its check icon follows the cover flag.
        binding.addWorkplace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onBusinessModificationVenuePhotosRequested();
            }
        });

        binding.addPortfolio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getViewManager().onPortfolioRequested(PortfolioFragment.Mode.PORTFOLIO, PortfolioFragment.class, false, null);
            }
        });

        binding.getReviews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBoostGetReviewsDialogRequested();
            }
        });

        binding.ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Close this fragment with RESULT_OK result
                getViewManager().onCloseWithResult(BoostVisibilityFragment.this, Activity.RESULT_OK, null);
            }
        });

        // In send-on-start mode this render is skipped, and the request callback calls
        // confVisibility instead.
        if (!sendRequestOnStart) {
            confVisibility();
        }
    }

    private void confVisibility() {

        // Example: reviews and cover true, inspirations false gives 2, so the title stays on the
        // enable text, the status reads inactive in red, two bar segments turn green and the
        // review and workplace checks show as done.
        int progress = getProgress();

        // Only all three steps done counts as active; any lower count, including 0, falls to the
        // inactive branch.
        if (progress == 3) {
            // Conf title and description
            binding.title.setText(R.string.boost_you_made_it_happen);
            binding.description.setText(R.string.boost_visibility_enabled_description);

            // Conf status
            binding.status.setText(getContextString(R.string.booking_status) + " " + getContextString(R.string.active));
            binding.status.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.marketplace_profile_promotion_green_color));

        } else {
            // Conf title and description
            binding.title.setText(R.string.boost_your_visibility);
            binding.description.setText(R.string.boost_visibility_enable_description);

            // Conf status
            binding.status.setText(getContextString(R.string.booking_status) + " " + getContextString(R.string.inactive));
            binding.status.setTextColor(ContextCompat.getColor(getContextActivity(), R.color.font_red));
        }


        // Segments are filled by how many steps are done, not by which ones, so cover alone still
        // turns only the first segment green.
        if (progress >= 1) {
            // Conf background color for first step
            binding.progressFirst.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.green_light));
        }

        if (progress >= 2) {
            // Conf background color for second step
            binding.progressSecond.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.green_light));
        }

        if (progress >= 3) {
            // Conf background color for third step
            binding.progressThird.setBackgroundColor(ContextCompat.getColor(getContextActivity(), R.color.green_light));
        }

        // Each check icon follows its own flag, separate from the count-based bar above.
        if (reviews) {
            binding.getReviewsCheck.setImageResource(R.drawable.icon_step_completed);
        }

        if (inspirations) {
            binding.addPortfolioCheck.setImageResource(R.drawable.icon_step_completed);
        }

        if (cover) {
            binding.addWorkplaceCheck.setImageResource(R.drawable.icon_step_completed);
        }
    }

    /**
     * Counts the true flags, giving a value from 0 to 3.
     */
    private int getProgress() {

        // Conf progress
        int progress = 0;
        if (reviews) {
            progress += 1;
        }
        if (inspirations) {
            progress += 1;
        }
        if (cover) {
            progress += 1;
        }

        return progress;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////
    // Request

    private void requestBoostAllowed() {
        // The dialog shown here is hidden in the callback on every path, including a null
        // response.
        showProgressDialog();

        GetBoostVisibilityAllowedRequest request = QuameraApplication.getRetrofit().create(GetBoostVisibilityAllowedRequest.class);
        // The request runs asynchronously for the current business id; the listener is not assumed
        // to be on the main thread, so all view work is posted through runOnUiThread.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), new RequestResultListener() {

            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Hide progress dialog
                        hideProgressDialog();

                        // A null response leaves the screen as it was apart from the dialog; an
                        // error response shows a toast and keeps the previous flags.
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {

                                // A response without an exception is taken to be this response
                                // type; the cast relies on that.
                                BoostVisibilityAllowedResponse boostVisibilityAllowedResponse = (BoostVisibilityAllowedResponse) response;

                                reviews = boostVisibilityAllowedResponse.isReviews();
                                inspirations = boostVisibilityAllowedResponse.isInspirations();
                                // The cover flag is taken from the cover photo field and drives
                                // the workplace check icon.
                                cover = boostVisibilityAllowedResponse.isCoverPhoto();

                                confVisibility();
                            }
                        }
                    }
                });
            }
        });
    }

}
