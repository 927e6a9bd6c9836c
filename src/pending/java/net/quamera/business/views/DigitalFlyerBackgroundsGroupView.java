/*
 * Shows one group of digital flyer backgrounds as a named horizontal image list and reports the
 * background a user taps. init binds the layout, and confView creates the grid adapter once with
 * the shared click listener, so assign only swaps the adapter's items. assign asks the group to
 * filter the full background list and shows the result. It also shows a right-edge mask view when
 * more than three backgrounds remain.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.ImagesGridAdapter;
import net.quamera.business.databinding.ViewDigitalFlyerBackgroundsGroupBinding;
import net.quamera.business.lib.data.business.DigitalFlyerBackground;
import net.quamera.business.lib.data.business.DigitalFlyerGroup;

public class DigitalFlyerBackgroundsGroupView extends LinearLayout {
    private DigitalFlyerBackgroundsGroupListener mDigitalFlyerBackgroundsGroupListener;

    private ViewDigitalFlyerBackgroundsGroupBinding mBinding;
    private ImagesGridAdapter mAdapter;

    public DigitalFlyerBackgroundsGroupView(Context context) {
        super(context);
        init();
    }

    public DigitalFlyerBackgroundsGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DigitalFlyerBackgroundsGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_digital_flyer_backgrounds_group, this, true);
        confView();
    }

    private void confView() {
        mAdapter = ImagesGridAdapter.getInstanceForHorizontalList(getContext(), mBinding.recyclerView, mOnClickListener);
    }

    /**
     * For example, four filtered backgrounds make rightMaskView VISIBLE, while three, none or a
     * null result make it GONE. group must be non-null because its name is read first.
     */
    public void assign(DigitalFlyerGroup group, List<DigitalFlyerBackground> backgrounds) {
        mBinding.groupNameView.setText(group.getDisplayName());
        List<DigitalFlyerBackground> filteredBackgrounds = group.getFilteredBackgrounds(backgrounds);
        mAdapter.setItems(filteredBackgrounds);
        mBinding.rightMaskView.setVisibility(filteredBackgrounds != null && filteredBackgrounds.size() > 3 ? VISIBLE : GONE);
    }

    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only taps on views tagged with a DigitalFlyerBackground are forwarded, with the tag
            // cast back to that type. Other taps, and taps made before a listener is set, are
            // dropped.
            if (v.getTag() != null && v.getTag() instanceof DigitalFlyerBackground) {
                if (mDigitalFlyerBackgroundsGroupListener != null) {
                    mDigitalFlyerBackgroundsGroupListener.onBackgroundClicked((DigitalFlyerBackground) v.getTag());
                }
            }
        }
    };

    public void setDigitalFlyerBackgroundsGroupListener(DigitalFlyerBackgroundsGroupListener digitalFlyerBackgroundsGroupListener) {
        mDigitalFlyerBackgroundsGroupListener = digitalFlyerBackgroundsGroupListener;
    }

    public interface DigitalFlyerBackgroundsGroupListener {
        void onBackgroundClicked(DigitalFlyerBackground background);
    }
}
