/*
 * Shows a booking in two lines. The first line holds the customer, an arrow image, then the staff
 * member and resource names; the second holds the service with its duration. Construction only
 * inflates the layout, finds both ProximaView fields and lets the first one grow to any number of
 * lines. assign fills the two lines, and a span click listener passes clicks on to an optional
 * CustomerBookingItemDetailsListener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.Booking;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.ContextUtils;

public class CustomerBookingItemDetailsView extends LinearLayout {
    public interface CustomerBookingItemDetailsListener {
        void onClicked();
    }

    // VIEWS AND OTHERS
    private ProximaView mCustomerAndResourceView;
    private ProximaView mServiceView;
    private CustomerBookingItemDetailsListener mCustomerBookingItemDetailsListener;

    // DATA
    private Booking mBooking;

    // LISTENERS
    private ClickableSpanTextView.OnSpanClickedListener mOnSpanClickedListener = new ClickableSpanTextView.OnSpanClickedListener() {
        @Override
        public void onSpanClicked(View view, String spanText) {
            // The click is passed on only when a listener has been set, and the span text is
            // ignored.
            if (mCustomerBookingItemDetailsListener != null) {
                mCustomerBookingItemDetailsListener.onClicked();
            }
        }
    };

    // CONSTRUCTORS
    public CustomerBookingItemDetailsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init(attrs);
    }

    public CustomerBookingItemDetailsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init(attrs);
    }

    public CustomerBookingItemDetailsView(Context context) {
        super(context);
        this.init(null);
    }

    private void init(AttributeSet attrs) {
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_customer_booking_item_details, this, true);

        this.findViews();
        this.confViews();
    }

    private void findViews() {
        mCustomerAndResourceView = (ProximaView) findViewById(R.id.customerBookingItemDetailsCustomerAndResourceView);
        mServiceView = (ProximaView) findViewById(R.id.customerBookingItemDetailsServiceView);
    }

    private void confViews() {
        // Integer.MAX_VALUE as the line limit lets a long customer and resource line wrap fully.
        mCustomerAndResourceView.setMaxLines(Integer.MAX_VALUE);
        mCustomerAndResourceView.setEllipsise(null);
    }

    public void assign(Booking booking) {
        mBooking = booking;

        // Fill data
        String staffMemberName = null;
        String resourceName = null;
        // The resource list may be null, and other resource types are ignored. Each later
        // STAFF_MEMBER or RESOURCE entry overwrites the earlier name of its type, so the last one
        // of each type is shown.
        if (mBooking.getResources() != null) {
            for (Resource resource : mBooking.getResources()) {
                if (resource.getType() == ResourceType.STAFF_MEMBER) {
                    staffMemberName = resource.getName();
                } else if (resource.getType() == ResourceType.RESOURCE) {
                    resourceName = resource.getName();
                }
            }
        }

        String staffMemberAndResourceName = "";
        // With both names the result is "staff, resource". With only a staff name it is that name.
        // Otherwise it is the resource name alone, through getNotNull.
        if (!StringUtils.isNullOrEmpty(staffMemberName)) {
            staffMemberAndResourceName += staffMemberName;
            if (!StringUtils.isNullOrEmpty(resourceName)) {
                staffMemberAndResourceName += ", " + resourceName;
            }
        } else {
            staffMemberAndResourceName += StringUtils.getNotNull(resourceName);
        }

        int customerNameLength = 0;
        // The customer object must not be null; a null or empty name gives a length of 0.
        if (!StringUtils.isNullOrEmpty(mBooking.getCustomer().getName())) {
            customerNameLength = mBooking.getCustomer().getName().length();
        }

        // The staff and resource text passes through fromHtml, so markup in those names is
        // rendered rather than shown as text.
        SpannableString customerAndResource = new SpannableString(TextUtils.concat(StringUtils.getNotNull(mBooking.getCustomer().getName()),
                " - ", ContextUtils.fromHtml(staffMemberAndResourceName)));

        ImageSpan arrowSpan = new ImageSpan(getContext(), R.drawable.arrow_right_text_grey, ImageSpan.ALIGN_BOTTOM);
        // This index lands on the dash of " - ". For the customer "abc" the text is "abc - ...",
        // with a space at 3 and the dash at 4, so the arrow drawable replaces character 4. For an
        // empty name it replaces character 1.
        int arrowPosition = customerNameLength + 1;
        customerAndResource.setSpan(arrowSpan, arrowPosition, arrowPosition + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        mCustomerAndResourceView.setText(customerAndResource);
        // The service and its variant must not be null. Their name and duration string fill the
        // template, and the result is rendered through fromHtml.
        mServiceView.setText(ContextUtils.fromHtml(String.format(getContext().getString(R.string.product_service_selection_product_template),
                mBooking.getService().getName(), mBooking.getService().getVariant().getDurationAsHour().toDurationString())));
    }

    public void setCustomerBookingItemDetialsListener(CustomerBookingItemDetailsListener customerBookingItemDetailsListener) {
        mCustomerBookingItemDetailsListener = customerBookingItemDetailsListener;
    }
}
