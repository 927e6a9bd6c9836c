/*
 * Builds a customer profile header that inflates its own layout, shows animated placeholder
 * backgrounds while loading, and then fills in the photo, name, badges, secret note, allergens,
 * trusted marker, statistics and contact buttons from a CustomerDetailed. Each constructor runs
 * init, which inflates the layout, looks up the views, wires the listeners and starts the
 * placeholders, so the view starts in a loading state. The first non-null assign stops the
 * placeholders and registers a global layout listener, which shows or hides the "more" link
 * depending on whether UiUtils.isTextEllipsized reports the secret note as ellipsized. Button and
 * span clicks go to an optional CustomerProfileHeaderListener, and they are dropped while none is
 * set.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerMergedData;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.UiUtils;

public class CustomerProfileHeaderView extends LinearLayout {

    // Views
    private RoundImageView mPhotoView;
    private ProximaView mNameTextView;
    private ProximaView mCustomerSecretNoteView;
    private ProximaView mMoreView;
    private ProximaView mAllergensView;
    private CustomerBadgesTextView customerBadgesTextView;
    private CustomerStatisticsView mCustomerStatisticsView;
    private View mTrustedView;
    private View mMessageButton;

    private View mBookButton;
    private View mPhoneButton;
    private View mMailButton;

    private View mNoAppointemntsYetLayout;
    private ClickableSpanTextView mSendBlastSpanTextView;

    /**
     * True from construction until the first stopPlaceholdersAnimation. It also tells
     * onDetachedFromWindow whether the global layout listener was registered.
     */
    private boolean mPlaceholdersStarted;
    /**
     * Every view in this list must have an AnimationDrawable background, because both the start
     * and stop methods cast getBackground() without checking.
     */
    private List<View> mPlaceholdersViews;

    private CustomerDetailed mCustomerDetailed;
    private CustomerProfileHeaderListener mCustomerProfileHeaderListener;

    public CustomerProfileHeaderView(Context context) {
        super(context);
        init();
    }

    public CustomerProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomerProfileHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The global layout listener is added only when the placeholders stop, so it is removed
        // only after that. A view detached before any assign has nothing to remove.
        if (!mPlaceholdersStarted) {
            UiUtils.removeOnGlobalLayoutListener(this, mOnGlobalLayoutListener);
        }
    }

    private void init() {
        // Inflating with attachToRoot set to true makes the layout's children children of this
        // LinearLayout. This must come before findViews, which looks them up by id on this view.
        LayoutInflater.from(getContext()).inflate(R.layout.view_customer_profile_header, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mPhotoView = (RoundImageView) findViewById(R.id.customerPhotoView);
        mNameTextView = (ProximaView) findViewById(R.id.customerNameView);
        customerBadgesTextView = (CustomerBadgesTextView) findViewById(R.id.badges);
        mCustomerSecretNoteView = (ProximaView) findViewById(R.id.customerAboutMeView);
        mMoreView = (ProximaView) findViewById(R.id.customerMore);
        mBookButton = findViewById(R.id.customerBookButton);
        mPhoneButton = findViewById(R.id.customerPhoneButton);
        mMailButton = findViewById(R.id.customerMailButton);
        mAllergensView = (ProximaView) findViewById(R.id.customerAllergensView);
        mTrustedView = findViewById(R.id.customerTrusted);
        mCustomerStatisticsView = (CustomerStatisticsView) findViewById(R.id.customerStatisticsView);
        mMessageButton = findViewById(R.id.customerMessageButton);
        mNoAppointemntsYetLayout = findViewById(R.id.noAppointmentsYetLayout);
        mSendBlastSpanTextView = (ClickableSpanTextView) findViewById(R.id.noAppointmentsYetSendBlastView);
    }

    private void confViews() {
        mPlaceholdersViews = new ArrayList<>();
        mPlaceholdersViews.add(mPhotoView);
        mPlaceholdersViews.add(mNameTextView);
        mPlaceholdersViews.add(mCustomerSecretNoteView);
        // The statistics view supplies its own placeholder views, so its loading animation starts
        // and stops together with this header's.
        mPlaceholdersViews.addAll(mCustomerStatisticsView.getPlaceholderViews());

        mBookButton.setOnClickListener(mOnButtonsClickListener);
        mPhoneButton.setOnClickListener(mOnButtonsClickListener);
        mMailButton.setOnClickListener(mOnButtonsClickListener);
        mMessageButton.setOnClickListener(mOnButtonsClickListener);

        // The span id "blast" defined by this text is the only id that mOnSpanClickedListener acts
        // on.
        mSendBlastSpanTextView.setSpannableText(getContext().getString(R.string.no_results_customer_no_appointments_blast), R.color.font_green_light);
        mSendBlastSpanTextView.setOnSpanClickedListener(mOnSpanClickedListener);
        mMoreView.setOnClickListener(mOnMoreCustomerInfoClickListener);

        // Runs at construction, so the header shows animated placeholders with disabled buttons
        // until assign receives data.
        startPlaceholdersAnimation();
    }

    /**
     * A null customerDetailed changes nothing, and the placeholders keep running. The boolean
     * flags can only hide views or shorten the note. With collapseSecretNote false, the max lines
     * and the more view stay as an earlier call left them.
     */
    public void assign(CustomerDetailed customerDetailed, boolean showNoAppointmentsLayout, boolean collapseSecretNote, boolean hidePhoneButton, boolean hideMailButton) {
        if (customerDetailed != null) {
            // Runs before any data is bound. Because of the guard inside it, only the first
            // non-null assign stops the animation and registers the layout listener, and later
            // calls just re-bind the data.
            stopPlaceholdersAnimation();
            mCustomerDetailed = customerDetailed;
            CustomerMergedData customer = mCustomerDetailed.getCustomerMergedData();


            // Falls back to the default drawable when there is no photo object or its URL is null
            // or empty.
            if (customer.getPhoto() != null && !StringUtils.isNullOrEmpty(customer.getPhoto().getUrl())) {
                mPhotoView.setImage(customer.getPhoto().getUrl());
            } else {
                mPhotoView.setImageResource(R.drawable.photo_default);
            }
            mNameTextView.setText(customer.getAtoZ());

            customerBadgesTextView.assign(customerDetailed);

            if (StringUtils.isNullOrEmpty(customer.getSecretNote())) {
                UiUtils.setViewVisibility(mCustomerSecretNoteView, View.GONE);
            } else {
                UiUtils.setViewVisibility(mCustomerSecretNoteView, View.VISIBLE);
                mCustomerSecretNoteView.setText(customer.getSecretNote());
            }

            if (!StringUtils.isNullOrEmpty(customer.getAllergens())) {
                String allergens = getResources().getString(R.string.customer_profile_allergens_format);
                // The allergens text is put into the format resource and the result is parsed as
                // HTML, so markup in that resource is rendered.
                allergens = String.format(allergens, customer.getAllergens());
                mAllergensView.setText(ContextUtils.fromHtml(allergens));
                mAllergensView.setVisibility(View.VISIBLE);
            } else {
                mAllergensView.setVisibility(View.GONE);
            }

            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContext());
            // The trusted marker shows only when all three hold: business details are available,
            // pay-by-app is enabled, and the customer is trusted.
            if (businessDetails != null && businessDetails.isPosPayByAppEnabled() && customer.isTrusted()) {
                mTrustedView.setVisibility(View.VISIBLE);
            } else {
                mTrustedView.setVisibility(View.GONE);
            }

            mCustomerStatisticsView.assign(mCustomerDetailed);

            if (hidePhoneButton) {
                mPhoneButton.setVisibility(View.GONE);
            } else {
                mPhoneButton.setVisibility(StringUtils.isNullOrEmpty(customer.getCellPhone()) ? View.GONE : View.VISIBLE);
            }
            // The message button depends only on the cell phone being present and ignores
            // hidePhoneButton. A customer with a phone number and hidePhoneButton true still gets
            // a message button.
            mMessageButton.setVisibility(StringUtils.isNullOrEmpty(customer.getCellPhone()) ? View.GONE : View.VISIBLE);

            if (hideMailButton) {
                mMailButton.setVisibility(View.GONE);
            } else {
                mMailButton.setVisibility(StringUtils.isNullOrEmpty(customer.getEmail()) ? View.GONE : View.VISIBLE);
            }

            mNoAppointemntsYetLayout.setVisibility(showNoAppointmentsLayout ? VISIBLE : GONE);

            // This collapse can be undone. The global layout listener, once registered, sets the
            // more view visible again on a later layout pass if the two-line note is ellipsized.
            if (collapseSecretNote) {
                mMoreView.setVisibility(View.GONE);
                mCustomerSecretNoteView.setMaxLines(2);
            }
        }
    }

    private void startPlaceholdersAnimation() {
        mPlaceholdersStarted = true;
        // Two minimum lines give the empty note view placeholder height while loading.
        mCustomerSecretNoteView.setMinLines(2);
        // Disabling the buttons keeps the listener from being called before any customer is bound.
        mBookButton.setEnabled(false);
        mPhoneButton.setEnabled(false);
        mMailButton.setEnabled(false);
        mMessageButton.setEnabled(false);
        mCustomerStatisticsView.setDividersVisible(false);
        for (View placeholderView : mPlaceholdersViews) {
            AnimationDrawable animationDrawable = (AnimationDrawable) placeholderView.getBackground();
            // The fade length comes from an integer resource and is applied before each animation
            // starts.
            animationDrawable.setExitFadeDuration(getResources().getInteger(R.integer.content_loaders_animation_duration));
            animationDrawable.start();
        }
    }

    private void stopPlaceholdersAnimation() {
        // This guard makes the method safe to call on every assign. Without it, a second global
        // layout listener would be added each time.
        if (mPlaceholdersStarted) {
            ((ViewGroup.MarginLayoutParams) mCustomerSecretNoteView.getLayoutParams()).topMargin = 0;
            mNameTextView.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_very_dark));

            mBookButton.setEnabled(true);
            mPhoneButton.setEnabled(true);
            mMailButton.setEnabled(true);

            mMessageButton.setEnabled(true);
            mCustomerStatisticsView.setDividersVisible(true);
            for (View placeholderView : mPlaceholdersViews) {
                ((AnimationDrawable) placeholderView.getBackground()).stop();
                // The animated background is replaced by a transparent color, so the placeholder
                // look is gone for good.
                placeholderView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.transparent));
            }
            // Resetting the minimum lines to 0 keeps a short or hidden note from keeping the
            // two-line placeholder height.
            mCustomerSecretNoteView.setMinLines(0);
            // The listener stays registered and runs on every layout pass until the view is
            // detached.
            getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);
            mPlaceholdersStarted = false;
        }
    }

    /**
     * Dispatches on the clicked view's id. Ids that match no case are ignored, and all clicks are
     * dropped while no listener is set.
     */
    private View.OnClickListener mOnButtonsClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mCustomerProfileHeaderListener != null) {
                switch (v.getId()) {
                    case R.id.customerBookButton: {
                        mCustomerProfileHeaderListener.onNewAppointmentClicked();
                        break;
                    }
                    case R.id.customerPhoneButton: {
                        mCustomerProfileHeaderListener.onPhoneClicked();
                        break;
                    }
                    case R.id.customerMailButton: {
                        mCustomerProfileHeaderListener.onMailClicked();
                        break;
                    }
                    case R.id.customerMessageButton: {
                        mCustomerProfileHeaderListener.onMessageClicked();
                        break;
                    }
                }
            }
        }
    };

    /**
     * Does nothing before customer data exists. Otherwise it re-checks on every layout whether the
     * secret note text is ellipsized in its current view and toggles the more view to match.
     */
    private ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (null != mCustomerDetailed) {
                if (UiUtils.isTextEllipsized(mCustomerSecretNoteView, mCustomerDetailed.getCustomerMergedData().getSecretNote())) {
                    mMoreView.setVisibility(VISIBLE);
                } else {
                    mMoreView.setVisibility(GONE);
                }
            }
        }
    };

    /**
     * Expands the note to unlimited lines and hides the link. A later layout pass finds no
     * ellipsis and keeps it hidden.
     */
    private View.OnClickListener mOnMoreCustomerInfoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mCustomerSecretNoteView.setMaxLines(Integer.MAX_VALUE);
            mMoreView.setVisibility(View.GONE);
        }
    };

    /**
     * Only the "blast" span is forwarded, and any other span id is ignored.
     */
    private ClickableSpanTextView.OnSpanClickedListener mOnSpanClickedListener = new ClickableSpanTextView.OnSpanClickedListener() {
        @Override
        public void onSpanClicked(View v, String spanId) {
            switch (spanId) {
                case "blast": {
                    if (null != mCustomerProfileHeaderListener) {
                        mCustomerProfileHeaderListener.onSpannableBlastClicked();
                    }
                    break;
                }
            }
        }
    };

    /**
     * Can be set, replaced or cleared with null at any time. The handlers read this field when
     * each click happens.
     */
    public void setCustomerProfileHeaderListener(CustomerProfileHeaderListener customerProfileHeaderListener) {
        mCustomerProfileHeaderListener = customerProfileHeaderListener;
    }

    /**
     * Has one callback for each of the four header buttons plus one for the blast span in the
     * no-appointments text.
     */
    public interface CustomerProfileHeaderListener {

        void onNewAppointmentClicked();

        void onPhoneClicked();

        void onMailClicked();

        void onMessageClicked();

        void onSpannableBlastClicked();
    }
}
