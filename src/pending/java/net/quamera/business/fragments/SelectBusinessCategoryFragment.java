/*
 * Loads a business's categories, lets the user tick which ones apply and choose a primary one, and
 * saves both, either as an onboarding step or as an edit. Loading is a chain: onCreateView
 * requests business details, that reply sets mPrimaryCategoryId and requests categories, and the
 * categories reply builds and fills the CategoriesAdapter. Each tick re-derives the continue
 * button and the primary category. Saving sends the ticked ids and the primary id, and the reply
 * either moves onboarding on or closes with result -1. The during_setup argument and the config's
 * multi-category flag, kept on the binding, choose the request, adapter options and next screen.
 */
package net.quamera.business.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.CategoriesAdapter;
import net.quamera.business.databinding.FragmentSelectBusinessCategoryBinding;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetBusinessCategoriesRequest;
import net.quamera.business.lib.connection.request.business.GetBusinessDetailsRequest;
import net.quamera.business.lib.connection.request.business.GetCategoriesRequest;
import net.quamera.business.lib.connection.request.business.UpdateBusinessDetailsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.GetBusinessDetailsResponse;
import net.quamera.business.lib.connection.response.business.GetCategoriesResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.BusinessDetailsParams;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ValuePickerView;
import net.quamera.business.views.header.OnBoardingHeaderView;
import net.quamera.business.views.header.TextHeaderView;

public class SelectBusinessCategoryFragment extends BaseFragment {

    /**
     * Created only when the categories reply arrives, so it is null until then; the methods that
     * read it assume that reply has been handled.
     */
    private CategoriesAdapter mCategoriesAdapter;
    /**
     * Full list from the last categories reply. It fills the adapter and maps the saved ids back
     * to Category objects after an update.
     */
    private List<Category> mAvailableCategories;

    /**
     * Boxed primary category id. It is set from the stored business details, from the picker, or
     * by updatePrimaryCategoryState, which sets it to 0 when nothing is ticked.
     */
    private Integer mPrimaryCategoryId;

    private FragmentSelectBusinessCategoryBinding mBinding;

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            getViewManager().onCloseWithResult(SelectBusinessCategoryFragment.this, 0, null);
        }

        @Override
        public void onRightObjClicked() {
            // Saving is refused with an error toast while no category is ticked.
            if (mCategoriesAdapter.getCategoriesIdx() != null && mCategoriesAdapter.getCategoriesIdx().size() != 0) {
                requestCategoriesUpdate();
            } else {
                UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.select_business_categories_error));
            }
        }
    };

    private View.OnClickListener mOnPrimaryCategoryTextViewClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Keeps the text view in its selected state while the picker is open; onActivityResult
            // clears it for request code 80 whatever the outcome.
            mBinding.primaryCategoryTextView.setSelected(true);

            ArrayList<Category> categories = mCategoriesAdapter.getSelectedCategories();
            List<ValuePickerView.ValuePickerData> pickerData = new ArrayList<>();
            Category selectedCategory = null;
            // Only ticked categories are offered. The one whose id equals mPrimaryCategoryId
            // becomes the preselected entry; if the primary is not ticked, nothing is preselected.
            for (int i = 0; i < categories.size(); i++) {
                Category category = categories.get(i);
                if (category.getId().equals(mPrimaryCategoryId)) {
                    selectedCategory = category;
                }

                pickerData.add(new ValuePickerView.ValuePickerData(category.getName(), category));
            }

            onPickerRequested(80, getContextString(R.string.select_business_categories_primary_title), pickerData, selectedCategory, null);
        }
    };

    private CategoriesAdapter.OnCategoryCheckChangedListener mOnCategoryCheckChangedListener = new CategoriesAdapter.OnCategoryCheckChangedListener() {
        @Override
        public void onCheckedChanged(View view, boolean isChecked) {
            // Both derived states are recomputed on every toggle, so unticking the current primary
            // moves the primary to another ticked category.
            updateContinueButton();
            updatePrimaryCategoryState();
        }
    };

    private RequestResultListener mUpdateBusinessDetailsResultListener = new RequestResultListener() {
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
                            GetBusinessDetailsResponse bookingReply = ((GetBusinessDetailsResponse) response);
                            BusinessDetails businessDetails = bookingReply.getBusinessDetails();

                            // The saved details and staffer replace the stored copies held by
                            // QuameraApplication.
                            QuameraApplication.setBusinessDetails(businessDetails);
                            QuameraApplication.setCurrentStaffer(bookingReply.getCurrentStaffer());
                            // Runs before the branch below and searches the adapter's ticked
                            // categories, so the stored internal name follows the primary id the
                            // server returned.
                            setPrimaryCategoryNameInProperties(businessDetails.getPrimaryCategoryId());

                            if (mBinding.getDuringSetup()) {
                                if (mBinding.getMultiCategories()) {
                                    FirebaseUtils.reportOnBoardingCategoriesChosen();
                                } else {
                                    FirebaseUtils.reportOnBoardingMainCategoryChosen();
                                }

                                // Rebuilds the ticked list from the ids the server saved, in the
                                // order of mAvailableCategories. A saved id with no matching
                                // available category is dropped.
                                List<Integer> selectedIds = businessDetails.getCategoriesIds();
                                ArrayList<Category> newSelectedCategories = new ArrayList<>();
                                for (Category category : mAvailableCategories) {
                                    for (Integer selectedId : selectedIds) {
                                        if (category.getId().equals(selectedId)) {
                                            newSelectedCategories.add(category);
                                            break;
                                        }
                                    }
                                }

                                // With two or more saved categories, onboarding continues to the
                                // primary-category screen with that list and the saved primary id.
                                // With exactly one, for example only id 7, it goes straight to
                                // services.
                                if (newSelectedCategories.size() > 1) {
                                    getViewManager().onSelectBusinessPrimaryCategoryRequested(newSelectedCategories, businessDetails.getPrimaryCategoryId());
                                } else {
                                    getViewManager().onServicesRequested(true);
                                }
                            } else {
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                getViewManager().onCloseWithResult(SelectBusinessCategoryFragment.this, -1, null);
                            }

                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mCategoriesRequestResultListener = new RequestResultListener() {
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
                            GetCategoriesResponse categoriesReply = ((GetCategoriesResponse) response);
                            mAvailableCategories = categoriesReply.getCategories();

                            // Ticked ids come from the business details stored by the previous
                            // reply. A null list becomes an empty one, so the adapter starts with
                            // nothing ticked.
                            List<Integer> selectedCategoriesIds = QuameraApplication.getBusinessDetails(getContextActivity()).getCategoriesIds();
                            selectedCategoriesIds = selectedCategoriesIds == null ? new ArrayList<Integer>() : selectedCategoriesIds;

                            // The adapter starts with an empty list and is filled in
                            // updateCategories. The two flags work out as: onboarding with
                            // multi-categories gives true, true; onboarding without gives false,
                            // true; editing with multi-categories gives true, false; editing
                            // without gives true, true.
                            mCategoriesAdapter = new CategoriesAdapter(getContextActivity(), new ArrayList<Category>(), selectedCategoriesIds, !mBinding.getDuringSetup() || mBinding.getMultiCategories(), mBinding.getDuringSetup() || !mBinding.getMultiCategories());
                            mCategoriesAdapter.setOnCategoryCheckChangedListener(mOnCategoryCheckChangedListener);
                            updateContinueButton();
                            mBinding.selectBusinessCategoryListView.setAdapter(mCategoriesAdapter);
                            // The primary state is computed before updateCategories fills the
                            // list, and updateCategories then shows the primary name. Because this
                            // already runs on the UI thread, updateCategories' runOnUiThread body
                            // runs at once.
                            updatePrimaryCategoryState();
                            updateCategories();
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mGetBusinessDetailsResponse = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            // Without business details there is nothing to edit, so the screen
                            // closes after the error toast.
                            UiUtils.showToastFromException(getContextActivity(), response);
                            hideProgressDialog();
                            getViewManager().onClose();
                        } else {
                            GetBusinessDetailsResponse bookingReply = ((GetBusinessDetailsResponse) response);
                            QuameraApplication.setBusinessDetails(bookingReply.getBusinessDetails());
                            QuameraApplication.setCurrentStaffer(bookingReply.getCurrentStaffer());

                            mPrimaryCategoryId = QuameraApplication.getBusinessDetails(getContextActivity()).getPrimaryCategoryId();
                            // The progress dialog stays up here: requestCategories shows it again,
                            // and the categories reply hides it.
                            requestCategories();
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };

    public static SelectBusinessCategoryFragment newInstance(boolean duringSetup) {
        SelectBusinessCategoryFragment fragment = new SelectBusinessCategoryFragment();
        fragment.setTargetFragment(null, 12);

        Bundle args = new Bundle();
        args.putBoolean("during_setup", duringSetup);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_business_category, container, false);

        init();
        requestBusinessDetails();

        return mBinding.getRoot();
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Both flags are kept on the binding, where the layout and every later branch in this
        // class read them.
        mBinding.setDuringSetup(getArguments().getBoolean("during_setup", false));
        Config config = QuameraApplication.getConfig();
        mBinding.setMultiCategories(config.isBusinessesMultiCategories());
    }

    private void confViews() {
        mBinding.header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mBinding.onboardingHeader.setOnBoardingHeaderListener(new OnBoardingHeaderView.OnBoardingHeaderListener() {
            @Override
            public void onBackClicked() {
                getViewManager().onClose();
            }
        });
        // Marks this screen as step 3 in the onboarding header.
        mBinding.onboardingHeader.setStep(3);
        mBinding.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks the adapter for null because the button can be pressed before the
                // categories reply has created it.
                if (mCategoriesAdapter != null && mCategoriesAdapter.getCategoriesIdx() != null && mCategoriesAdapter.getCategoriesIdx().size() != 0) {
                    requestCategoriesUpdate();
                } else {
                    UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.select_business_categories_error));
                }
            }
        });

        mBinding.primaryCategoryTextView.setOnClickListener(mOnPrimaryCategoryTextViewClickedListener);
    }

    private void requestCategories() {
        showProgressDialog();
        // Onboarding reads the general category list, while editing reads this business's
        // categories by its id. Both replies go to mCategoriesRequestResultListener.
        QuameraApplication.getConnectionHandlerAsync().addRequest(mBinding.getDuringSetup() ?
                QuameraApplication.getRetrofit().create(GetCategoriesRequest.class).get(1, 1000)
                : QuameraApplication.getRetrofit().create(GetBusinessCategoriesRequest.class).get(QuameraApplication.getBusinessId(), 1, 1000), mCategoriesRequestResultListener);
    }

    private void requestBusinessDetails() {
        showProgressDialog();
        GetBusinessDetailsRequest request = QuameraApplication.getRetrofit().create(GetBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(QuameraApplication.getBusinessId()), mGetBusinessDetailsResponse);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 80:
                if (resultCode == -1) {
                    // The picker returns the chosen Category and only its id is kept.
                    // updatePrimaryCategoryState then checks that id against the ticked ids.
                    mPrimaryCategoryId = ((Category) data.getSerializableExtra("selected_object")).getId();
                    updatePrimaryCategoryState();
                }
                mBinding.primaryCategoryTextView.setSelected(false);
                break;
        }
    }

    private void updateCategories() {
        getContextActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mCategoriesAdapter.setCategories(mAvailableCategories);
                // The name is shown only when the primary id is found among the adapter's
                // categories.
                if (mPrimaryCategoryId != null) {
                    Category primaryCategory = mCategoriesAdapter.getCategoryById(mPrimaryCategoryId);
                    if (primaryCategory != null) {
                        mBinding.primaryCategoryTextView.setText(primaryCategory.getName());
                    }
                }
            }
        });
    }

    private void requestCategoriesUpdate() {
        BusinessDetailsParams.Builder params = new BusinessDetailsParams.Builder(QuameraApplication.getBusinessId());
        params.categories(mCategoriesAdapter.getCategoriesIdx());
        // A primary id of 0, set when nothing is ticked, is left out of the request; only a
        // positive id is sent.
        if (mPrimaryCategoryId > 0) {
            params.primaryCategoryId(mPrimaryCategoryId);
        }

        showProgressDialog();

        UpdateBusinessDetailsRequest updateRequest = QuameraApplication.getRetrofit(false).create(UpdateBusinessDetailsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(updateRequest.put(QuameraApplication.getBusinessId(), params.build()), mUpdateBusinessDetailsResultListener);
    }

    private void updateContinueButton() {
        // Enabled only when at least one category is ticked; a null id list counts as none.
        mBinding.continueButton.setEnabled(mCategoriesAdapter.getCategoriesIdx() != null && mCategoriesAdapter.getCategoriesIdx().size() > 0);
    }

    private void updatePrimaryCategoryState() {
        // With nothing ticked, the primary resets to 0, its text is cleared, the picker is
        // unhooked and the header save is disabled.
        if (mCategoriesAdapter.getCategoriesIdx().size() == 0) {
            mPrimaryCategoryId = 0;
            mBinding.primaryCategoryTextView.setText("");
            mBinding.primaryCategoryTextView.setOnClickListener(null);

            mBinding.header.setRightObjectEnabled(false);
        } else {

            // During onboarding the primary just follows the first ticked category; the text view
            // and header are not touched in this branch.
            if (mBinding.getDuringSetup()) {
                mPrimaryCategoryId = mCategoriesAdapter.getFirstSelectedCategoryId();
            } else {
                // When editing, the current primary is kept if it is still ticked, otherwise the
                // first ticked id is used. For example, ticked [4, 9] with primary 7 gives 4, and
                // with primary 9 keeps 9.
                if (!mCategoriesAdapter.getCategoriesIdx().contains(mPrimaryCategoryId)) {
                    mPrimaryCategoryId = (Integer) mCategoriesAdapter.getCategoriesIdx().get(0);
                }

                Category primaryCategory = mCategoriesAdapter.getCategoryById(mPrimaryCategoryId);
                if (primaryCategory != null) {
                    mBinding.primaryCategoryTextView.setText(primaryCategory.getName());
                    mBinding.primaryCategoryTextView.setOnClickListener(mOnPrimaryCategoryTextViewClickedListener);
                }

                mBinding.header.setRightObjectEnabled(true);
            }
        }
    }

    private void setPrimaryCategoryNameInProperties(Integer selectedCategory) {
        // Cleared first, so a primary id that matches no ticked category leaves no earlier name
        // behind.
        QuameraApplication.getAppPreferences().setPrimaryCategoryInternalName("");

        for (Category c : mCategoriesAdapter.getSelectedCategories()) {
            if (c.getId() != null && c.getId().equals(selectedCategory)) {
                QuameraApplication.getAppPreferences().setPrimaryCategoryInternalName(c.getInternalName());
                break;
            }
        }
    }

    @Override
    public boolean onBackRequested() {
        // Back closes with result 0, the same result the header's left action sends.
        getViewManager().onCloseWithResult(this, 0, null);

        return false;
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        // The overlay is shown only during onboarding.
        return mBinding.getDuringSetup();
    }
}
