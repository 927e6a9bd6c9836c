/*
 * Lets a business pick which service variants a last-minute, flash-sale or happy-hours discount
 * applies to, with a per-variant discount in happy-hours mode, then submits it. The factory
 * methods pack the mode and inputs into arguments, and initData unpacks them into a flat row
 * model: each category row is followed by its variant rows, with parallel lists for selection,
 * discount and owning category. ServicesAdapter draws that model. Its row listeners, the
 * select-all box and edit results arriving in onActivityResult all change the same lists and then
 * call handleSelectedCount. Save collects the selected variant ids and sends the request for the
 * current mode; a successful response goes to the view manager for the blast step.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.discounts.StartFlashSaleRequest;
import net.quamera.business.lib.connection.request.business.discounts.StartHappyHoursRequest;
import net.quamera.business.lib.connection.request.business.discounts.StartLastMinuteRequest;
import net.quamera.business.lib.connection.request.business.discounts.UpdateHappyHoursRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountFlashSaleResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountHappyHoursResponse;
import net.quamera.business.lib.connection.response.business.discounts.GetDiscountLastMinuteResponse;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.discounts.DiscountCategory;
import net.quamera.business.lib.data.business.discounts.DiscountFlashSaleParams;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursParams;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursPerDay;
import net.quamera.business.lib.data.business.discounts.DiscountHappyHoursVariant;
import net.quamera.business.lib.data.business.discounts.DiscountLastMinuteParams;
import net.quamera.business.lib.data.business.discounts.DiscountVariant;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.SectionView;
import net.quamera.business.views.ServiceCategorySelectorView;
import net.quamera.business.views.ServiceVariantSelectionView;
import net.quamera.business.views.header.TextHeaderView;

public class DiscountServicesSetupFragment extends BaseFragment {


    /**
     * Discount mode. It picks the header text, whether rows show editable discounts (only
     * HAPPY_HOURS) and which request Save sends.
     */
    public enum State {
        LAST_MINUTE,
        FLASH_SALE,
        HAPPY_HOURS
    }

    /**
     * Any result for this request code closes the screen with result -1.
     */
    private static final int ON_HH_BLAST_REQUESTED = 314;
    /**
     * Request code for editing one row's discount; onActivityResult acts on it only with result
     * code 3 and an "index" extra.
     */
    private static final int EDIT_SINGLE_SERVICE = 319;

    private TextHeaderView mHeaderView;
    private SectionView mDiscountInfoView;
    private ProximaCheckBox mSelectAllView;
    private RecyclerView mServicesView;
    private ServicesAdapter mServicesAdapter;
    private ProximaView mSaveView;

    /**
     * Chooses between the update (PUT) and start (POST) happy-hours requests on Save.
     */
    private boolean mIsHappyHoursActive;
    private double mDefaultDiscount;
    /**
     * Holds one entry per adapter row, category rows included, and always has the same length as
     * mSelected.
     */
    private ArrayList<Pair<Double, Boolean>> mDiscountsPerService; //<Discount, IsPercentage>
    /**
     * Selection flag per adapter row; a category row's flag mirrors whether all of its variants
     * are selected.
     */
    private ArrayList<Boolean> mSelected;
    private State mState;
    private double mLastMinuteHours;
    private DiscountFlashSaleParams.Builder mFlashSaleParamsBuilder;
    private ArrayList<DiscountCategory> mCategories;
    /**
     * Adapter position of each category's header row; categories with 2 and 3 variants give [0,
     * 3].
     */
    private ArrayList<Integer> mCategoryIndexes;
    /**
     * Owning category index for every adapter row, header rows included; for the same example it
     * is [0,0,0,1,1,1,1].
     */
    private ArrayList<Integer> mPositionToCategory;
    private ArrayList<Hours> mHappyHours;

    /**
     * Filled on Save with the ids of selected variant rows in adapter order.
     */
    private ArrayList<Integer> mResultVariantIds;
    /**
     * Built only in happy-hours mode; index i holds the discount for mResultVariantIds at index i.
     */
    private ArrayList<Pair<Double, Boolean>> mResultDiscountPerVariant;

    /**
     * Builds a last-minute screen; the amount later seeds every row and is truncated to int for
     * display and for the request.
     */
    public static DiscountServicesSetupFragment newLastMinuteInstance(double discount, double hours, ArrayList<DiscountCategory> categories) {
        DiscountServicesSetupFragment fragment = new DiscountServicesSetupFragment();
        // Records request code 316 with no target fragment; the factories below do the same.
        fragment.setTargetFragment(null, 316);
        Bundle bundle = new Bundle();

        bundle.putSerializable("selected_discount_type", State.LAST_MINUTE);
        bundle.putDouble("selected_discount_amount", discount);
        bundle.putSerializable("last_minute_hours", hours);
        bundle.putSerializable("services", categories);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds a flash-sale screen. No "selected_discount_amount" is stored, so initData reads the
     * Bundle default 0 and every row starts at 0.
     */
    public static DiscountServicesSetupFragment newFlashSaleInstance(DiscountFlashSaleParams.Builder builder, ArrayList<DiscountCategory> categories) {
        DiscountServicesSetupFragment fragment = new DiscountServicesSetupFragment();
        fragment.setTargetFragment(null, 316);
        Bundle bundle = new Bundle();

        bundle.putSerializable("selected_discount_type", State.FLASH_SALE);
        bundle.putSerializable("fs_params", builder);
        bundle.putSerializable("services", categories);

        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Builds a happy-hours screen; isActive decides on Save whether existing happy hours are
     * updated or new ones started.
     */
    public static DiscountServicesSetupFragment newHappyHoursInstance(ArrayList<Hours> hours, double discount, ArrayList<DiscountCategory> categories, boolean isActive) {
        DiscountServicesSetupFragment fragment = new DiscountServicesSetupFragment();
        fragment.setTargetFragment(null, 316);
        Bundle bundle = new Bundle();

        bundle.putSerializable("selected_discount_type", State.HAPPY_HOURS);
        bundle.putDouble("selected_discount_amount", discount);
        bundle.putSerializable("selected_days", hours);
        bundle.putSerializable("services", categories);
        bundle.putBoolean("is_hh_active", isActive);

        fragment.setArguments(bundle);

        return fragment;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Edit results name the row by adapter position; a category row and a variant row are
        // handled differently below.
        if (requestCode == EDIT_SINGLE_SERVICE && resultCode == 3) {
            int index = data.getIntExtra("index", -1);
            double newDiscount = data.getDoubleExtra("discount", 0);
            boolean isPercentage = data.getBooleanExtra("is_percentage", false);

            // A result without an index gives -1 and is ignored, leaving every list unchanged.
            if (index == -1) {
                return;
            }

            // An edited row becomes selected even if it was unchecked before.
            mSelected.set(index, true);
            mDiscountsPerService.set(index, new Pair<>(newDiscount, isPercentage));

            mServicesAdapter.notifyItemChanged(index);

            // A variant was edited, so its category header has to be re-evaluated.
            if (!isCategory(index)) {
                int currentCategoryIndex = mPositionToCategory.get(index);
                // Turns the category index into the header's adapter position, e.g. row 5 in the
                // [0, 3] layout gives header 3.
                int categoryIndex = mCategoryIndexes.get(currentCategoryIndex);

                boolean theSameValue = true;

                // Scans from the first variant to the next header or the list end. The edited row
                // has already been written, so it is part of the scan. The header stays in step
                // only if every variant is a percentage equal to newDiscount.
                for (int i = categoryIndex + 1; i != mSelected.size() && !isCategory(i); ++i) {
                    if (mDiscountsPerService.get(i).second && newDiscount == mDiscountsPerService.get(i).first) {
                        continue;
                    }
                    theSameValue = false;
                    break;
                }

                // With variants at 20%, 20% and a new 20%, the header becomes selected with 20%. A
                // sibling at 15%, or an absolute new value, clears the header instead.
                if (!theSameValue) {
                    mSelected.set(categoryIndex, false);
                    mServicesAdapter.notifyItemChanged(categoryIndex);
                } else {
                    mSelected.set(categoryIndex, true);
                    mDiscountsPerService.set(categoryIndex, new Pair<>(newDiscount, true));
                    mServicesAdapter.notifyItemChanged(categoryIndex);
                }

            } else {
                // A category was edited, so its value and selection are pushed to every variant up
                // to the next header.
                for (int i = index + 1; i != mSelected.size() && !isCategory(i); ++i) {
                    mSelected.set(i, true);
                    mDiscountsPerService.set(i, new Pair<>(newDiscount, isPercentage));
                    mServicesAdapter.notifyItemChanged(i);
                }
            }

            // Recomputes select-all and Save, since rows may have switched from unselected to
            // selected.
            handleSelectedCount();
        } else if(requestCode == ON_HH_BLAST_REQUESTED) {
            getViewManager().onCloseWithResult(this, -1, null);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_services_discount_setup, container, false);

        // initData must run before confViews, because the adapter and select-all listener read the
        // lists it builds.
        initData();
        findViews(rootView);
        confViews();

        return rootView;
    }

    private void initData() {
        // Absent in flash-sale mode, where it falls back to 0.
        mDefaultDiscount = getArguments().getDouble("selected_discount_amount");
        mState = (State) getArguments().getSerializable("selected_discount_type");

        // Reads only the mode-specific arguments; fields for the other modes stay at their
        // defaults.
        switch (mState) {
            case LAST_MINUTE:
                mLastMinuteHours = getArguments().getDouble("last_minute_hours");
                break;
            case FLASH_SALE:
                mFlashSaleParamsBuilder = (DiscountFlashSaleParams.Builder) getArguments().getSerializable("fs_params");
                break;
            case HAPPY_HOURS:
                mHappyHours = (ArrayList<Hours>) getArguments().getSerializable("selected_days");
                mIsHappyHoursActive = getArguments().getBoolean("is_hh_active");
                break;
        }

        mCategories = (ArrayList<DiscountCategory>) getArguments().getSerializable("services");

        mCategoryIndexes = new ArrayList<>();
        mPositionToCategory = new ArrayList<>();

        // The first category header is always at position 0.
        mCategoryIndexes.add(0);

        // Each header follows the previous one after its variants plus one header row; sizes 2
        // then 3 give 0 and 0+2+1 = 3.
        for (int i = 1; i < mCategories.size(); ++i) {
            mCategoryIndexes.add(mCategoryIndexes.get(i - 1) + mCategories.get(i - 1).getServiceVariants().size() + 1);
        }

        mDiscountsPerService = new ArrayList<>();
        mSelected = new ArrayList<>();

        // Appends one header entry, then one entry per variant, for each category, so list
        // positions match adapter positions. Every row starts selected with the default discount
        // as a percentage.
        for (int i = 0; i < mCategories.size(); ++i) {
            mPositionToCategory.add(i);
            mSelected.add(true);
            mDiscountsPerService.add(new Pair(mDefaultDiscount, true));

            ArrayList<DiscountVariant> variants = mCategories.get(i).getServiceVariants();
            for (int k = 0; k < variants.size(); ++k) {
                mDiscountsPerService.add(new Pair(mDefaultDiscount, true));
                mPositionToCategory.add(i);
                mSelected.add(true);
            }

        }
    }

    private void findViews(View rootView) {
        mHeaderView = rootView.findViewById(R.id.fragment_header);
        mDiscountInfoView = rootView.findViewById(R.id.discountInfo);
        mSelectAllView = rootView.findViewById(R.id.selectAll);
        mServicesView = rootView.findViewById(R.id.services);
        mSaveView = rootView.findViewById(R.id.save);
    }

    private void confViews() {
        String headerTitle, info;

        if (mState == State.FLASH_SALE) {
            headerTitle = getContextString(R.string.flash_sale);
            // The flash-sale text shows the builder's rate, not mDefaultDiscount.
            info = String.format(
                    getContextString(R.string.flash_sale_apply_for_services),
                    mFlashSaleParamsBuilder.getDiscountRate());
        } else if (mState == State.LAST_MINUTE) {
            headerTitle = getContextString(R.string.last_minute_discount);
            // The cast truncates, so 12.7 is shown as 12.
            info = String.format(
                    getContextString(R.string.last_minute_apply_for_services),
                    (int) mDefaultDiscount);
        } else {
            headerTitle = getContextString(R.string.happy_hours);
            info = getContextString(R.string.happy_hours_apply_for_services);
        }

        mHeaderView.setTitle(headerTitle);
        mDiscountInfoView.setText(info);

        mHeaderView.setOnHeaderStatusListener(mOnHeaderClickedListener);

        // Select-all is hidden in happy-hours mode, where rows are chosen one by one.
        mSelectAllView.setVisibility(mState == State.HAPPY_HOURS ? View.GONE : View.VISIBLE);
        // Checked before the listener is attached, so this call does not run the listener; it
        // matches every row starting selected.
        mSelectAllView.setChecked(true);
        mSelectAllView.setOnCheckedChangeListener(mSelectAllStateChangeListener);

        mServicesAdapter = new ServicesAdapter();
        mServicesView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mServicesView.setAdapter(mServicesAdapter);

        mSaveView.setOnClickListener(mOnSaveClickedListener);
    }

    /**
     * Sets every row, headers included, to the box's state; Save is enabled exactly when the box
     * is checked.
     */
    private CompoundButton.OnCheckedChangeListener mSelectAllStateChangeListener = new CompoundButton.OnCheckedChangeListener() {

        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
            // Guards calls that come before initData has built the lists.
            if (mSelected == null) {
                return;
            }

            for (int i = 0; i < mSelected.size(); ++i) {
                mSelected.set(i, checked);
            }
            mSaveView.setEnabled(checked);

            // Posting defers the refresh until after the current pass, because RecyclerView
            // rejects change notifications while it is computing a layout or scrolling.
            mServicesView.post(new Runnable() {
                @Override
                public void run() {
                    mServicesAdapter.notifyDataSetChanged();
                }
            });
        }
    };

    /**
     * The left header button closes with result 0 and sends nothing; the right one does nothing.
     */
    private TextHeaderView.OnHeaderStatusListener mOnHeaderClickedListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(DiscountServicesSetupFragment.this, 0, null);
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    private View.OnClickListener mOnSaveClickedListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Must run first: each start method reads the result lists it fills.
            getSelectedDiscountInfo();

            switch (mState) {
                case LAST_MINUTE:
                    startLastMinuteDiscount();
                    break;
                case FLASH_SALE:
                    startFlashSaleDiscount();
                    break;
                case HAPPY_HOURS:
                    startOrUpdateHappyHours();
                    break;
            }
        }

        // Skips header rows and unselected rows; each remaining row adds its variant id and, for
        // happy hours, its discount pair at the same index.
        private void getSelectedDiscountInfo() {
            mResultVariantIds = new ArrayList<>();

            if (mState == State.HAPPY_HOURS) {
                mResultDiscountPerVariant = new ArrayList<>();
            }

            for (int i = 0; i < mSelected.size(); ++i) {
                if (!mSelected.get(i) || isCategory(i)) {
                    continue;
                }

                if (mState == State.HAPPY_HOURS) {
                    mResultDiscountPerVariant.add(mDiscountsPerService.get(i));
                }

                // Position without considering categories
                int categoryPosition = mPositionToCategory.get(i);
                // Turns the adapter position into an index in the category's variant list: row 5
                // under header 3 gives 5 - 3 - 1 = 1.
                int positionForCategory = i - mCategoryIndexes.get(categoryPosition) - 1;
                mResultVariantIds.add(mCategories.get(categoryPosition).getServiceVariants().get(positionForCategory).getServiceVariantId());
            }
        }
    };


    private void startLastMinuteDiscount() {
        // The dialog stays up until the response callback hides it.
        showProgressDialog();

        // Hours and discount are truncated to int; one discount applies to every selected variant.
        DiscountLastMinuteParams lastMinuteParams = new DiscountLastMinuteParams((int) mLastMinuteHours, mResultVariantIds, (int) mDefaultDiscount);
        StartLastMinuteRequest startLastMinuteRequest = QuameraApplication.getRetrofit().create(StartLastMinuteRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                startLastMinuteRequest.post(
                        QuameraApplication.getBusinessId(),
                        lastMinuteParams),
                new RequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        // The dialog, toasts and navigation run on the UI thread.
                        getContextActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideProgressDialog();
                                // A null response only hides the dialog and shows no message.
                                if (response != null) {
                                    if (response.hasException()) {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    } else {
                                        // Success hands the categories and the server's blast
                                        // message to the view manager.
                                        getViewManager().onLastMinuteBlastRequested(mCategories, ((GetDiscountLastMinuteResponse) response).getBlastMessage());
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }


    private void startFlashSaleDiscount() {
        showProgressDialog();

        // Writes the selected ids into the shared builder before build(), so a later save sends
        // the newer list.
        this.mFlashSaleParamsBuilder.serviceVariantIds(mResultVariantIds);
        StartFlashSaleRequest startFlashSaleRequest = QuameraApplication.getRetrofit().create(StartFlashSaleRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                startFlashSaleRequest.post(
                        QuameraApplication.getBusinessId(),
                        this.mFlashSaleParamsBuilder.build()),
                new RequestResultListener() {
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
                                        getViewManager().onFlashSaleBlastRequested(mCategories, ((GetDiscountFlashSaleResponse) response).getBlastMessage());
                                    }
                                }
                            }
                        });
                    }
                }
        );
    }

    /**
     * Both branches send the same per-day payload and share one response listener; only the HTTP
     * verb and endpoint differ.
     */
    private void startOrUpdateHappyHours() {
        showProgressDialog();


        DiscountHappyHoursParams params = new DiscountHappyHoursParams(getHappyHours());
        if (mIsHappyHoursActive) {
            UpdateHappyHoursRequest request = QuameraApplication.getRetrofit().create(UpdateHappyHoursRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), params),
                    mHappyHoursRequestResponseListener);
        } else {

            StartHappyHoursRequest request = QuameraApplication.getRetrofit().create(StartHappyHoursRequest.class);

            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), params),
                    mHappyHoursRequestResponseListener);
        }
    }

    /**
     * Handles a start or update response the same way as the other modes, but calls the
     * happy-hours blast step.
     */
    private RequestResultListener mHappyHoursRequestResponseListener = new RequestResultListener() {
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
                            getViewManager().onHappyHoursBlastRequested(mCategories, ((GetDiscountHappyHoursResponse) response).getBlastMessage());
                        }
                    }
                }
            });
        }
    };

    /**
     * Builds one entry per configured day, and each holds every selected variant with that day's
     * hours and its own discount. Two days and three selected variants give two day entries of
     * three variants each.
     */
    private ArrayList<DiscountHappyHoursPerDay> getHappyHours() {
        ArrayList<DiscountHappyHoursPerDay> result = new ArrayList<>();

        for (Hours day : mHappyHours) {
            List<DiscountHappyHoursVariant> variants = new ArrayList<>();

            for (int i = 0; i < mResultVariantIds.size(); ++i) {
                // "R" marks a percentage discount and "A" any other.
                String type = mResultDiscountPerVariant.get(i).second ? "R" : "A";

                variants.add(new DiscountHappyHoursVariant(
                        type,
                        mResultVariantIds.get(i),
                        day.getFromHour(),
                        day.getTillHour(),
                        mResultDiscountPerVariant.get(i).first
                ));
            }

            result.add(new DiscountHappyHoursPerDay(day.getDayOfWeek(), variants));
        }

        return result;
    }

    /**
     * Header rows are counted as well as variants.
     */
    private void handleSelectedCount() {
        int selected = 0;
        for (Boolean b : mSelected) {
            if (b) {
                ++selected;
            }
        }

        // The box is checked only when every row is selected. The call name indicates the
        // select-all listener is not triggered, so rows are not reset.
        mSelectAllView.setCheckedWithoutNotify(selected == mSelected.size());
        // Save is enabled while at least one row is selected.
        mSaveView.setEnabled(selected != 0);
    }

    /**
     * Linear scan of the header positions, so the cost grows with the number of categories on each
     * call.
     */
    private boolean isCategory(int position) {
        for (int i = 0; i < mCategoryIndexes.size(); ++i) {
            if (position == mCategoryIndexes.get(i)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draws the flat model: header rows use a category selector view and other rows a variant
     * view. All edits go to the fragment's shared lists.
     */
    public class ServicesAdapter extends RecyclerView.Adapter<ViewHolder> {

        private static final int VIEW_TYPE_CATEGORY = 0;
        private static final int VIEW_TYPE_SERVICE = 1;

        @Override
        public int getItemViewType(int position) {
            // The view type comes from whether the position is a header, using the same table the
            // model uses.
            return !isCategory(position) ? VIEW_TYPE_SERVICE : VIEW_TYPE_CATEGORY;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_CATEGORY) {
                ServiceCategorySelectorView row = new ServiceCategorySelectorView(getContextActivity());
                return new ViewHolder(row);
            } else {
                ServiceVariantSelectionView row = new ServiceVariantSelectionView(getContextActivity());
                return new ViewHolder(row);
            }
        }

        @Override
        public void onBindViewHolder(final ViewHolder viewHolder, int position) {
            // Picks the binding by the row view's class, which matches the view type chosen in
            // onCreateViewHolder.
            if (viewHolder.getView() instanceof ServiceCategorySelectorView) {
                handleBindingCategory(viewHolder);
            } else {
                handleBindingServiceVariant(viewHolder);
            }
        }

        private void handleBindingCategory(final ViewHolder viewHolder) {
            ServiceCategorySelectorView row = (ServiceCategorySelectorView) viewHolder.getView();

            // Reads the live adapter position so the title follows the row if positions shift.
            String title = mCategories.get(mPositionToCategory.get(viewHolder.getAdapterPosition())).getCategoryName();

            // Only happy hours show and edit a discount on the header; other modes show just the
            // selection state.
            if (mState == State.HAPPY_HOURS) {
                row.assignDiscount(title, mDiscountsPerService.get(viewHolder.getAdapterPosition()).first, mSelected.get(viewHolder.getAdapterPosition()));
            } else {
                row.assignNotSelectable(title, mSelected.get(viewHolder.getAdapterPosition()));
            }

            row.setServiceCategorySelectorListener(new ServiceCategorySelectorView.ServiceCategorySelectorListener() {
                @Override
                public void onCheckedChanged(boolean checked) {
                    // The range ends at the next header, or at the list end for the last category.
                    // With headers [0, 3] and 7 rows, checking header 3 changes rows 3 to 6.
                    int nextCategoryIndex = viewHolder.getAdapterPosition() == mCategoryIndexes.get(mCategories.size() - 1)
                            ? mSelected.size()
                            : mCategoryIndexes.get(mPositionToCategory.get(viewHolder.getAdapterPosition()) + 1);

                    for (int i = viewHolder.getAdapterPosition(); i < nextCategoryIndex; ++i) {
                        // Copies the header's own discount pair to every variant in the range, and
                        // the header itself is included.
                        mDiscountsPerService.set(i, mDiscountsPerService.get(viewHolder.getAdapterPosition()));

                        if (mSelected.get(i) != checked) {
                            mSelected.set(i, checked);
                        }
                    }

                    // The refresh covers the header and all its variants; it is posted to avoid
                    // notifying during a bind or layout pass.
                    mServicesView.post(new Runnable() {
                        @Override
                        public void run() {
                            mServicesAdapter.notifyItemRangeChanged(viewHolder.getAdapterPosition(), nextCategoryIndex - viewHolder.getAdapterPosition());
                        }
                    });

                    handleSelectedCount();
                }

                @Override
                public void onSelect() {
                    // Opens the category discount editor with the row position, which comes back
                    // as "index" in onActivityResult.
                    getViewManager().onHappyHoursEditCategoryDuringSetupRequested(title, mDiscountsPerService.get(viewHolder.getAdapterPosition()).first, viewHolder.getAdapterPosition());
                }
            });
        }

        /**
         * Looks up the variant behind the row from its category and its offset after the header.
         */
        private void handleBindingServiceVariant(final ViewHolder viewHolder) {
            ServiceVariantSelectionView row = (ServiceVariantSelectionView) viewHolder.getView();

            int categoryIndex = mPositionToCategory.get(viewHolder.getAdapterPosition());
            int affectedCategoryPositionInAdapter = mCategoryIndexes.get(categoryIndex);
            int currentAdapterPosition = viewHolder.getAdapterPosition();

            // Row 4 under header 3 is variant 0 of that category.
            int positionForCategory = currentAdapterPosition - affectedCategoryPositionInAdapter - 1;

            final DiscountVariant variant = mCategories.get(categoryIndex).getServiceVariants().get(positionForCategory);

            if (mState == State.HAPPY_HOURS) {
                row.assignDiscount(variant, mDiscountsPerService.get(viewHolder.getAdapterPosition()), mSelected.get(viewHolder.getAdapterPosition()));
            } else {
                row.assignNotSelectable(variant, mSelected.get(viewHolder.getAdapterPosition()));
            }

            row.setServiceVariantSelectorListener(new ServiceVariantSelectionView.ServiceVariantSelectorListener() {
                @Override
                public void onCheckedChanged(boolean checked) {
                    // Only the selection changes; the row's discount pair stays as it was.
                    mSelected.set(viewHolder.getAdapterPosition(), checked);

                    // Updates the header's flag before the refresh, so both redrawn rows show
                    // consistent state.
                    checkCategoryState();

                    mServicesView.post(new Runnable() {
                        @Override
                        public void run() {
                            notifyItemChanged(viewHolder.getAdapterPosition());
                            // The header is redrawn because checkCategoryState may have changed
                            // its flag.
                            notifyItemChanged(affectedCategoryPositionInAdapter);
                        }
                    });

                    handleSelectedCount();
                }

                @Override
                public void onSelect() {
                    // Opens the single-variant editor; the result comes back to onActivityResult
                    // under the same row position.
                    getViewManager().onHappyHoursEditDuringSetupRequested(variant, mDiscountsPerService.get(viewHolder.getAdapterPosition()), viewHolder.getAdapterPosition());
                }

                // The header is selected only when every variant after it, up to the next header,
                // is selected. With no variants the loop does not run and the header counts as
                // selected.
                private void checkCategoryState() {
                    boolean allCategoryVariantsSelected = true;
                    // The last category runs to the list end; others stop before the next header.
                    int nextCategoryFirstServicePosition = categoryIndex == mCategoryIndexes.size() - 1
                            ? mSelected.size()
                            : mCategoryIndexes.get(categoryIndex + 1);


                    for (int index = affectedCategoryPositionInAdapter + 1; index <= nextCategoryFirstServicePosition - 1; ++index) {
                        allCategoryVariantsSelected = mSelected.get(index);
                        if (!allCategoryVariantsSelected) {
                            break;
                        }
                    }

                    if (mSelected.get(affectedCategoryPositionInAdapter) != allCategoryVariantsSelected) {
                        mSelected.set(affectedCategoryPositionInAdapter, allCategoryVariantsSelected);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            // Before any categories are loaded the list is empty.
            if (mCategories == null) {
                return 0;
            }

            // One header row per category plus one row per variant, which matches the lengths of
            // the lists built in initData.
            int result = mCategories.size();

            for (DiscountCategory category : mCategories) {
                result += category.getServiceVariants().size();
            }

            return result;
        }
    }

    /**
     * Holds the row view so onBindViewHolder can check its class and cast it.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        View mView;

        public ViewHolder(View itemView) {
            super(itemView);

            mView = itemView;
        }

        public View getView() {
            return mView;
        }

    }
}
