/*
 * Lets the user choose which service categories and variants a no-show protection fee applies to,
 * as step one of two. The fee type, cancel time, default percent and a working list of categories
 * arrive through the arguments bundle, and the server response's categories serve as the fallback
 * when a choice is undone. An expandable list, kept fully open, shows one row per category and one
 * per variant; ticking a row writes a new protection onto the working variants, and unticking
 * copies back the response's protection at the same index. Continue checks every fee against the
 * response's minimum before moving to step two. Back returns the edited list to the caller.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.response.business.pos.PosNoShowProtectionResponse;
import net.quamera.business.lib.data.business.FormattedPrice;
import net.quamera.business.lib.data.business.TimeDelta;
import net.quamera.business.lib.data.business.pos.PosNoShowProtection;
import net.quamera.business.lib.data.business.pos.PosNoShowProtectionFeeType;
import net.quamera.business.lib.data.business.pos.PosServiceCategoryWithPayment;
import net.quamera.business.lib.data.business.pos.PosServiceVariantWithPayments;
import net.quamera.business.lib.data.config.Currency;
import net.quamera.business.lib.utils.DoubleUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ServiceCategorySelectorView;
import net.quamera.business.views.ServiceVariantSelectionView;
import net.quamera.business.views.header.TwoTextHeaderView;

public class PosNoShowProtectionSelectServicesFragment extends BaseFragment {

    /**
     * Server settings, read from the "settings" argument; its categories must line up index for
     * index with mServiceCategories, because undo and error naming look variants up by the same
     * group and child positions.
     */
    private PosNoShowProtectionResponse mPosNoShowProtectionResponse;
    /**
     * Used only to format the too-small fee amounts in the validation error.
     */
    private Currency mCurrency;
    /**
     * The working copy that the checkboxes edit in place; it is handed on to step two or back to
     * the caller.
     */
    private ArrayList<PosServiceCategoryWithPayment> mServiceCategories;
    private PosNoShowProtectionFeeType mNoShowProtectionFeeType;
    /**
     * Default fee percent, written onto a variant when it is ticked, shown rounded in the title,
     * and used as the fallback when a row has no percent of its own.
     */
    private double mPercent;
    private TimeDelta mCancelTimeOption;
    private TwoTextHeaderView mHeader;
    private ExpandableListView mExpandableListView;
    private TextView mTitleView;
    private View mContinueButton;
    private ServicesCategoriesAdapter mServicesCategoriesAdapter;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 101) {
            getViewManager().onCloseWithResult(this, 101, null);
        } else if (requestCode == 248 && resultCode == Activity.RESULT_OK) {
            mServicesCategoriesAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The keys written here are the ones initData reads back, so a key must be renamed in both
     * places.
     */
    public static PosNoShowProtectionSelectServicesFragment newInstance(PosNoShowProtectionResponse posNoShowProtectionResponse, PosNoShowProtectionFeeType noShowProtectionFeeType, TimeDelta cancelTimeOption, double percent, ArrayList<PosServiceCategoryWithPayment> serviceCategories) {

        PosNoShowProtectionSelectServicesFragment fragment = new PosNoShowProtectionSelectServicesFragment();
        // Sets request code 246 with no target fragment.
        fragment.setTargetFragment(null, 246);

        Bundle args = new Bundle();
        args.putSerializable("settings", posNoShowProtectionResponse);
        args.putSerializable("type", noShowProtectionFeeType);
        args.putSerializable("cancel_time_option", cancelTimeOption);
        args.putDouble("percent", percent);
        args.putSerializable("service_categories", serviceCategories);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initData must run before confViews, because the adapter, the title and the listeners all
        // read the fields it fills.
        super.onCreateView(inflater, container, savedInstanceState);

        View rootView = inflater.inflate(
                R.layout.fragment_pos_no_show_protection_select_services, container, false);

        initData();
        findViews(rootView);
        confViews();

        return rootView;
    }

    private void initData() {
        mPosNoShowProtectionResponse = (PosNoShowProtectionResponse) getArguments().getSerializable("settings");
        mNoShowProtectionFeeType = (PosNoShowProtectionFeeType) getArguments().getSerializable("type");
        mCancelTimeOption = (TimeDelta) getArguments().getSerializable("cancel_time_option");
        mPercent = getArguments().getDouble("percent");
        mServiceCategories = (ArrayList<PosServiceCategoryWithPayment>) getArguments().getSerializable("service_categories");

        // Taken from the app config rather than the arguments.
        mCurrency = QuameraApplication.getConfig().getDefaultCurrency();
    }

    private void findViews(final View rootView) {
        mHeader = (TwoTextHeaderView) rootView.findViewById(R.id.header);
        mTitleView = (TextView) rootView.findViewById(R.id.title);
        mExpandableListView = (ExpandableListView) rootView.findViewById(R.id.listView);
        mContinueButton = rootView.findViewById(R.id.continueButton);
    }

    private void confViews() {
        // Fills the format string with 1 and 2, marking this screen as the first of two steps.
        mHeader.setSmallText(String.format(getContextString(R.string.stepXofX), 1, 2));
        mHeader.setOnHeaderStatusListener(new TwoTextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // Going back from the header takes the same path as the system back button, so
                // edits are returned either way.
                saveChangesAndGoBack();
            }

            @Override
            public void onRightObjClicked() {
                // do nothing
            }
        });

        // Returning true consumes the group click, so groups can't collapse; together with the
        // expandGroup loop below, every variant stays visible.
        mExpandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                return true;
            }
        });

        mServicesCategoriesAdapter = new ServicesCategoriesAdapter();
        mExpandableListView.setAdapter(mServicesCategoriesAdapter);
        for (int i = 0; i < mServicesCategoriesAdapter.getGroupCount(); i++) {
            mExpandableListView.expandGroup(i);
        }

        // The percent is rounded for the title, so 12.5 shows as "13%". Any fee type other than
        // CANCELLATION_FEE uses the prepayment text.
        if (PosNoShowProtectionFeeType.CANCELLATION_FEE.equals(mNoShowProtectionFeeType)) {
            mTitleView.setText(String.format(getContextString(R.string.pos_no_show_protection_apply_cancellation_fee_services), Math.round(mPercent) + "%"));
        } else {
            mTitleView.setText(String.format(getContextString(R.string.pos_no_show_protection_apply_prepayment_services), Math.round(mPercent) + "%"));
        }

        mContinueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Step two opens only when no chosen fee falls below the minimum; otherwise
                // validateMinimalAmount has already shown the error.
                if(validateMinimalAmount()) {
                    getViewManager().onPosNoShowProtectionStep2Requested(mPosNoShowProtectionResponse, mNoShowProtectionFeeType,
                            mCancelTimeOption, mServiceCategories);
                }
            }
        });
    }

    /**
     * The edited categories go back with RESULT_CANCELED under the same "service_categories" key
     * that newInstance uses, so the caller can keep the edits even though the flow was not
     * finished.
     */
    private void saveChangesAndGoBack() {
        Intent intent = new Intent();
        intent.putExtra("service_categories", mServiceCategories);
        getViewManager().onCloseWithResult(this, Activity.RESULT_CANCELED, intent);
    }

    @Override
    public boolean onBackRequested() {
        saveChangesAndGoBack();
        return false;
    }

    /**
     * Returns the custom percentage shared by all variants of the category, or null if they differ.
     */
    private Double getPercentForCategory(int position) {
        // A variant counts toward the shared percent only when its protection exists, has a
        // percentage, reports isNotOriginal, and matches the current fee type; any other variant
        // contributes null. Example: custom 20 and 20 give 20, 20 and an untouched variant give
        // null, and all untouched give null. An empty category also returns null.
        Double percentage = null;
        for (int i = 0; i < mServiceCategories.get(position).getServiceVariants().size(); i++) {
            Double percentageNext = null;
            if (((PosServiceVariantWithPayments) mServiceCategories.get(position).getServiceVariants().get(i)).getNoShowProtection() != null
                    && ((PosServiceVariantWithPayments) mServiceCategories.get(position).getServiceVariants().get(i)).getNoShowProtection().getPercentage() != null
                    && ((PosServiceVariantWithPayments) mServiceCategories.get(position).getServiceVariants().get(i)).getNoShowProtection().isNotOriginal()
                    && mNoShowProtectionFeeType.equals(((PosServiceVariantWithPayments) mServiceCategories.get(position).getServiceVariants().get(i)).getNoShowProtection().getType())) {
                percentageNext = ((PosServiceVariantWithPayments) mServiceCategories.get(position).getServiceVariants().get(i)).getNoShowProtection().getPercentage();
            }
            // The first variant only seeds the value; each later one must equal the previous one,
            // or the loop stops with null at the first difference.
            if (i > 0 && !DoubleUtils.areDoublesEqual(percentage, percentageNext)) {
                return null;
            }
            percentage = percentageNext;
        }
        return percentage;
    }

    private boolean validateMinimalAmount() {
        String errorMessage;
        boolean validated = true;
        // With no minimum in the response, every selection passes.
        FormattedPrice minimalPayByAppPayment = mPosNoShowProtectionResponse.getMinimalPayByAppPayment();

        if (minimalPayByAppPayment == null) {
            return true;
        }
        // Each offending variant adds a line after this header, split with "<br>", so the toast
        // lists all of them at once.
        errorMessage = String.format(getContextString(R.string.pos_no_show_protection_minimal_amount_error), mPosNoShowProtectionResponse.getMinimalPayByAppPayment().getFormattedAmount());
        for (int i = 0; i < mServiceCategories.size(); i++) {
            for (int j = 0; j < mServiceCategories.get(i).getServiceVariants().size(); j++) {
                // Variants with no protection or no percentage are skipped, as are variants
                // without a price.
                if (((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection() != null && ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() != null) {
                    FormattedPrice formattedPrice = ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getFormattedPrice();
                    if (formattedPrice != null) {
                        double price = formattedPrice.getAmount();
                        // The fee is the price times the percent over 100; for example, a price of
                        // 50 at 10% gives 5, which fails against a minimum of 10.
                        double paymentPrice = price * ((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() / 100.0;
                        // A zero percent is never flagged, so variants set to no fee pass whatever
                        // their price.
                        if (((PosServiceVariantWithPayments) mServiceCategories.get(i).getServiceVariants().get(j)).getNoShowProtection().getPercentage() > 0 && (paymentPrice < mPosNoShowProtectionResponse.getMinimalPayByAppPayment().getAmount())) {
                            // The name comes from the response's variant at the same i and j, not
                            // from the working list.
                            errorMessage += "<br>" + ((PosServiceVariantWithPayments) ((PosServiceCategoryWithPayment) mPosNoShowProtectionResponse.getServiceCategories().get(i)).getServiceVariants().get(j)).getName() + " - " + mCurrency.parseDouble(paymentPrice, false);
                            validated = false;
                        }
                    }
                }
            }
        }
        if (!validated) {
            UiUtils.showErrorToast(getContextActivity(), errorMessage);
        }
        return validated;
    }

    private class ServicesCategoriesAdapter extends BaseExpandableListAdapter {

        /**
         * A null working list gives an empty list instead of an exception in getChildrenCount.
         */
        @Override
        public int getGroupCount() {
            if (mServiceCategories == null) {
                return 0;
            } else {
                return mServiceCategories.size();
            }
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            if (mServiceCategories == null) {
                return 0;
            } else {
                return mServiceCategories.get(groupPosition).getServiceVariants().size();
            }
        }

        @Override
        public PosServiceCategoryWithPayment getGroup(int groupPosition) {
            return mServiceCategories.get(groupPosition);
        }

        @Override
        public PosServiceVariantWithPayments getChild(int groupPosition, int childPosition) {
            return (PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            ServiceCategorySelectorView categorySelectorView;
            if (convertView != null) {
                categorySelectorView = (ServiceCategorySelectorView) convertView;
            } else {
                // Recycled rows are reused when the list passes one in; otherwise a new row is
                // built.
                categorySelectorView = new ServiceCategorySelectorView(getContextActivity());
            }
            // The category row shows the shared custom percent, or null when its variants differ
            // or have none.
            categorySelectorView.assign(getGroup(groupPosition).getCategoryName(), getPercentForCategory(groupPosition));

            // A new listener is set on each bind, so a recycled row always acts on the position it
            // now shows.
            categorySelectorView.setServiceCategorySelectorListener(new ServiceCategorySelectorView.ServiceCategorySelectorListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // Ticking overwrites every variant in the category with the default percent
                    // and fee type, discarding any per-variant custom value.
                    if (isChecked) {
                        for (int j = 0; j < mServiceCategories.get(groupPosition).getServiceVariants().size(); j++) {
                            ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(j)).setNoShowProtection(new PosNoShowProtection(Double.valueOf(mPercent), mNoShowProtectionFeeType, true));
                        }
                    } else {
                        for (int j = 0; j < mServiceCategories.get(groupPosition).getServiceVariants().size(); j++) {
                            // Unticking restores each variant from the response at the same
                            // position, as a copy built with false, or clears it when the response
                            // had no protection.
                            PosNoShowProtection posNoShowProtection = ((PosServiceVariantWithPayments) ((PosServiceCategoryWithPayment) mPosNoShowProtectionResponse.getServiceCategories().get(groupPosition)).getServiceVariants().get(j)).getNoShowProtection();
                            if (posNoShowProtection != null) {
                                ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(j)).setNoShowProtection(new PosNoShowProtection(posNoShowProtection, false));
                            } else {
                                ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(j)).setNoShowProtection(null);
                            }
                        }
                    }
                    // Redraws all rows, so variant rows and the shared percent on the category row
                    // update together.
                    mServicesCategoriesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSelect() {
                    // The custom screen opens with the category's shared percent, or with the
                    // default when variants differ; it receives every variant of the category.
                    Double percent = getPercentForCategory(groupPosition);
                    if (percent == null) {
                        percent = mPercent;
                    }

                    getViewManager().onPosNoShowProtectionCustomRequested(mNoShowProtectionFeeType, percent,
                            getGroup(groupPosition).getCategoryName(), getGroup(groupPosition).getServiceVariants());
                }
            });
            return categorySelectorView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            ServiceVariantSelectionView serviceVariantSelectionView;
            if (convertView != null) {
                serviceVariantSelectionView = (ServiceVariantSelectionView) convertView;
            } else {
                serviceVariantSelectionView = new ServiceVariantSelectionView(getContextActivity());
            }

            // A variant counts as changed only when it has a protection that reports
            // isNotOriginal.
            boolean changed = (getChild(groupPosition, childPosition).getNoShowProtection() != null && getChild(groupPosition, childPosition).getNoShowProtection().isNotOriginal());
            serviceVariantSelectionView.assignNoShowProtectionFee(mNoShowProtectionFeeType, getChild(groupPosition, childPosition), changed);
            serviceVariantSelectionView.setServiceVariantSelectorListener(new ServiceVariantSelectionView.ServiceVariantSelectorListener() {
                @Override
                public void onCheckedChanged(boolean isChecked) {
                    // Same rules as the category checkbox, applied to one variant: the default
                    // percent when ticked, the response's protection copied back or null when
                    // unticked.
                    if (isChecked) {
                        ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(childPosition)).setNoShowProtection(new PosNoShowProtection(Double.valueOf(mPercent), mNoShowProtectionFeeType, true));
                    } else {
                        PosNoShowProtection posNoShowProtection = ((PosServiceVariantWithPayments) ((PosServiceCategoryWithPayment) mPosNoShowProtectionResponse.getServiceCategories().get(groupPosition)).getServiceVariants().get(childPosition)).getNoShowProtection();
                        if (posNoShowProtection != null) {
                            ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(childPosition)).setNoShowProtection(new PosNoShowProtection(posNoShowProtection, false));
                        } else {
                            ((PosServiceVariantWithPayments) mServiceCategories.get(groupPosition).getServiceVariants().get(childPosition)).setNoShowProtection(null);
                        }
                    }
                    // Redraws everything, since changing one variant can change its category's
                    // shared percent.
                    mServicesCategoriesAdapter.notifyDataSetChanged();
                }

                @Override
                public void onSelect() {
                    // The variant's own percentage is used when it has one; otherwise the default.
                    Double percent = mPercent;
                    if (getChild(groupPosition, childPosition).getNoShowProtection() != null && getChild(groupPosition, childPosition).getNoShowProtection().getPercentage() != null) {
                        percent = getChild(groupPosition, childPosition).getNoShowProtection().getPercentage();
                    }
                    // The custom screen takes a list, so the single variant is wrapped in a
                    // one-item list.
                    ArrayList<PosServiceVariantWithPayments> posServiceVariants = new ArrayList<>();
                    posServiceVariants.add(getChild(groupPosition, childPosition));
                    getViewManager().onPosNoShowProtectionCustomRequested(mNoShowProtectionFeeType, percent,
                            getChild(groupPosition, childPosition).getName(), posServiceVariants);
                }
            });

            return serviceVariantSelectionView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Child rows are not selectable; their views handle input through the listener set
            // above.
            return false;
        }
    }
}
