/*
 * Lets the user pick categories and write a description for a portfolio photo, then either uploads
 * a new local photo file or updates an existing business image. Factory methods pack the inputs
 * into arguments, and onCreateView unpacks them into fields and one selectable entry per category
 * before building the views. Checkbox changes in the list update that shared selection list and
 * enable or disable the save button. A save click gathers the selected category ids and starts an
 * upload or an update request. Each request's result listener waits three seconds, hides the
 * progress dialog, then reports an error or closes or moves on to sharing. A collapsing app bar
 * cross-fades the photo header with the toolbar.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.SimpleRecyclerAdapter;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.request.business.UpdateBusinessImageRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.CreateBusinessImageResponse;
import net.quamera.business.lib.data.business.BusinessImage;
import net.quamera.business.lib.data.business.BusinessImages;
import net.quamera.business.lib.data.business.ImageCategory;
import net.quamera.business.lib.data.cust.Category;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.receivers.LocalAlarmsReceiver;
import net.quamera.business.utils.SegmentHelper;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.PortfolioPhotoEditHeaderView;
import net.quamera.business.views.ProximaCheckBox;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MultipartBody;

public class PortfolioPhotoEditFragment extends BusinessImagesBaseFragment {
    /**
     * One entry per category passed in the arguments, in the same order. Checkbox tags hold an
     * index into this list, and both the save click and checkSaveButtonState read its selection
     * flags.
     */
    private List<CategoryWithSelection> mCategoriesWithSelection;
    private RecyclerView mRecyclerView;
    private TextHeaderView mTextHeaderView;
    private ProximaView mSaveButton;
    private ImageView mPhotoView;
    private View mBackIconWhite, mHeaderTitleWhiteView, mTopShadow;
    private PortfolioPhotoEditAdapter mPortfolioPhotoEditAdapter;
    /**
     * Local file path of a new photo. A non-empty value makes the save click take the upload
     * branch.
     */
    private String mPhotoToUploadUrl;
    private Integer mPhotoSource;
    /**
     * Non-null only when editing an existing image. It supplies the starting description, the
     * preselected categories, the photo URL and the image id for the update request.
     */
    private BusinessImage mBusinessImage;
    /**
     * Kept current by the header view's description listener and sent with either request.
     */
    private String mDescription;
    private PortfolioFragment.Mode mMode;
    private Class<? extends Fragment> mFragmentToGoBackClass;
    private AppBarLayout mAppBarLayout;
    private SegmentHelper.EventShareItemWayOfAdding mEventShareItemWayOfAdding;

    /**
     * Builds the fragment for a new photo. No business_image argument is stored, so mBusinessImage
     * stays null and the photo is loaded from the local path. The categories list is cast to
     * Serializable, so the caller must pass a serializable list implementation or the cast throws.
     */
    public static PortfolioPhotoEditFragment newInstanceForNew(String photoToUploadUrl,
                                                               List<Category> categories, Integer photoSource,
                                                               PortfolioFragment.Mode mode,
                                                               Class<? extends Fragment> fragmentToGoBackClass,
                                                               SegmentHelper.EventShareItemWayOfAdding eventShareItemWayOfAdding) {
        PortfolioPhotoEditFragment portfolioPhotoEditFragment = new PortfolioPhotoEditFragment();
        portfolioPhotoEditFragment.setTargetFragment(null, 265);
        Bundle args = new Bundle();
        args.putString("photo_to_upload_url", photoToUploadUrl);
        args.putSerializable("categories", (Serializable) categories);
        args.putSerializable("photo_source", photoSource);
        args.putSerializable("mode", mode);
        args.putSerializable("fragment_to_go_back_class", fragmentToGoBackClass);
        args.putSerializable("event_share_item_way_of_adding", eventShareItemWayOfAdding);
        portfolioPhotoEditFragment.setArguments(args);
        return portfolioPhotoEditFragment;
    }

    /**
     * Builds the fragment for editing an existing image. No upload path is stored, so the save
     * click takes the update branch when the image has an id.
     */
    public static PortfolioPhotoEditFragment newInstance(BusinessImage businessImage, List<Category> categories) {
        PortfolioPhotoEditFragment portfolioPhotoEditFragment = new PortfolioPhotoEditFragment();
        portfolioPhotoEditFragment.setTargetFragment(null, 265);
        Bundle args = new Bundle();
        args.putSerializable("business_image", businessImage);
        args.putSerializable("categories", (Serializable) categories);
        portfolioPhotoEditFragment.setArguments(args);
        return portfolioPhotoEditFragment;
    }

    /**
     * Puts back the ADJUST_PAN input mode, because onCreateView switched the window to
     * ADJUST_RESIZE. Then it reports RESULT_CANCELED to the view manager.
     */
    @Override
    public boolean onBackRequested() {
        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        super.onBackRequested();
        getViewManager().onCloseWithResult(PortfolioPhotoEditFragment.this, Activity.RESULT_CANCELED, null);
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // initData must run before confViews, because the adapter and the save button state are
        // built from the list it fills. findViews must run first so confViews has views to
        // configure.
        View view = inflater.inflate(R.layout.fragment_portfolio_photo_edit, container, false);
        initData();
        findViews(view);
        confViews();
        getViewManager().onSetDownMenuVisibility(View.GONE);

        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        return view;
    }

    /**
     * Reads every argument. Keys that a factory did not set come back null, which selects
     * new-photo or edit behaviour elsewhere.
     */
    private void initData() {
        mPhotoToUploadUrl = getArguments().getString("photo_to_upload_url");
        mPhotoSource = (Integer) getArguments().getSerializable("photo_source");
        mBusinessImage = (BusinessImage) getArguments().getSerializable("business_image");
        mMode = (PortfolioFragment.Mode) getArguments().getSerializable("mode");
        mFragmentToGoBackClass = (Class<? extends Fragment>) getArguments().getSerializable("fragment_to_go_back_class");
        mEventShareItemWayOfAdding = (SegmentHelper.EventShareItemWayOfAdding) getArguments().getSerializable("event_share_item_way_of_adding");

        if (mBusinessImage != null) {
            mDescription = mBusinessImage.getDescription();
        }

        mCategoriesWithSelection = new ArrayList<>();
        List<Category> categories = (List<Category>) getArguments().getSerializable("categories");

        if (categories != null && !categories.isEmpty()) {
            for (Category category : categories) {
                // A category starts selected only when it has an id and the edited image's
                // category ids contain it. For example, categories A (id 3) and B (id 7) with
                // image categories [7] give A unselected and B selected. A new photo starts with
                // nothing selected.
                mCategoriesWithSelection.add(new CategoryWithSelection(category, category.getId() != null && mBusinessImage != null && mBusinessImage.getCategories() != null && mBusinessImage.getCategories().contains(category.getId())));
            }
        }
        // With exactly one category it is selected automatically, so save is enabled while
        // onBindItem hides the lone checkbox.
        if (mCategoriesWithSelection.size() == 1) {
            mCategoriesWithSelection.get(0).setSelected(true);
        }
    }

    private void findViews(View view) {
        mTextHeaderView = (TextHeaderView) view.findViewById(R.id.portfolioAddHeader);
        mRecyclerView = (RecyclerView) view.findViewById(R.id.portfolioAddRecyclerView);
        mSaveButton = (ProximaView) view.findViewById(R.id.portfolioAddSaveButton);
        mAppBarLayout = (AppBarLayout) view.findViewById(R.id.appBarLayout);
        mPhotoView = (ImageView) view.findViewById(R.id.photoImageView);
        mBackIconWhite = view.findViewById(R.id.backIconWhite);
        mHeaderTitleWhiteView = view.findViewById(R.id.headerTitleWhiteView);
        mTopShadow = view.findViewById(R.id.topShadow);
    }

    private void confViews() {
        mTextHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mPortfolioPhotoEditAdapter = new PortfolioPhotoEditAdapter();
        mPortfolioPhotoEditAdapter.setItems(mCategoriesWithSelection);
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        mRecyclerView.setAdapter(mPortfolioPhotoEditAdapter);
        mSaveButton.setOnClickListener(mOnClickListener);
        // Runs after the list is filled so the button starts in the right state, for example
        // disabled for a new photo with several categories.
        checkSaveButtonState();
        if (mBusinessImage != null) {
            mTextHeaderView.setTitle(R.string.portfolio_edit_description);
            mSaveButton.setText(R.string.save);
        }
        mAppBarLayout.addOnOffsetChangedListener(mOnOffsetChangedListener);
        // Drops any cached copy of this URL so the photo is loaded fresh rather than shown from
        // Picasso's cache.
        Picasso.get().invalidate(getPhotoUrl());
        Picasso.get().load(getPhotoUrl()).into(mPhotoView);
        // This check comes after the edit-mode text, so in SHARE_CHOOSER mode the continue label
        // replaces the save label.
        if (PortfolioFragment.Mode.SHARE_CHOOSER.equals(mMode)) {
            mSaveButton.setText(R.string.outbound_invitations_add_photo_continue);
        }
    }

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            // Closes without a result and restores the pan input mode first, the same way
            // onBackRequested does.
            getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
            getViewManager().onClose();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Category ids are collected in list order. With none selected nothing is sent, which
            // matches the save button being disabled in that state.
            if (v.getId() == mSaveButton.getId()) {
                List<Integer> categories = new ArrayList<>();
                for (CategoryWithSelection categoryWithSelection : mCategoriesWithSelection) {
                    if (categoryWithSelection.isSelected()) {
                        categories.add(categoryWithSelection.getCategory().getId());
                    }
                }
                if (!categories.isEmpty()) {
                    // A non-empty local path takes priority over editing, and only an image with a
                    // non-null id can be updated.
                    if (!StringUtils.isNullOrEmpty(mPhotoToUploadUrl)) {
                        // The watermark notification is scheduled on the first new-photo upload
                        // only, and the application flag is set before scheduling.
                        if (!QuameraApplication.wasWatermarkNewPhotoPushScheduled()) {
                            QuameraApplication.setWatermarkNewPhotoPushScheduled();
                            LocalAlarmsReceiver.scheduleWatermarkNewPhotoNotification(getContextActivity());
                        }
                        File file = new File(mPhotoToUploadUrl);
                        // Uploads through the inherited requestImageUpload, passing 0 and
                        // INSPIRATION, with the results delivered to mRequestResultListener.
                        requestImageUpload(file, 0, ImageCategory.INSPIRATION, mDescription, categories, mRequestResultListener);
                    } else if (mBusinessImage != null && mBusinessImage.getImageId() != null) {
                        requestImageUpdate(mBusinessImage.getImageId(), mDescription, categories);
                    }
                }
            }
        }
    };
    private RequestResultListener mRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result is moved to the UI thread first, so the plain Handler below is bound to
            // the main looper.
            getContextActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            hideProgressDialog();
                            // A null response only hides the progress dialog and the fragment
                            // stays open, unlike the update listener, which closes.
                            if (response != null) {
                                if (response.hasException()) {
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                } else {
                                    SegmentHelper.reportPortfolioPhotoAdded(getContextActivity(), mPhotoSource);
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.portfolio_added));
                                    // A success response is cast to CreateBusinessImageResponse,
                                    // so this listener must serve only upload requests.
                                    CreateBusinessImageResponse uploadImageResponse = (CreateBusinessImageResponse) response;
                                    if (uploadImageResponse.getImages() != null && !uploadImageResponse.getImages().isEmpty() &&
                                            uploadImageResponse.getImages().get(0) != null && ((BusinessImages) uploadImageResponse.getImages().get(0)).getInspirationId() != null) {
                                        // When the first returned image has an inspiration id,
                                        // control passes to the share flow, and a missing
                                        // way-of-adding value defaults to NEW_PHOTO. Otherwise the
                                        // fragment closes with RESULT_OK and an empty Intent.
                                        getViewManager().onPortfolioPhotoShareRequested(((BusinessImages) uploadImageResponse.getImages().get(0)).getInspirationId(),
                                                mMode, true, mFragmentToGoBackClass,
                                                mEventShareItemWayOfAdding == null ? SegmentHelper.EventShareItemWayOfAdding.NEW_PHOTO : mEventShareItemWayOfAdding);
                                    } else {
                                        getContextActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
                                        getViewManager().onCloseWithResult(PortfolioPhotoEditFragment.this, Activity.RESULT_OK, new Intent());
                                    }
                                }
                            }
                        }
                    }, 3000L);
                }
            });
        }
    };

    private RequestResultListener mUpdateBusinessImageResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // Posts straight to the main looper, because this callback does not switch threads
            // first. It uses the same three-second delay as the upload listener.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.changed_saved));
                            getViewManager().onCloseWithResult(PortfolioPhotoEditFragment.this, Activity.RESULT_OK, null);
                        }
                    } else {
                        getViewManager().onClose();
                    }
                }
            }, 3000L);
        }
    };

    /**
     * Enables save only when at least one category is selected. A null list disables it.
     */
    private void checkSaveButtonState() {
        if (mCategoriesWithSelection != null) {
            boolean enabled = false;
            for (CategoryWithSelection categoryWithSelection : mCategoriesWithSelection) {
                if (categoryWithSelection.isSelected()) {
                    enabled = true;
                    break;
                }
            }
            mSaveButton.setEnabled(enabled);
        } else {
            mSaveButton.setEnabled(false);
        }
    }

    /**
     * Shows a header with the description editor and then one checkbox per category.
     */
    private class PortfolioPhotoEditAdapter extends SimpleRecyclerAdapter<CategoryWithSelection, ProximaCheckBox, ProximaCheckBox> {
        private PortfolioPhotoEditAdapter() {
            super(getContextActivity(), true, false);
        }

        @Override
        public View createHeaderView() {
            PortfolioPhotoEditHeaderView portfolioPhotoEditHeaderView = new PortfolioPhotoEditHeaderView(getContextActivity());
            // The header reports edits through mPortfolioPhotoEditHeaderListener, which keeps
            // mDescription current for saving.
            portfolioPhotoEditHeaderView.setPortfolioPhotoEditHeaderListener(mPortfolioPhotoEditHeaderListener);
            return portfolioPhotoEditHeaderView;
        }

        @Override
        public void onBindHeaderView(View headerView) {
            ((PortfolioPhotoEditHeaderView) headerView).
                    assign(mDescription, mCategoriesWithSelection.size() > 1);
        }

        @Override
        public ProximaCheckBox createItem() {
            ProximaCheckBox proximaCheckBox = new ProximaCheckBox(getContextActivity());
            proximaCheckBox.setBackgroundResource(R.drawable.bottom_line_background_with_left_margin);
            proximaCheckBox.setPadding(getContextResources().getDimensionPixelOffset(R.dimen.offset_large), 0, 0, 0);
            proximaCheckBox.setOnCheckedChangeListener(mOnCheckedChangeListener);
            return proximaCheckBox;
        }

        @Override
        public void onBindItem(ProximaCheckBox view, int position, CategoryWithSelection item) {
            // With zero or one category the checkboxes stay hidden, because a single category is
            // selected automatically in initData.
            if (mCategoriesWithSelection.size() <= 1) {
                view.setVisibility(View.GONE);
            } else {
                view.setVisibility(View.VISIBLE);
            }
            // Sets the checked state from the item on every bind, so recycled views never show a
            // stale selection.
            view.setCheckedWithoutNotify(item.isSelected());
            view.setText(item.getCategory().getName());
            // The position stored here is what mOnCheckedChangeListener unboxes to find the entry
            // to update.
            view.setTag(position);
        }
    }

    private PortfolioPhotoEditHeaderView.PortfolioPhotoEditHeaderListener mPortfolioPhotoEditHeaderListener =
            new PortfolioPhotoEditHeaderView.PortfolioPhotoEditHeaderListener() {
                @Override
                public void onDescriptionChanged(String description) {
                    mDescription = description;
                }
            };

    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Relies on the Integer tag set in onBindItem, then rechecks the save button so it
            // follows the selection.
            mCategoriesWithSelection.get(((Integer) buttonView.getTag()).intValue()).setSelected(isChecked);
            checkSaveButtonState();
        }
    };

    // Collects words prefixed with '#' (tags) and '@' (staffers) from the description.
    private List<String>[] getTagsAndStaffersFromDescription(String description) {
        // Returns a two-element array: index 0 holds tags and index 1 holds staffers. A null or
        // empty description gives two empty lists.
        List<String> tags = new ArrayList<>();
        List<String> staffers = new ArrayList<>();

        List<String>[] res = new List[]{tags, staffers};

        if (description == null || description.length() == 0) {
            return res;
        }

        // Trimming and collapsing whitespace means a single space ends every word. A marker inside
        // a word still starts a match, so "a#b c" yields the tag "b".
        description = description.trim().replaceAll("\\s+"," ");

        // For example, "Nice #cut by @Ann #fade" finds # at 5 and a space at 9, giving "cut". The
        // next # is at 18 with no space after it, so it gives "fade" and stops. A lone "#"
        // followed by a space adds an empty string.
        int searchIndex = description.indexOf("#");
        int spaceIndex;
        while (searchIndex >= 0) {
            spaceIndex = description.indexOf(" ", searchIndex);
            if (spaceIndex > 0) {
                tags.add(description.substring(searchIndex + 1, spaceIndex));
                searchIndex = description.indexOf("#", spaceIndex);
            } else {
                tags.add(description.substring(searchIndex + 1));
                break;
            }
        }

        // The same scan with '@' fills the staffers list, so the example above yields "Ann".
        searchIndex = description.indexOf("@");
        while (searchIndex >= 0) {
            spaceIndex = description.indexOf(" ", searchIndex);
            if (spaceIndex > 0) {
                staffers.add(description.substring(searchIndex + 1, spaceIndex));
                searchIndex = description.indexOf("@", spaceIndex);
            } else {
                staffers.add(description.substring(searchIndex + 1));
                break;
            }
        }

        return res;
    }

    /**
     * Builds a multipart form with image_id and description, then one repeated field for each
     * category id, tag and staffer. Tags and staffers come from mDescription, which the only
     * caller also passes as description.
     */
    private void requestImageUpdate(int imageId, String description, List<Integer> categories) {
        try {
            // The dialog is shown before building the request and is hidden by the result
            // listener. It is also hidden in the catch block if building or queueing throws, in
            // which case no listener runs.
            showProgressDialog();
            List<String>[] tagsAndStaffers = getTagsAndStaffersFromDescription(mDescription);

            List<MultipartBody.Part> multipartBodyParts = new ArrayList<MultipartBody.Part>();

            multipartBodyParts.add(MultipartBody.Part.createFormData("image_id", String.valueOf(imageId)));
            multipartBodyParts.add(MultipartBody.Part.createFormData("description", description));

            // For example, categories [3, 7] with the tag "cut" add inspiration_category=3,
            // inspiration_category=7 and tag=cut after the first two fields.
            if (categories != null && categories.size() > 0) {
                for (Integer category : categories) {
                    multipartBodyParts.add(MultipartBody.Part.createFormData("inspiration_category", String.valueOf(category)));
                }
            }

            if (tagsAndStaffers[0] != null && tagsAndStaffers[0].size() > 0) {
                for (String tag : tagsAndStaffers[0]) {
                    multipartBodyParts.add(MultipartBody.Part.createFormData("tag", tag));
                }
            }

            if (tagsAndStaffers[1] != null && tagsAndStaffers[1].size() > 0) {
                for (String staffer : tagsAndStaffers[1]) {
                    multipartBodyParts.add(MultipartBody.Part.createFormData("staffer", staffer));
                }
            }


            UpdateBusinessImageRequest request = QuameraApplication.getRetrofit().create(UpdateBusinessImageRequest.class);
            // Queues the request for the current business id on the async connection handler, with
            // the result going to mUpdateBusinessImageResultListener.
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), multipartBodyParts), mUpdateBusinessImageResultListener);
        } catch (Exception e) {
            hideProgressDialog();
            e.printStackTrace();
        }
    }

    /**
     * Pairs a category with a mutable selection flag that checkboxes toggle in place.
     */
    private static class CategoryWithSelection {
        private Category mCategory;
        private boolean mSelected;

        private CategoryWithSelection(Category category, boolean selected) {
            mCategory = category;
            mSelected = selected;
        }

        public Category getCategory() {
            return mCategory;
        }

        public boolean isSelected() {
            return mSelected;
        }

        public void setSelected(boolean selected) {
            mSelected = selected;
        }
    }

    private String getPhotoUrl() {
        // A new photo is loaded from its local path with a "file:" prefix, and an edited one from
        // its image URL. This is used both to invalidate the cache and to load the photo.
        return mBusinessImage == null ? "file:" + mPhotoToUploadUrl : mBusinessImage.getImage();
    }

    private AppBarLayout.OnOffsetChangedListener mOnOffsetChangedListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
            float headerCollapserAlpha;
            // A scroll range of 0 means the bar cannot collapse, so the header stays fully
            // visible.
            if (appBarLayout.getTotalScrollRange() == 0) {
                headerCollapserAlpha = 1;
            } else if (-verticalOffset <= appBarLayout.getTotalScrollRange()) {
                // The offset runs from 0 when expanded to minus the range when collapsed, so the
                // alpha falls from 1 to 0. For example, range 400 and offset -100 give 0.75 for
                // the photo, 0.375 for the shadow and 0.25 for the toolbar icon and title.
                headerCollapserAlpha = (verticalOffset) / (float) appBarLayout.getTotalScrollRange() + 1;
            } else {
                // An offset beyond the range is clamped to fully collapsed.
                headerCollapserAlpha = 0;
            }
            mPhotoView.setAlpha(headerCollapserAlpha);
            mBackIconWhite.setAlpha(headerCollapserAlpha);
            mHeaderTitleWhiteView.setAlpha(headerCollapserAlpha);
            mTopShadow.setAlpha(0.5f * headerCollapserAlpha);
            // The toolbar icon and title use the complementary alpha, so they fade in as the white
            // header fades out.
            mTextHeaderView.setLeftImageAlpha(1 - headerCollapserAlpha);
            mTextHeaderView.setTitleAlpha(1 - headerCollapserAlpha);
        }
    };

}
