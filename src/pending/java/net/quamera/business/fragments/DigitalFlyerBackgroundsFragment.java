/*
 * Shows the backgrounds available to a digital flyer and returns the one the user chooses as this
 * fragment's result. The flyer comes in through the arguments. When it has exactly one background
 * group, its backgrounds are shown in an image grid; otherwise each group gets its own row view.
 * The header's right object opens a photo source picker instead, and an image obtained that way is
 * wrapped as a background. Every exit passes through closeView, which reports OK with the chosen
 * background or CANCELED when there is none.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import net.quamera.business.R;
import net.quamera.business.adapters.ImagesGridAdapter;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.databinding.FragmentDigitalFlyerBackgroundsBinding;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.DigitalFlyerBackground;
import net.quamera.business.lib.data.business.DigitalFlyerDetailed;
import net.quamera.business.lib.data.business.DigitalFlyerGroup;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.DigitalFlyerBackgroundsGroupView;
import net.quamera.business.views.header.TextHeaderView;

public class DigitalFlyerBackgroundsFragment extends BaseFragment {

    private FragmentDigitalFlyerBackgroundsBinding mBinding;

    private DigitalFlyerDetailed mDigitalFlyerDetailed;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackRequested();
        }

        @Override
        public void onRightObjClicked() {
            onPhotoSourcePickerRequested(true);
        }
    };
    /**
     * Receives the outcome of the photo source picker once onActivityResult forwards it, turning
     * either a local image path or an existing business image into a background result.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener mStandardPhotoActivityResultListener
            = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.ModePhotoWithAddToPortfolioCheckbox, false) {
        @Override
        public void onImageReady(String imagePath) {
            closeView(new DigitalFlyerBackground(getContextActivity(), imagePath));
        }

        @Override
        public void onImageReady(BusinessImage businessImage) {
            closeView(new DigitalFlyerBackground(businessImage));
        }

        @Override
        public void onImageFailed() {

        }
    };
    /**
     * Receives clicks from the per-group row views used when there is more than one group.
     */
    private DigitalFlyerBackgroundsGroupView.DigitalFlyerBackgroundsGroupListener mDigitalFlyerBackgroundsGroupListener
            = new DigitalFlyerBackgroundsGroupView.DigitalFlyerBackgroundsGroupListener() {
        @Override
        public void onBackgroundClicked(DigitalFlyerBackground digitalFlyerBackground) {
            closeView(digitalFlyerBackground);
        }
    };
    /**
     * Used by the single-group grid; only clicked views whose tag is a DigitalFlyerBackground
     * close the screen, and other clicks are ignored.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getTag() != null && v.getTag() instanceof DigitalFlyerBackground) {
                closeView((DigitalFlyerBackground) v.getTag());
            }
        }
    };

    public static DigitalFlyerBackgroundsFragment newInstance(DigitalFlyerDetailed digitalFlyerDetailed) {
        DigitalFlyerBackgroundsFragment fragment = new DigitalFlyerBackgroundsFragment();

        fragment.setTargetFragment(null, 306);

        Bundle bundle = new Bundle();
        bundle.putSerializable("digital_flyer_detailed", digitalFlyerDetailed);

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every activity result is forwarded to the photo handler, which receives the request code
        // to act on.
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mStandardPhotoActivityResultListener);

        // Runs after any result, hiding the down menu again.
        getViewManager().onSetDownMenuVisibility(View.GONE);
    }

    @Override
    public boolean onBackRequested() {
        // Passing null makes closeView report RESULT_CANCELED with an empty Intent.
        closeView(null);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_digital_flyer_backgrounds, container, false);

        initData();

        confViews();

        return mBinding.getRoot();
    }

    private void initData() {
        mDigitalFlyerDetailed = (DigitalFlyerDetailed) getArguments().getSerializable("digital_flyer_detailed");
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        // A null group list leaves the recycler view without content; a list of size 0 takes the
        // multi-group branch.
        List<DigitalFlyerGroup> groups = mDigitalFlyerDetailed.getGroupsWithBackgrounds();

        if (groups != null) {
            if (groups.size() == 1) {
                // The grid shows the single group's backgrounds filtered against the flyer's full
                // background list.
                ImagesGridAdapter.getInstance(getContextActivity(), mBinding.recyclerView, mOnClickListener).setItems(
                        mDigitalFlyerDetailed.getGroupsWithBackgrounds().get(0).getFilteredBackgrounds(mDigitalFlyerDetailed.getBackgrounds()));
            } else {
                // More than one group: a vertical list in which each row is a
                // DigitalFlyerBackgroundsGroupView.
                mBinding.recyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

                DigitalFlyerBackgroundsAdapter adapter = new DigitalFlyerBackgroundsAdapter();
                mBinding.recyclerView.setAdapter(adapter);
                adapter.setItems(mDigitalFlyerDetailed.getGroupsWithBackgrounds());
            }
        }
    }

    /**
     * The result is OK only when a background is given, and the background is then placed under
     * the "digital_flyer_selected_background" extra.
     */
    private void closeView(DigitalFlyerBackground digitalFlyerBackground) {
        Intent intent = new Intent();
        int result = Activity.RESULT_CANCELED;

        if (digitalFlyerBackground != null) {
            intent.putExtra("digital_flyer_selected_background", digitalFlyerBackground);
            result = Activity.RESULT_OK;
        }

        getViewManager().onCloseWithResult(this, result, intent);
    }

    /**
     * Adapter for the multi-group layout; each created row is wired to the shared group listener,
     * so a click in any row closes this fragment.
     */
    private class DigitalFlyerBackgroundsAdapter
            extends SimpleRecyclerAdapter<DigitalFlyerGroup, DigitalFlyerBackgroundsGroupView, DigitalFlyerBackgroundsGroupView> {

        private DigitalFlyerBackgroundsAdapter() {
            super(getContextActivity(), false, false);
        }

        @Override
        public DigitalFlyerBackgroundsGroupView createItem() {
            DigitalFlyerBackgroundsGroupView view = new DigitalFlyerBackgroundsGroupView(getContextActivity());
            view.setDigitalFlyerBackgroundsGroupListener(mDigitalFlyerBackgroundsGroupListener);
            return view;
        }

        @Override
        public void onBindItem(DigitalFlyerBackgroundsGroupView itemView, int position, DigitalFlyerGroup item) {
            // Each group receives the flyer's full background list, from which the row view picks
            // the backgrounds it displays.
            itemView.assign(item, mDigitalFlyerDetailed.getBackgrounds());
        }
    }
}
