/*
 * One selectable row in a resource filter list: it inflates its layout through data binding and
 * shows a name, an optional photo, a checkbox and an availability dot with a description. A click
 * anywhere on the row toggles the checkbox. The checkbox's change listener then reports the stored
 * id and the new state to the registered OnResourceSelectedListener. assign fills every part of
 * the row and records the id, so it should run before the row can be clicked.
 */
package net.quamera.business.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewFilterByResourceItemBinding;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.utils.LocalizationHelper;

public class FilterByResourceItemView extends RelativeLayout {

    /**
     * Id sent back to the listener; it is 0 until assign sets it.
     */
    private int mId;
    private ViewFilterByResourceItemBinding binding;

    private OnResourceSelectedListener mOnResourceSelectedListener;

    //region constructors

    public FilterByResourceItemView(Context context) {
        super(context);
        init();
    }

    public FilterByResourceItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterByResourceItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    //endregion

    private View.OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Toggling fires the checkbox's change listener, so a row click and a direct tap on
            // the checkbox report through the same path.
            binding.checkbox.toggle();
        }
    };

    private CompoundButton.OnCheckedChangeListener mOnCheckableImageButtonChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // With no listener set, the change is dropped rather than queued.
            if (mOnResourceSelectedListener != null) {
                mOnResourceSelectedListener.resourceSelected(mId, isChecked);
            }
        }
    };

    public interface OnResourceSelectedListener {
        void resourceSelected(int id, boolean selected);
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // attachToRoot is true, so the inflated children become children of this RelativeLayout
        // itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_filter_by_resource_item, this, true);

        // Field initializers run after the superclass constructor and before init, so both
        // listener fields are already non-null here.
        binding.checkbox.setOnCheckedChangeListener(mOnCheckableImageButtonChangeListener);
        setOnClickListener(mOnClickListener);
    }

    public void assign(int id, String name, boolean isPhotoVisible, String photoName, boolean isChecked,
                       boolean enabled, boolean available, Pair<Hour, Hour> hours) {
        mId = id;
        binding.name.setText(name);

        if (isPhotoVisible) {
            binding.photo.setVisibility(View.VISIBLE);

            // id -1 is an entry not bound to a single resource
            if (id == -1) {
                binding.photo.setImageResource(R.drawable.photo_default_many);
            } else {
                binding.photo.setImageWithName(photoName, name);
            }
        } else {
            binding.photo.setVisibility(View.GONE);
        }

        binding.checkbox.setCheckedWithoutNotify(isChecked);
        // The enabled flag drives the checkbox's selected state, not setEnabled, so the checkbox
        // still accepts clicks whatever this value is.
        binding.checkbox.setSelected(enabled);

        // The cast requires the availability view's background to be a GradientDrawable, or it
        // throws ClassCastException. The shape is fetched even when the dot ends up hidden.
        GradientDrawable bgShape = (GradientDrawable)binding.availability.getBackground();
        // There are three outcomes: not available hides the dot and the text; available with null
        // hours shows red and the time-off label; available with hours shows green and the hour
        // range.
        if (!available) {
            binding.availability.setVisibility(GONE);
            binding.description.setVisibility(GONE);
        } else {
            binding.availability.setVisibility(VISIBLE);
            binding.description.setVisibility(VISIBLE);

            if (hours == null) {
                bgShape.setColor(ContextCompat.getColor(getContext(), R.color.red_status));
                binding.description.setText(R.string.time_off);
            } else {
                bgShape.setColor(ContextCompat.getColor(getContext(), R.color.green_status));

                binding.description.setVisibility(VISIBLE);
                // The text is the available label, then a space, a bullet and a space, then the
                // start and end hours formatted by LocalizationHelper.
                String desc = getContext().getString(R.string.calendar_filter_resource_item_available) + " \u2022 ";
                desc += LocalizationHelper.formatHours(getContext(), hours.first, hours.second);
                binding.description.setText(desc);
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnResourceSelectedListener(OnResourceSelectedListener listener) {
        mOnResourceSelectedListener = listener;
    }
}
