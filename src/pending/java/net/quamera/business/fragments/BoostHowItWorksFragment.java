/*
 * Shows an explanatory screen with three collapsible sections: how boost works, claiming clients,
 * and preventing claims. newInstance puts a StartSection into the arguments. onCreateView reads it
 * back, looks up the views, fills the section contents from the app-wide marketplace details and
 * config, and then expands the chosen section. Header taps toggle a section through
 * changeExpandStatusForView, which rotates the arrow and plays a slide animation. The OK button
 * closes the screen, and the bottom menu is hidden whenever the fragment is created or shown
 * again.
 */
package net.quamera.business.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.MarketplaceDetails;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.LinkUtils;
import net.quamera.business.views.BoostProvisionFeeView;
import net.quamera.business.views.ClickableSpanTextView;

public class BoostHowItWorksFragment extends BaseFragment implements View.OnClickListener {

    /**
     * These tags are matched against the tags of clickable spans in the prevent-claims text. Each
     * tag chooses a help article to open.
     */
    private static final String PREVENT_CLAIMS_TAG_READ_MORE_1 = "read_more_1";
    private static final String PREVENT_CLAIMS_TAG_READ_MORE_2 = "read_more_2";
    private static final String PREVENT_CLAIMS_TAG_READ_MORE_3 = "read_more_3";
    private static final String PREVENT_CLAIMS_TAG_READ_MORE_4 = "read_more_4";
    private ImageView mClaimClientExpandImageView;
    private TextView mClaimClientExpandedTextView;
    private View mClaimClientExpandedView;

    private View mClaimClientHeaderView;

    private ImageView mHowItWorksExpandImageView;
    private View mHowItWorksExpandedView;
    private View mHowItWorksHeaderView;
    private ImageView mPreventClaimsExpandImageView;
    private ClickableSpanTextView mPreventClaimsExpandedView;

    private View mPreventClaimsHeaderView;


    private BoostProvisionFeeView mBoostProvisionFeeView;

    private ProximaView mUnderstandButtonView;

    /**
     * Null when no arguments were given. onCreateView then takes its default branch and expands
     * the how-it-works section.
     */
    private StartSection startSection;

    public enum StartSection {
        HOW_IT_WORKS, CLAIM_CLIENTS, PREVENT_CLAIMS
    }

    public static BoostHowItWorksFragment newInstance(StartSection startSection) {
        BoostHowItWorksFragment fragment = new BoostHowItWorksFragment();
        fragment.setTargetFragment(null, 412);
        Bundle b = new Bundle();
        // Stored as a Serializable enum and read back under the same key in initData.
        b.putSerializable("start_section", startSection);
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.GONE);
        final View view = inflater.inflate(R.layout.fragment_boost_how_it_works, container, false);

        // The order matters. initData must set `startSection` before the expand choice below, and
        // findViews must fill the fields that confViews and the expand call use.
        initData();
        findViews(view);
        confViews();
        // The enum constant is the receiver of equals, so a null `startSection` causes no failure
        // and falls through to expanding how-it-works.
        if(StartSection.CLAIM_CLIENTS.equals(startSection)) {
            changeExpandStatusForView(mClaimClientExpandImageView, mClaimClientExpandedView);
        } else if (StartSection.PREVENT_CLAIMS.equals(startSection)) {
            changeExpandStatusForView(mPreventClaimsExpandImageView, mPreventClaimsExpandedView);
        } else {
            changeExpandStatusForView(mHowItWorksExpandImageView, mHowItWorksExpandedView);
        }

        return view;
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // The menu is hidden again every time the fragment becomes visible, not only when its view
        // is first created.
        if (!hidden) {
            getViewManager().onSetDownMenuVisibility(View.GONE);
        }
    }

    private void initData() {
        if (getArguments() == null) {
            return;
        }
        startSection = (StartSection) getArguments().getSerializable("start_section");
    }

    private void findViews(final View view) {
        mUnderstandButtonView = view.findViewById(R.id.ok);
        mHowItWorksHeaderView = view.findViewById(R.id.howItWorksHeaderView);
        mHowItWorksExpandedView = view.findViewById(R.id.howItWorksExpandedView);
        mHowItWorksExpandImageView = view.findViewById(R.id.howItWorksExpandImageView);
        mClaimClientHeaderView = view.findViewById(R.id.claimClientHeaderView);
        mClaimClientExpandImageView = view.findViewById(R.id.claimClientExpandImageView);
        mClaimClientExpandedView = view.findViewById(R.id.claimClientExpandedView);
        mClaimClientExpandedTextView = view.findViewById(R.id.claimClientTextView);
        mPreventClaimsHeaderView = view.findViewById(R.id.preventClaimsHeaderView);
        mPreventClaimsExpandImageView = view.findViewById(R.id.preventClaimsExpandImageView);
        mPreventClaimsExpandedView = view.findViewById(R.id.preventClaimsExpandedView);

        mBoostProvisionFeeView = view.findViewById(R.id.marketplaceProvisionFeeView);
    }

    private void confViews() {
        mUnderstandButtonView.setOnClickListener(this);
        mHowItWorksHeaderView.setOnClickListener(this);
        mClaimClientHeaderView.setOnClickListener(this);
        mPreventClaimsHeaderView.setOnClickListener(this);

        final MarketplaceDetails marketplaceDetails = QuameraApplication.getMarketplaceDetails();
        // Without marketplace details, the header listeners still work but none of the three
        // sections is filled, even the two that do not read these details.
        if (marketplaceDetails == null) {
            return;
        }
        confHowItWorksView(marketplaceDetails);
        confClaimClientsView();
        confPreventClaimsView();
    }

    private void confHowItWorksView(final MarketplaceDetails marketplaceDetails) {
        mBoostProvisionFeeView.setViewData(marketplaceDetails);
    }

    private void confClaimClientsView() {
        Config config = QuameraApplication.getConfig();
        if (config == null) {
            return;
        }

        // The claim age in days is used only when the config has no deadline.
        int days = config.getSelfServiceClaimAge();
        Integer newClientDays = config.getSelfServiceClaimDeadline();

        // With no deadline, the age is turned into a plural day phrase; for an age of 30,
        // getQuantityString picks the plural form and inserts 30, and that phrase fills the
        // template. With a deadline, the raw number goes into the deadline template instead.
        if (newClientDays == null) {
            String daysString = getContextResources().getQuantityString(R.plurals.plural_day, days, days);
            mClaimClientExpandedTextView.setText(String.format(getContextString(R.string.boost_how_it_works_claim_client_desc_2_template), daysString));
        } else {
            mClaimClientExpandedTextView.setText(String.format(getContextString(R.string.boost_how_it_works_claim_client_desc_2_deadline_template), newClientDays));
        }
    }

    public void confPreventClaimsView() {
        // A subdomain sentence is built only when the app has a non-empty subdomain. Otherwise an
        // empty string fills the main template's placeholder, so that sentence simply does not
        // appear.
        String subdomain = (!StringUtils.isNullOrEmpty(QuameraApplication.getSubdomain())) ? String.format(getContextString(R.string.marketplace_how_it_works_prevent_claims_text_subdomain_template), QuameraApplication.getSubdomain()) : "";
        // The template is parsed as HTML, so the tagged links it contains become spans that report
        // their tag when clicked.
        mPreventClaimsExpandedView.setSpannableText(ContextUtils.fromHtml(String.format(getContextString(R.string.marketplace_how_it_works_prevent_claims_text_template), subdomain)), true);

        // The clicked span's tag chooses the article, and LinkUtils opens it in the current
        // activity's context.
        mPreventClaimsExpandedView.setOnSpanClickedListener((view, tag) -> {
            String url = null;
            switch (tag) {
                case PREVENT_CLAIMS_TAG_READ_MORE_1:
                    url = "https://help.example/articles/add-a-new-walk-in-client";
                    break;
                case PREVENT_CLAIMS_TAG_READ_MORE_2:
                    url = "https://help.example/articles/share-your-profile-link";
                    break;
                case PREVENT_CLAIMS_TAG_READ_MORE_3:
                    url = "https://help.example/articles/instagram-book-button";
                    break;
                case PREVENT_CLAIMS_TAG_READ_MORE_4:
                    url = "https://help.example/articles/booking-through-facebook";
                    break;
            }
            LinkUtils.openLink(getContextActivity(), url);
        });
    }

    @Override
    public void onClick(final View v) {
        // All four listeners registered in confViews arrive here, and the view id selects the
        // action.
        switch (v.getId()) {
            case R.id.ok:
                getViewManager().onClose();
                break;
            case R.id.howItWorksHeaderView:
                changeExpandStatusForView(mHowItWorksExpandImageView, mHowItWorksExpandedView);
                break;
            case R.id.claimClientHeaderView:
                changeExpandStatusForView(mClaimClientExpandImageView, mClaimClientExpandedView);
                break;
            case R.id.preventClaimsHeaderView:
                changeExpandStatusForView(mPreventClaimsExpandImageView, mPreventClaimsExpandedView);
                break;
        }
    }

    /**
     * The current visibility decides the direction of the toggle. When the section is visible, the
     * arrow turns back to 0° and it slides up, but it is set to GONE only in onAnimationEnd so it
     * stays visible while it animates. When it is hidden, it is made VISIBLE first so the
     * slide-down can be seen, and the arrow turns to 180°.
     */
    private void changeExpandStatusForView(final View viewToRotate, final View viewToExpand) {
        Animation slideAnimation;

        if (viewToExpand.getVisibility() == View.VISIBLE) {
            viewToRotate.animate().rotation(0.0f).start();
            slideAnimation = AnimationUtils.loadAnimation(getContextActivity(), R.anim.slide_up_hide_view);
            slideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    viewToExpand.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        } else {
            viewToExpand.setVisibility(View.VISIBLE);
            viewToRotate.animate().rotation(180.0f).start();
            slideAnimation = AnimationUtils.loadAnimation(getContextActivity(), R.anim.slide_down_show_view);
        }
        // Resetting the animation and clearing any running one lets a quick second tap restart
        // cleanly instead of stacking animations.
        slideAnimation.reset();
        viewToExpand.clearAnimation();
        viewToExpand.startAnimation(slideAnimation);
    }

    @Override
    public boolean onBackRequested() {
        // Always returns true. BoostMonthDetailsFragment returns false only after it has closed
        // itself with a result.
        return true;
    }
}
