/*
 * Shows a confirmation screen after a discount promotion (last minute, flash sale or happy hours)
 * starts, and offers to send a message blast about it. The three factories store the promotion
 * kind, categories and blast copy as arguments. onCreateView reads them back, binds the views,
 * fills the texts and icon for that kind, and requests the business images to find a logo URL.
 * Send builds an SMS template from the copy, the logo URL, all customers as recipients and the
 * business name and address, then hands it to template editing. Back and "not now" close the
 * screen as cancelled, and results from later screens decide how it closes.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.BusinessImagesRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.BusinessImagesResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;

public class DiscountBlastFragment extends BaseFragment {

    private ProximaView mHeader;

    private ProximaView mTitleView;

    private ImageView mIcon;

    private ProximaView mNotNowView;

    private ProximaView mSendBlastView;

    private ProximaView mDescriptionView;

    /**
     * Taken from the arguments; it picks the texts and icon in confViews and the template name on
     * send.
     */
    private State mState;

    private ArrayList<DiscountCategory> mServices;

    private String mBlastCopy;

    /**
     * Stays null until the logo response arrives, so sending earlier puts a null logo URL in the
     * template.
     */
    private String mBusinessLogoUrl;

    private enum State {
        LAST_MINUTE, FLASH_SALE, HAPPY_HOURS
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A request-195 return with result 0 (RESULT_CANCELED) closes this screen as cancelled
        // through onBackRequested. A request-318 return with any result closes it with RESULT_OK.
        // Other codes only reach the superclass.
        if (requestCode == 195 && resultCode == 0) {
            onBackRequested();
        } else if (requestCode == 318) {
            getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
        }
    }

    public static DiscountBlastFragment newLastMinuteInstance(ArrayList<DiscountCategory> services, String blastCopy) {
        DiscountBlastFragment fragment = new DiscountBlastFragment();
        // All three factories set request code 314 and the same argument keys; they differ only in
        // the stored State.
        fragment.setTargetFragment(null, 314);
        Bundle arguments = new Bundle();
        arguments.putSerializable("categories", services);
        arguments.putSerializable("state", State.LAST_MINUTE);
        arguments.putString("blast_copy", blastCopy);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static DiscountBlastFragment newFlashSaleInstance(ArrayList<DiscountCategory> services, String blastCopy) {
        DiscountBlastFragment fragment = new DiscountBlastFragment();
        fragment.setTargetFragment(null, 314);
        Bundle arguments = new Bundle();
        arguments.putSerializable("categories", services);
        arguments.putSerializable("state", State.FLASH_SALE);
        arguments.putString("blast_copy", blastCopy);
        fragment.setArguments(arguments);
        return fragment;
    }

    public static DiscountBlastFragment newHappyHoursInstance(ArrayList<DiscountCategory> services, String blastCopy) {
        DiscountBlastFragment fragment = new DiscountBlastFragment();
        fragment.setTargetFragment(null, 314);
        Bundle arguments = new Bundle();
        arguments.putSerializable("categories", services);
        arguments.putSerializable("state", State.HAPPY_HOURS);
        arguments.putString("blast_copy", blastCopy);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getViewManager().onSetDownMenuVisibility(View.GONE);
        View view = inflater.inflate(R.layout.fragment_discount_blast, container, false);
        // initData must run before confViews, because the switch there reads mState; a missing
        // state argument makes that switch throw NullPointerException.
        initData();
        findViews(view);
        confViews();
        getBusinessLogo();
        return view;
    }

    private void initData() {
        //noinspection ConstantConditions
        mState = (State) getArguments().getSerializable("state");
        //noinspection ConstantConditions
        mServices = (ArrayList<DiscountCategory>) getArguments().getSerializable("categories");
        //noinspection ConstantConditions
        mBlastCopy = getArguments().getString("blast_copy");
    }


    @Override
    public boolean onBackRequested() {
        // Both back and the "not now" button end here, closing with RESULT_CANCELED and no data
        // before returning false.
        getViewManager().onCloseWithResult(DiscountBlastFragment.this, Activity.RESULT_CANCELED, null);
        return false;
    }

    /////////////////////////////////////////////// Views

    private void findViews(View view) {
        mHeader = (ProximaView) view.findViewById(R.id.header);
        mTitleView = (ProximaView) view.findViewById(R.id.discountBlastTitle);
        mIcon = (ImageView) view.findViewById(R.id.discountIcon);
        mDescriptionView = (ProximaView) view.findViewById(R.id.discountBlastDescription);
        mNotNowView = (ProximaView) view.findViewById(R.id.not_now);
        mSendBlastView = (ProximaView) view.findViewById(R.id.start_today);
    }

    private void confViews() {
        // The success toast is shown each time the view is built.
        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.promotion_started));
        mSendBlastView.setOnClickListener(mOnSendBlastClickListener);
        mNotNowView.setOnClickListener(mOnNotNowClickedListener);
        // Last minute and flash sale share one description text. Happy hours uses its own upper
        // and lower texts and shares the sale icon with flash sale.
        switch (mState) {
            case LAST_MINUTE:
                mHeader.setText(getContextString(R.string.last_minute_enabled));
                mTitleView.setText(getContextString(R.string.last_minute_blast_screen_title));
                mIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.last_minute_blast_icon));
                mDescriptionView.setText(getContextString(R.string.discount_blast_screen_description));
                break;
            case FLASH_SALE:
                mHeader.setText(getContextString(R.string.flash_sale_started));
                mTitleView.setText(getContextString(R.string.flash_sale_blast_screen_title));
                mIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.sale_blast_icon));
                mDescriptionView.setText(getContextString(R.string.discount_blast_screen_description));
                break;
            case HAPPY_HOURS:
                mHeader.setText(getContextString(R.string.happy_hours_started));
                mDescriptionView.setText(getContextString(R.string.happy_hours_blast_lower));
                mIcon.setImageDrawable(ContextCompat.getDrawable(getContextActivity(), R.drawable.sale_blast_icon));
                mTitleView.setText(getContextString(R.string.happy_hours_blast_upper));
                break;
            default: // nothing to do here
        }
    }

    private void getBusinessLogo() {
        // Hidden by the listener on every response, including a null one.
        showProgressDialog();
        BusinessImagesRequest request = QuameraApplication.getRetrofit().create(BusinessImagesRequest.class);
        // Only the LOGO category is requested, yet the loop below still filters by category.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId(), ImageCategory.LOGO), new RequestResultListener() {

            @Override
            public void onRequestResultReady(final BaseResponse response) {
                getContextActivity().runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        hideProgressDialog();
                        if (response != null) {
                            if (response.hasException()) {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            } else {
                                List<BusinessImage> images = ((BusinessImagesResponse) response).getBusinessImages();
                                // If several LOGO images come back, the URL of the last one is
                                // kept.
                                for (BusinessImage image : images) {
                                    if (image.getCategory() == ImageCategory.LOGO) {
                                        //noinspection ConstantConditions
                                        mBusinessLogoUrl = ThumbnailsUtils.getFittedThumbnailLogoUrl(getContextActivity(), image);
                                    }
                                }
                            }
                        }
                    }
                });
            }
        });
    }

    /////////////////////////////////////////////// Listeners

    private View.OnClickListener mOnNotNowClickedListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            onBackRequested();
        }
    };

    private View.OnClickListener mOnSendBlastClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The template is built from the current field values at click time, so the logo URL
            // depends on whether the image request has already finished.
            MessageBlastTemplate template = new MessageBlastTemplate();
            template.setBody(mBlastCopy);
            template.setBusinessLogoUrl(mBusinessLogoUrl);
            template.setType(NotificationType.SMS);
            // Example: LAST_MINUTE and FLASH_SALE are both named with last_minute_discount, while
            // HAPPY_HOURS is named with happy_hours.
            template.setName(getContextString(mState == State.LAST_MINUTE || mState == State.FLASH_SALE ?
                    R.string.last_minute_discount : R.string.happy_hours));
            // Recipients default to all customers. The business address below is formatted with
            // the country's no-zip-codes flag and true.
            template.setRecipients(Recipients.createDefaultAllCustomers());
            //noinspection ConstantConditions
            template.setBusinessAddress(QuameraApplication.getBusinessDetails(getContextActivity()).getLocation().format(QuameraApplication.getConfig().getCountryConfig().hasNoZipCodes(), true));
            //noinspection ConstantConditions
            template.setBusinessName(QuameraApplication.getBusinessDetails(getContextActivity()).getName());
            // Opens template editing through the view manager; this screen is not closed here.
            getViewManager().onMessageBlastEditTemplateRequested(template);
        }
    };
}
