/*
 * Fills an appointment's customer header in one of three modes: a known customer from
 * CustomerDetailed, a walk-in or unnamed customer from CustomerMultiMode, or a deleted user. Each
 * assign method sets the visibility of the name, contact, image, promo, walk-in and deleted-user
 * children, so one instance can switch modes. Taps on the whole view and on the walk-in row are
 * forwarded to the Listener.
 */
package net.quamera.business.views.appointment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewAppointmentCustomerBinding;
import net.quamera.business.lib.data.business.appointment.AppointmentDetails;
import net.quamera.business.lib.data.business.customers.CustomerDetailed;
import net.quamera.business.lib.data.business.customers.CustomerMergedData;
import net.quamera.business.lib.data.business.customers.CustomerMultiMode;
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.mvvm.base.resolvers.UtilsResolver;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.views.AvatarView;
import net.quamera.business.views.BaseCustomerBadgesView;

public class AppointmentCustomerView extends LinearLayout {

    private ViewAppointmentCustomerBinding binding;
    private Listener listener;

    public interface Listener {
        void onCustomerClicked();

        void onAddCustomerClicked();
    }

    public AppointmentCustomerView(Context context) {
        super(context);
        initView();
    }

    public AppointmentCustomerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppointmentCustomerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_appointment_customer, this, true);
        // Access is checked once, at inflation. If the feature is not accessible then, the root
        // click handler is never attached for this instance.
        if (AccessLevelUtils.Feature.CUSTOMER_BOOKINGS.isAccessible()) {
            binding.getRoot().setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCustomerClicked();
                }
            });
        }
        // Always wired, but the walk-in row is only visible after the CustomerMultiMode assign.
        binding.walkInLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAddCustomerClicked();
            }
        });
    }

    public void assign(AppointmentDetails appointmentDetails, CustomerDetailed customerDetailed, UtilsResolver utilsResolver) {
        // customerDetailed, its merged data and its business customer must be non-null, since they
        // are dereferenced without checks.
        CustomerMergedData customerMergedData = customerDetailed.getCustomerMergedData();

        binding.name.setVisibility(VISIBLE);
        binding.name.setText(customerMergedData.getFullName());

        // The cell phone takes priority over email. With both present, only the phone is shown;
        // with neither, the contact row is hidden. The lockable text is also given the field type
        // and the business customer id.
        if (StringJavaUtils.isNullOrEmpty(customerMergedData.getCellPhone()) == false) {
            binding.contact.setLockableText(customerMergedData.getCellPhone(), UnlockCustomerFieldType.CELL_PHONE, customerDetailed.getBusinessCustomer().getId());
            binding.contact.setVisibility(VISIBLE);
        } else if (StringJavaUtils.isNullOrEmpty(customerMergedData.getEmail()) == false) {
            binding.contact.setLockableText(customerMergedData.getEmail(), UnlockCustomerFieldType.EMAIL, customerDetailed.getBusinessCustomer().getId());
            binding.contact.setVisibility(VISIBLE);
        } else {
            binding.contact.setVisibility(GONE);
        }

        binding.image.setVisibility(VISIBLE);
        binding.image.assign(AvatarView.Params.create(customerDetailed, utilsResolver));

        // Badges and allergens get fresh data here, but their visibility is not reset, although
        // the other two modes hide them.
        binding.badges.assign(BaseCustomerBadgesView.Params.create(customerDetailed));

        binding.allergens.assign(customerDetailed);

        if (appointmentDetails.isFromPromo()) {
            binding.fromPromo.setVisibility(VISIBLE);
        } else {
            binding.fromPromo.setVisibility(GONE);
        }

        // Hides the rows that the walk-in and deleted-user modes show.
        binding.walkInLayout.setVisibility(GONE);

        binding.deletedUser.setVisibility(GONE);
    }

    public void assign(AppointmentDetails appointmentDetails, CustomerMultiMode customerMultiMode) {

        binding.name.setVisibility(VISIBLE);

        // A null customer or a null or empty name falls back to the walk-in hint string. The
        // contact row is hidden in both branches.
        if (customerMultiMode == null || StringJavaUtils.isNullOrEmpty(customerMultiMode.getName())) {
            binding.name.setText(R.string.booking_customer_walk_in_hint);
            binding.contact.setVisibility(GONE);
        } else {
            binding.name.setText(customerMultiMode.getName());
            binding.contact.setVisibility(GONE);
        }

        binding.image.setVisibility(GONE);

        binding.badges.setVisibility(GONE);

        binding.allergens.setVisibility(GONE);

        if (appointmentDetails.isFromPromo()) {
            binding.fromPromo.setVisibility(VISIBLE);
        } else {
            binding.fromPromo.setVisibility(GONE);
        }

        binding.walkInLayout.setVisibility(VISIBLE);

        binding.deletedUser.setVisibility(GONE);
    }

    /**
     * Shows only the avatar with no name, the deleted-user row and the promo marker; the promo
     * marker is shown here regardless of the appointment.
     */
    public void assignDeletedBoostUser() {

        binding.name.setVisibility(GONE);
        binding.contact.setVisibility(GONE);
        binding.image.setVisibility(VISIBLE);
        binding.image.setName(null);
        binding.badges.setVisibility(GONE);
        binding.allergens.setVisibility(GONE);
        binding.fromPromo.setVisibility(VISIBLE);
        binding.walkInLayout.setVisibility(GONE);
        binding.deletedUser.setVisibility(VISIBLE);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
