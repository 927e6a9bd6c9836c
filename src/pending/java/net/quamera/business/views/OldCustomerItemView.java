/*
 * Renders one customer row from a CustomerCompacted, with its name, one contact line, photo and
 * badges, and reports a tap with the customer shown. Until assign is called, a tap passes null to
 * the listener.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewCustomerItemBinding;
import net.quamera.business.lib.data.business.customers.CustomerCompacted;
import net.quamera.business.lib.data.business.customers.UnlockCustomerFieldType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;

public class OldCustomerItemView extends LinearLayout {

    public interface Listener {
        void customerSelected(CustomerCompacted customer);
    }

    private ViewCustomerItemBinding binding;

    private CustomerCompacted customerCompacted;

    private Listener listener;

    public OldCustomerItemView(Context context) {
        super(context);
        init();
    }

    public OldCustomerItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public OldCustomerItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_customer_item, this, true);

        // The card type image is never shown in this row.
        binding.cardTypeImage.setVisibility(View.GONE);

        // The click reads the field at tap time, so a reused row reports whichever customer was
        // assigned to it last.
        setOnClickListener(v -> {
            if (listener != null) {
                listener.customerSelected(customerCompacted);
            }
        });
    }

    public void assign(final CustomerCompacted customerCompacted, String queryToMark) {
        this.customerCompacted = customerCompacted;

        // The name line uses getAtoZ rather than the full name.
        binding.name.setText(customerCompacted.getAtoZ());

        // A contact line appears only when a full name exists. Cell phone wins over email, and
        // with neither the line is hidden.
        if (!StringUtils.isNullOrEmpty(customerCompacted.getFullName())) {
            if (!StringUtils.isNullOrEmpty(customerCompacted.getCellPhone())) {
                binding.contact.setLockableText(customerCompacted.getCellPhone(), UnlockCustomerFieldType.CELL_PHONE, customerCompacted.getId());

                binding.contact.setVisibility(VISIBLE);
            } else if (!StringUtils.isNullOrEmpty(customerCompacted.getEmail())) {
                binding.contact.setLockableText(customerCompacted.getEmail(), UnlockCustomerFieldType.EMAIL, customerCompacted.getId());

                binding.contact.setVisibility(VISIBLE);
            } else {
                binding.contact.setVisibility(GONE);
            }
        } else {
            binding.contact.setVisibility(GONE);
        }

        // Search override: when queryToMark is set, is not found in the full name
        // (case-insensitive, or the name is empty) and is found in the email, the email replaces
        // whichever contact was chosen above. Example: name "Ann Lee", a phone, an email
        // containing "shop" and query "Shop": the name lacks "shop" and the email has it, so the
        // email is shown instead of the phone.
        if (!StringUtils.isNullOrEmpty(queryToMark) && (StringUtils.isNullOrEmpty(customerCompacted.getFullName()) || !customerCompacted
                .getFullName().toLowerCase().contains(queryToMark.toLowerCase())) && !StringUtils.isNullOrEmpty(customerCompacted
                .getEmail()) && customerCompacted.getEmail().toLowerCase().contains(queryToMark.toLowerCase())) {
            binding.contact.setLockableText(customerCompacted.getEmail(), UnlockCustomerFieldType.EMAIL, customerCompacted.getId());
            binding.contact.setVisibility(VISIBLE);
        }

        // The photo gets a square thumbnail URL together with the first and last name.
        binding.photo.setImageWithFirstAndLastName(ThumbnailsUtils
                .getThumbnailSquareUrl(getContext(), customerCompacted.getPhotoUrl()), customerCompacted
                .getFirstName(), customerCompacted.getLastName());

        // Badges are rebuilt from the same customer each time the row is assigned.
        binding.badges.assign(BaseCustomerBadgesView.Params.create(customerCompacted));
    }

    public void setOnCustomerSelectedListener(final Listener listener) {
        this.listener = listener;
    }
}
