/*
 * Creates or edits a business customer profile inside one RecyclerView. The header, the "more"
 * section and the footer are views inflated once and reused; between them sit either GDPR
 * agreement rows when creating or a draggable grid of extra photos when editing. The arguments
 * carry either an imported Contact or an existing CustomerDetailed, and confViews fills the form
 * from whichever is present. Saving first uploads a newly cropped profile photo if there is one,
 * then creates or updates the customer; a not-unique email or phone error becomes a merge request.
 * Extra photos are added, deleted and reordered on the server at once, and zip and city fields
 * fetch region hints while typing.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.connection.RequestConnectionException;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.GetCustomerAgreementsRequest;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomerMorePhotoRequest;
import net.quamera.business.lib.connection.request.business.cards.CreateCustomerRequest;
import net.quamera.business.lib.connection.request.business.cards.DeleteCustomerMorePhotoRequest;
import net.quamera.business.lib.connection.request.business.cards.DeleteCustomerProfileRequest;
import net.quamera.business.lib.connection.request.business.cards.GetBusinessRegionHintsRequest;
import net.quamera.business.lib.connection.request.business.cards.ReorderCustomerMorePhotosRequest;
import net.quamera.business.lib.connection.request.business.cards.UpdateBusinessCustomerDetailsRequest;
import net.quamera.business.lib.connection.request.business.cards.UploadCustomerPhotoRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.CustomerAgreementsResponse;
import net.quamera.business.lib.connection.response.business.cards.CreateCustomerMorePhotoResponse;
import net.quamera.business.lib.connection.response.business.cards.GetBusinessRegionHintsResponse;
import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.business.Agreement;
import net.quamera.business.lib.data.business.BusinessPhotoOrder;
import net.quamera.business.lib.data.business.CustomerDetailed;
import net.quamera.business.lib.data.business.CustomerInputParams;
import net.quamera.business.lib.data.business.CustomerMorePhoto;
import net.quamera.business.lib.data.business.CustomerPhoto;
import net.quamera.business.lib.data.business.IdObject;
import net.quamera.business.lib.data.business.RegionDetailed;
import net.quamera.business.lib.data.business.RegionType;
import net.quamera.business.lib.data.business.UnlockCustomerFieldType;
import net.quamera.business.lib.data.business.cards.PhotosOrdering;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.BaseProximaEditText;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.manager.Contact;
import net.quamera.business.manager.ContactAddress;
import net.quamera.business.manager.ContactEmail;
import net.quamera.business.manager.ContactName;
import net.quamera.business.manager.ContactPhone;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.DateUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.GridItemTouchHelperCallback;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.utils.ViewUtils;
import net.quamera.business.utils.WideLinearLayoutManager;
import net.quamera.business.views.CustomSwitchView;
import net.quamera.business.views.LockableCustomerDataProximaView;
import net.quamera.business.views.PrivacySettingsItemView;
import net.quamera.business.views.RoundedCornersPhotoView;
import net.quamera.business.views.SmallNumberChangeView;
import net.quamera.business.views.header.BasicHeaderInterface;
import net.quamera.business.views.header.listeners.BasicHeaderClickListener;
import net.quamera.business.views.menus.DrawerMenuView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class CustomerProfileEditFragment extends BaseFragment {

    private static final String TAG = CustomerProfileEditFragment.class.getSimpleName();
    private static final String CROP_IMAGE = "crop_image";
    /**
     * Keys under which the cropped file path, the picked region hint and the server photo id
     * survive recreation; onSaveInstanceState writes them and initData reads them back.
     */
    private static final String BUNDLE_CROP_IMAGE = "BUNDLE_CROP_IMAGE";
    private static final String BUNDLE_CAMERA_IMAGE = "BUNDLE_CAMERA_IMAGE";
    private static final String BUNDLE_SELECTED_REGION = "BUNDLE_SELECTED_REGION";
    private static final String BUNDLE_SERVER_IMAGE_ID = "BUNDLE_SERVER_IMAGE_ID";

    private RecyclerView mRecyclerView;
    private View mRecyclerHeaderView;
    private View mRecyclerFooterView;
    private View mRecyclerMoreView;
    /**
     * Separate adapters let the zip and city dropdowns hold their own hint lists; each is filled
     * only by its own hint result listener.
     */
    private HintsAdapter mZipsAdapter;
    private HintsAdapter mCitiesAdapter;
    private View mBlacklistedLayout;
    private CustomSwitchView mBlacklistedSwitchView;
    private View mPhotoLayout;
    private RoundImageView mPhotoView;
    private ProximaView mEditPhotoText;
    private EditTextInterface mNameView;
    private EditTextInterface mSurnameView;
    /**
     * The one pending hint request, shared by the zip and city watchers. Starting a lookup cancels
     * the previous one, so typing in the city field also drops an unanswered zip lookup and the
     * other way round.
     */
    private Call<GetBusinessRegionHintsResponse> mHintCall;
    private ProximaView mSaveView;
    private ProximaView mDeleteView;
    private EditTextInterface mPhoneView;
    private ProximaView mPhoneErrorView;
    /**
     * Birthday being edited, null when none is set. It is filled from the stored customer or the
     * picker result, nulled by the clear button, and sent formatted for the API only when
     * non-null.
     */
    private Calendar mMoreBirthday;
    private View.OnClickListener mOnMoreBirthdayClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // Opens the picker seeded with the current value, which may be null; the chosen date
            // comes back through onActivityResult.
            onBirthdayDialogRequested(mMoreBirthday);
        }

    };
    private EditTextInterface mEmailView;
    private ProximaView mEmailErrorView;
    private EditTextInterface mMoreBirthdayView;
    private View mMoreBirthdayClearView;
    private View mEmailLockedLayout;
    private EditTextInterface mInternalNoteView;
    private LockableCustomerDataProximaView mEmailLockedView;
    private EditTextInterface mAllergensView;
    private View mTrustedLayout;
    private CustomSwitchView mTrustedSwitch;
    private EditTextInterface mTaxIdView;
    private View mTrustedHintView;
    private SmallNumberChangeView mDiscountView;
    private EditTextInterface mStreetView;
    private View mPhoneLockedLayout;
    private LockableCustomerDataProximaView mPhoneLockedView;
    private EditTextInterface mCityView;
    private EditTextInterface mPostCodeView;
    private BasicHeaderInterface mHeaderInterface;
    /**
     * Decoded image of a locally cropped profile photo. Non-null together with a null
     * mServerPhotoId means the photo must be uploaded before the customer itself is saved.
     */
    private Bitmap mCropBitmap;
    private String mCropLocation;
    private CustomerDetailed mCustomerDetailed;
    private boolean mIsImported;
    private int mScreenWidth;
    /**
     * Server id of the profile photo: the stored one in edit mode or the one returned by the
     * upload. It is cleared when the photo is removed or replaced and sent as the photo field of
     * the save parameters.
     */
    private Integer mServerPhotoId;
    /**
     * True when the fragment was rebuilt from a saved Bundle; confWithCustomer then keeps the
     * restored photo state instead of taking the stored customer photo.
     */
    private boolean mPhotoStateRestored;
    private Config mConfig;
    private ArrayList<Agreement> mAgreements;
    /**
     * Routes the next picker result: true sends the image to uploadMorePhoto, false makes it the
     * profile photo.
     */
    private boolean mMorePhotoAdding;
    /**
     * Set once extra photos have been added, deleted or reordered on the server, so leaving
     * without saving still returns RESULT_OK with the updated customer.
     */
    private boolean mMorePhotosChanged;
    /**
     * Id of the extra photo waiting for delete confirmation. While it is non-null, a confirmed
     * delete dialog removes that photo rather than the whole profile.
     */
    private Integer mMorePhotoToDeleteId;
    private View mDivider;
    private View mPhotosLabel;
    /**
     * Region whose id is saved. Only confWithRegion sets it, and any edit of the zip or city text
     * clears it, so typed text without a picked hint saves no region.
     */
    private RegionDetailed mSelectedRegionHint;
    private View mPrivacyLabel;
    private View mPrivacyView;
    private LinearLayout mPhysicalTherapyLayout;
    /**
     * Id of the customer being edited; null means the save creates a new customer.
     */
    private Integer mCustomerId;
    private ProximaView mPhysicalTherapyPatientFileView;

    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup() {

        @Override
        public int getSpanSize(int position) {
            // The header (position 0), the "more" section (1) and the footer (last) fill all three
            // grid columns. Photo tiles and the add tile take one column each, so they appear
            // three to a row. Only the edit-mode grid uses this lookup.
            if (position == 0 || position == 1 || position == mRecyclerAdapter.getItemCount()  - 1) {
                return 3;
            }

            return 1;
        }

    };
    private RecyclerAdapter mRecyclerAdapter;

    private TextWatcher mPhoneValidationTextWatcher = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // Validating on every change keeps both save buttons in step with the text; the server
            // error under the field is hidden because it described the old value.
            validatePhoneAndEmail();
            mPhoneErrorView.setVisibility(View.GONE);
        }

    };
    private TextWatcher mEmailValidationTextWatcher = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            validatePhoneAndEmail();
            mEmailErrorView.setVisibility(View.GONE);
        }

    };
    /**
     * Swaps each contact field between its read-only locked view and its editable view.
     * createCustomerCreationParams sends phone and email only while the editable view is visible,
     * so a locked value is left out of the save. Unlocking or returning to normal first copies the
     * locked view's text into the editable field.
     */
    private LockableCustomerDataProximaView.LockableListener mLockableListener = new LockableCustomerDataProximaView.LockableListener() {

        @Override
        public void textLocked(UnlockCustomerFieldType type) {
            switch (type) {
                case CELL_PHONE:
                    mPhoneLockedLayout.setVisibility(View.VISIBLE);
                    mPhoneView.setVisibility(View.GONE);

                    break;
                case EMAIL:
                    mEmailLockedLayout.setVisibility(View.VISIBLE);
                    mEmailView.setVisibility(View.GONE);

                    break;
                default:
                    break;
            }
        }

        @Override
        public void textNormal(UnlockCustomerFieldType type) {
            switch (type) {
                case CELL_PHONE:
                    mPhoneLockedLayout.setVisibility(View.GONE);
                    mPhoneView.setVisibility(View.VISIBLE);

                    mPhoneView.setText(mPhoneLockedView.getText().toString());

                    break;
                case EMAIL:
                    mEmailLockedLayout.setVisibility(View.GONE);
                    mEmailView.setVisibility(View.VISIBLE);

                    mEmailView.setText(mEmailLockedView.getText().toString());

                    break;
                default:
                    break;
            }
        }

        @Override
        public void onUnlocked(UnlockCustomerFieldType type) {
            switch (type) {
                case CELL_PHONE:
                    mPhoneLockedLayout.setVisibility(View.GONE);
                    mPhoneView.setVisibility(View.VISIBLE);

                    mPhoneView.setText(mPhoneLockedView.getText().toString());

                    break;
                case EMAIL:
                    mEmailLockedLayout.setVisibility(View.GONE);
                    mEmailView.setVisibility(View.VISIBLE);

                    mEmailView.setText(mEmailLockedView.getText().toString());

                    break;
                default:
                    break;
            }
        }

    };

    private RequestResultListener mDeleteCustomerRequestListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {

            // Results may arrive off the UI thread, so every view change in these listeners is
            // posted through runOnUiThread.
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                            // A successful delete closes the screen with result code 2; a null
                            // response only hides the progress dialog.
                            getViewManager().onCloseWithResult(CustomerProfileEditFragment.this, 2, null);
                        }
                    }
                }
            });

        }

    };

    private UiRequestResultListener mOnCreateMorePhotoRequestResult = new UiRequestResultListener() {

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
                            // The returned photo is appended to the local list, which is then
                            // sorted in CustomerMorePhoto's natural order. Every row is rebound
                            // because the add tile and footer positions shift by one.
                            mMorePhotosChanged = true;

                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            CreateCustomerMorePhotoResponse createImageResponse = (CreateCustomerMorePhotoResponse) response;
                            mCustomerDetailed.getCustomerMergedData().getMorePhotos().add(createImageResponse.createCustomerMorePhotoFromResponseData());
                            Collections.sort(mCustomerDetailed.getCustomerMergedData().getMorePhotos());
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });
        }
    };

    private RequestResultListener mDeleteMorePhotoRequestListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {

            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            // Clearing the pending id on failure means the next confirmed delete
                            // dialog is not taken as a photo delete.
                            mMorePhotoToDeleteId = null;

                            UiUtils.showToastFromException(getContextActivity(), response);
                        } else {
                            mMorePhotosChanged = true;

                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));

                            // Removes every photo with the confirmed id, then clears the id so
                            // later confirmations delete the profile again unless another photo is
                            // chosen first.
                            Iterator<CustomerMorePhoto> iterator = mCustomerDetailed.getCustomerMergedData().getMorePhotos().iterator();

                            while (iterator.hasNext()) {
                                CustomerMorePhoto photo = iterator.next();
                                if (mMorePhotoToDeleteId.equals(photo.getId())) {
                                    iterator.remove();
                                }
                            }

                            mMorePhotoToDeleteId = null;

                            Collections.sort(mCustomerDetailed.getCustomerMergedData().getMorePhotos());
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        mMorePhotoToDeleteId = null;
                    }
                }
            });

        }

    };

    private RequestResultListener mReorderMorePhotoRequestListener = new RequestResultListener() {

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
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));

                            // The server accepted an order built from list positions, so each
                            // photo's order field is set to its index; a list [id 7, id 9] gets
                            // orders 0 and 1.
                            for (int i = 0; i < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size(); i++) {
                                mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).setOrder(i);
                            }
                        }
                    }
                }
            });

        }

    };

    private RequestResultListener onAgreementsResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {

            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    hideProgressDialog();

                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(getContextActivity(), response);

                            // When agreements fail to load the screen closes cancelled; without
                            // them the creation path in createCustomerCreationParams has no list
                            // to read consent values from.
                            getViewManager().onCloseWithResult(CustomerProfileEditFragment.this, Activity.RESULT_CANCELED, null);
                        } else {
                            CustomerAgreementsResponse agreementsResponse = (CustomerAgreementsResponse) response;
                            mAgreements = agreementsResponse.getAgreements();

                            Log.d("Doc URL", agreementsResponse.getDocUrl());
                            Log.d(TAG, agreementsResponse.getDocUrl());

                            // For a new customer every agreement starts unchecked. In edit mode
                            // the loaded values are kept for the privacy settings screen.
                            if (mCustomerDetailed == null && mAgreements != null) {
                                for (Agreement agreement : mAgreements) {
                                    agreement.setValue(false);
                                }
                            }

                            // Rebinds the list: in creation mode getItemCount now counts one extra
                            // row per agreement.
                            mRecyclerAdapter.notifyDataSetChanged();
                        }
                    }
                }
            });

        }

    };

    private UiRequestResultListener mOnUpdatePhotoRequestResult = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    getContextActivity().runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            hideProgressDialog();

                            UiUtils.showToastFromException(getContextActivity(), response);
                        }
                    });
                } else {

                    UploadPhotoResponse photoResponse = (UploadPhotoResponse) response;
                    // Stores the new photo id and continues the save with showDialog false,
                    // because the progress dialog shown before the upload is still up.
                    mServerPhotoId = photoResponse.getId();

                    requestCustomerProfileUploadBase(false);
                }
            }
        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.customerProfileEditSaveButton:
                    mOnHeaderClickListener.onRightObjClicked();

                    break;
                case R.id.customerProfileEditDeleteButton:
                    onConfirmDialogRequested(false, getContextString(R.string.customer_profile_delete_confirm_title),
                            getContextString(R.string.customer_profile_delete_confirm_text),
                            getContextString(R.string.cancel), getContextString(R.string.ok), true);

                    break;
                case R.id.customerProfileEditPhotoLayout:
                    // With no photo, a tap opens the source picker for the profile photo. With a
                    // server or cropped photo, it removes that photo, matching the add or remove
                    // label that confPhotoEditText sets.
                    if (mServerPhotoId == null && mCropBitmap == null) {
                        mMorePhotoAdding = false;

                        onPhotoSourcePickerRequested(false);
                    } else {
                        confWithPhoto(null, true);
                    }

                    break;
                case R.id.customerProfileEditPrivacy:

                    // The privacy screen opens only after the agreements have loaded.
                    if (mAgreements != null) {
                        getViewManager().onPrivacySettingsRequested(mCustomerDetailed, mAgreements);
                    }

                    break;
                default:
                    break;
            }
        }

    };
    private UiRequestResultListener mCustomerUploadResultListener = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(final BaseResponse response) {
            getContextActivity().runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if (response != null) {
                        if (response.hasException()) {
                            hideProgressDialog();

                            Exception exception = response.getException();

                            // Connection errors go through postValidate first, which shows field
                            // errors and may start a merge; the toast appears only when no merge
                            // was started.
                            if (exception instanceof RequestConnectionException) {
                                if (!postValidate((RequestConnectionException) exception)) {
                                    UiUtils.showToastFromException(getContextActivity(), response);
                                }
                            } else {
                                UiUtils.showToastFromException(getContextActivity(), response);
                            }
                        } else {
                            hideProgressDialog();

                            CustomerDetailed customerDetailed = (CustomerDetailed) response;

                            getContextActivity().runOnUiThread(new Runnable() {

                                @Override
                                public void run() {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                }

                            });

                            // The customer returned by the server goes back to the caller as
                            // DATA_RESULT with RESULT_OK.
                            Intent intent = new Intent();
                            intent.putExtra("DATA_RESULT", customerDetailed);

                            getViewManager().onCloseWithResult(CustomerProfileEditFragment.this, Activity.RESULT_OK, intent);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });

        }

    };
    /**
     * One-shot watcher that postValidate attaches after a not-unique error. The first edit of
     * phone or email validates again, hides both server errors and removes the watcher from both
     * fields.
     */
    private TextWatcher mAlreadyExistsTextChangeListener = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            validatePhoneAndEmail();

            mPhoneErrorView.setVisibility(View.GONE);
            mEmailErrorView.setVisibility(View.GONE);

            mPhoneView.removeTextChangedListener(this);
            mEmailView.removeTextChangedListener(this);
        }

    };
    private TextWatcher mZipTextChangeListener = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            // The typed text no longer matches a picked region, so its id is dropped. The previous
            // lookup is cancelled so an older, slower answer cannot replace the dropdown contents.
            mSelectedRegionHint = null;

            if (mHintCall != null) {
                mHintCall.cancel();
            }

            GetBusinessRegionHintsRequest requestInterface = QuameraApplication.getRetrofit().create(GetBusinessRegionHintsRequest.class);
            mHintCall = requestInterface.get(StringUtils.getNullIfEmpty(editable.toString()), RegionType.ZIP);

            QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mZipHintsResultListener);
        }

    };
    private TextWatcher mCityTextChangeListener = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(Editable editable) {
            mSelectedRegionHint = null;

            if (mHintCall != null) {
                mHintCall.cancel();
            }

            GetBusinessRegionHintsRequest requestInterface = QuameraApplication.getRetrofit().create(GetBusinessRegionHintsRequest.class);
            mHintCall = requestInterface.get(StringUtils.getNullIfEmpty(editable.toString()), RegionType.CITY);

            QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, mCityHintsResultListener);
        }

    };
    private AdapterView.OnItemClickListener mOnRegionHintItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Hides the keyboard and drops focus before filling both fields. The picked hint is
            // read from the row's tag, which HintsAdapter.getView sets.
            ViewUtils.hideSoftKeyboard(getContextActivity());
            mCityView.getEditText().clearFocus();
            mPostCodeView.getEditText().clearFocus();

            confWithRegion((RegionDetailed) view.getTag());
        }

    };
    private UiRequestResultListener mZipHintsResultListener = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse response) {
            // Null or failed hint responses leave the dropdown as it was.
            if (response != null) {
                if (!response.hasException()) {
                    GetBusinessRegionHintsResponse hintsResponse = (GetBusinessRegionHintsResponse) response;
                    mZipsAdapter.setRegionHints(hintsResponse.getRegionHints());
                }
            }
        }
    };
    private BaseProximaEditText.KeyboardListener mKeyboardListener = new BaseProximaEditText.KeyboardListener() {

        @Override
        public void onBackPressed() {
            // A back press closes any open hint dropdown on both address fields.
            mPostCodeView.getEditText().dismissDropDown();
            mCityView.getEditText().dismissDropDown();
        }

    };
    private TextView.OnEditorActionListener mOnEditorActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            // Next on the city field moves focus to the post code; other actions fall through to
            // the default handling.
            switch (actionId) {
                case EditorInfo.IME_ACTION_NEXT:
                    mPostCodeView.setFocus();

                    return true;
                default:
                    return false;
            }
        }
    };
    private UiRequestResultListener mCityHintsResultListener = new UiRequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse response) {
            if (response != null) {
                if (!response.hasException()) {
                    GetBusinessRegionHintsResponse hintsResponse = (GetBusinessRegionHintsResponse) response;
                    mCitiesAdapter.setRegionHints(hintsResponse.getRegionHints());
                }
            }
        }

    };
    private BasicHeaderClickListener mOnHeaderClickListener = new BasicHeaderClickListener() {

        @Override
        public void onRightObjClicked() {
            // Both the header action and the footer save button end up here.
            requestCustomerProfileUpload();
        }

        @Override
        public void onLeftObjClicked() {
            // Extra photo changes are already stored on the server, so a close without saving
            // still reports RESULT_OK with the locally patched customer when any were made.
            if (mMorePhotosChanged) {
                Intent intent = new Intent();
                intent.putExtra("DATA_RESULT", mCustomerDetailed);

                getViewManager().onCloseWithResult(CustomerProfileEditFragment.this, Activity.RESULT_OK, intent);
            } else {
                getViewManager().onCloseWithResult(CustomerProfileEditFragment.this, Activity.RESULT_CANCELED, null);
            }
        }

    };
    private View.OnClickListener mOnAddPhotoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            mMorePhotoAdding = true;

            onPhotoSourcePickerRequested(false);
        }

    };
    private RoundedCornersPhotoView.OnRoundedCornersPhotoListener mOnRoundedCornersPhotoListener = new RoundedCornersPhotoView.OnRoundedCornersPhotoListener() {

        @Override
        public void onPhotoClicked(int photoId) {
            // Builds the URL array for the swipe viewer in list order and finds the clicked
            // photo's index; ids [7, 9, 4] with photoId 9 give index 1. If no id matches, index
            // stays 0 and url stays empty.
            String[] urls = new String[mCustomerDetailed.getCustomerMergedData().getMorePhotos().size()];

            String url = "";
            int index = 0;

            for (int i = 0; i < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size(); i++) {
                urls[i] = mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).getUrl();

                if (mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i) != null
                        && photoId == mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).getId()) {
                    url = urls[i];
                    index = i;
                }

            }

            onImageSwipeDialogRequested(photoId, url, urls, index);
        }

        @Override
        public void onPhotoRemoveRequested(int photoId) {
            // The id is kept until the confirmation returns through onActivityResult, where it
            // makes a confirmed result delete this photo.
            mMorePhotoToDeleteId = photoId;

            onConfirmDialogRequested(false, null, getContextString(R.string.venue_photo_delete),
                    getContextString(R.string.no), getContextString(R.string.yes), false);

        }

    };
    private TextView.OnEditorActionListener mOnEmailDoneActionListener = new TextView.OnEditorActionListener() {

        @Override
        public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    ViewUtils.hideSoftKeyboard(getContextActivity());
                    mEmailView.getEditText().clearFocus();

                    break;
                default:
                    break;
            }

            // Returning false lets the default editor action run after the keyboard has been
            // hidden.
            return false;
        }

    };
    private PrivacySettingsItemView.PrivacySettingsItemListener mPrivacySettingsItemListener = new PrivacySettingsItemView.PrivacySettingsItemListener() {

        @Override
        public void onItemArrowClicked(Agreement agreement) {
            getViewManager().onPolicyDetailsRequested(agreement.getTitle(), agreement.getDescription());
        }

        @Override
        public void onCheckedChanged() {

        }

    };

    /**
     * Entry point for creating a customer. The contact is stored under DATA_CONTACT, which
     * confViews reads, and request code 53 is recorded with no target fragment.
     */
    public static CustomerProfileEditFragment newInstanceForCreation(Contact contact) {
        CustomerProfileEditFragment fragment = new CustomerProfileEditFragment();
        fragment.setTargetFragment(null, 53);

        Bundle arguments = new Bundle();
        arguments.putSerializable("DATA_CONTACT", contact);

        fragment.setArguments(arguments);

        return fragment;
    }

    /**
     * Entry point for editing a customer. The customer is stored under DATA_CUSTOMER, which
     * confViews reads, and request code 54 is recorded with no target fragment.
     */
    public static CustomerProfileEditFragment newInstanceForEdition(CustomerDetailed customer) {
        CustomerProfileEditFragment fragment = new CustomerProfileEditFragment();
        fragment.setTargetFragment(null, 54);

        Bundle arguments = new Bundle();
        arguments.putSerializable("DATA_CUSTOMER", customer);

        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // The capture listener was built while mMorePhotoAdding was still false, so its
        // round-adjust flag is refreshed from the current mode before each result is handled: on
        // for the profile photo, off for extra photos.
        mImageCaptureListener.setAdjustRoundPhoto(!mMorePhotoAdding);
        RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, intent, mImageCaptureListener);

        switch (requestCode) {
            // birthday picker
            case 224:
                if (resultCode == Activity.RESULT_OK) {
                    mMoreBirthday = (Calendar) intent.getSerializableExtra("birthday");
                }

                // Runs on cancel too, so the field keeps showing the previous value.
                updateBirthdayViewState();

                break;
            // delete confirmation, for a photo or for the whole profile
            case 63:
                // One confirm dialog serves both deletes. The pending photo id decides which
                // request runs, and a cancel clears that id.
                if (resultCode == Activity.RESULT_OK) {
                    if (mMorePhotoToDeleteId != null) {
                        requestDeleteMorePhoto();
                    } else {
                        requestDeleteProfile();
                    }

                } else {
                    mMorePhotoToDeleteId = null;
                }

                break;
            // customer merge
            case 185:
                if (resultCode == Activity.RESULT_OK) {
                    Integer mergedId = (Integer) intent.getSerializableExtra("merged_id");

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("merged_id", mergedId);

                    // A completed merge closes this screen with result code 1 and passes the
                    // merged id on.
                    getViewManager().onCloseWithResult(this, 1, resultIntent);
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString(BUNDLE_CROP_IMAGE, mCropLocation);
        outState.putSerializable(BUNDLE_SELECTED_REGION, mSelectedRegionHint);

        // putInt cannot store null, so the key is left out when there is no server photo; initData
        // checks containsKey before reading it.
        if (mServerPhotoId != null) {
            outState.putInt(BUNDLE_SERVER_IMAGE_ID, mServerPhotoId);
        }
    }

    @Override
    public DrawerMenuView.ActivatedMenuItem getItsMenuItem() {
        return DrawerMenuView.ActivatedMenuItem.CUSTOMERS;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_customer_profile_edit, container, false);
        // Order matters here. initData creates the hint adapters and reads mConfig, which
        // confViews and the GDPR check below use. findViews must run before confViews attaches
        // listeners to the views.
        initData(savedInstanceState);
        findViews(view);
        confViews();

        // With GDPR the agreements load in the background, and the creation list grows when they
        // arrive.
        if (mConfig.isGDPR()) {
            requestCustomerAgreements();
        }

        return view;
    }

    @Override
    public boolean onBackRequested() {
        mOnHeaderClickListener.onLeftObjClicked();
        return false;
    }

    private void initData(Bundle bundle) {
        mZipsAdapter = new HintsAdapter();
        mCitiesAdapter = new HintsAdapter();

        // A non-null Bundle means recreation: the crop path, the picked region and any server
        // photo id are restored, and the restore is flagged for confWithCustomer.
        if (bundle != null) {
            mPhotoStateRestored = true;
            mCropLocation = bundle.getString(BUNDLE_CROP_IMAGE);
            mSelectedRegionHint = (RegionDetailed) bundle.getSerializable(BUNDLE_SELECTED_REGION);

            if (bundle.containsKey(BUNDLE_SERVER_IMAGE_ID)) {
                mServerPhotoId = bundle.getInt(BUNDLE_SERVER_IMAGE_ID);
            }
        }

        // The screen width sets the zip hint indentation in HintsAdapter.getView.
        mScreenWidth = UiUtils.getScreenWidth(getContextActivity());
        mConfig = QuameraApplication.getConfig();
    }

    private void findViews(View view) {
        mHeaderInterface = view.findViewById(R.id.customerProfileEditHeader);
        mRecyclerView = view.findViewById(R.id.customerProfileEditRecyclerView);
        // The header, "more" and footer views are inflated once without a parent. RecyclerAdapter
        // hands these same instances to its holders, so these fields stay valid for the whole
        // screen.
        mRecyclerHeaderView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_customer_profile_edit_header, null);
        mRecyclerMoreView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_customer_profile_edit_more, null);
        mBlacklistedLayout = mRecyclerHeaderView.findViewById(R.id.customerProfileEditBlacklistedLayout);
        mBlacklistedSwitchView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditBlacklistedSwitch);
        mPhotoLayout = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPhotoLayout);
        mPhotoView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPhotoView);
        mEditPhotoText = mRecyclerHeaderView.findViewById(R.id.customerProfileEditEditPhotoText);
        mNameView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditNameView);
        mSurnameView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditSurnameView);
        mPhoneView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPhoneView);
        mPhoneErrorView = mRecyclerHeaderView.findViewById(R.id.phoneError);
        mPhoneLockedLayout = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPhoneLockableLayout);
        mPhoneLockedView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPhoneLockableView);
        mEmailView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditEmailView);
        mEmailErrorView = mRecyclerHeaderView.findViewById(R.id.emailError);
        mEmailLockedLayout = mRecyclerHeaderView.findViewById(R.id.customerProfileEditEmailLockableLayout);
        mEmailLockedView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditEmailLockableView);
        mInternalNoteView = mRecyclerMoreView.findViewById(R.id.customerProfileEditInternalNoteView);
        mAllergensView = mRecyclerMoreView.findViewById(R.id.customerProfileEditAllergensView);
        mTrustedLayout = mRecyclerMoreView.findViewById(R.id.customerProfileEditTrustedLayout);
        mTrustedHintView = mRecyclerMoreView.findViewById(R.id.customerProfileEditTrustedHint);
        mTrustedSwitch = mRecyclerMoreView.findViewById(R.id.customerProfileEditTrustedSwitch);
        mDiscountView = mRecyclerMoreView.findViewById(R.id.customerProfileEditDiscountView);
        mStreetView = mRecyclerMoreView.findViewById(R.id.customerProfileEditStreetView);
        mCityView = mRecyclerMoreView.findViewById(R.id.customerProfileEditCityView);
        mPostCodeView = mRecyclerMoreView.findViewById(R.id.customerProfileEditPostCodeView);
        mTaxIdView = mRecyclerMoreView.findViewById(R.id.customerTaxId);

        mMoreBirthdayView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditMoreBirthdayView);
        mMoreBirthdayClearView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditMoreBirthdayClearView);
        mPrivacyLabel = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPrivacyLabel);
        mPrivacyView = mRecyclerHeaderView.findViewById(R.id.customerProfileEditPrivacy);

        mRecyclerFooterView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_customer_profile_edit_footer, null);
        mSaveView = mRecyclerFooterView.findViewById(R.id.customerProfileEditSaveButton);
        mDeleteView = mRecyclerFooterView.findViewById(R.id.customerProfileEditDeleteButton);
        mDivider = mRecyclerMoreView.findViewById(R.id.customerProfileEditDivider);
        mPhotosLabel = mRecyclerMoreView.findViewById(R.id.customerProfileEditPhotosLabel);
        mPhysicalTherapyLayout = mRecyclerMoreView.findViewById(R.id.physioLayout);
        mPhysicalTherapyPatientFileView = mRecyclerMoreView.findViewById(R.id.physicalTherapy);
    }

    private void confViews() {
        mHeaderInterface.setBasicListener(mOnHeaderClickListener);

        // With a restored crop path, the cropped image is decoded again and shown while any
        // restored server id is kept. Otherwise the default drawable is shown.
        confWithPhoto(mCropLocation, false);

        mPostCodeView.setAdapter(mZipsAdapter);
        // Hints can appear after a single character.
        mPostCodeView.setAutocompleteThreshold(1);
        mPostCodeView.setDropDownAnchor(R.id.customerProfileEditAddressLayout);
        mPostCodeView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPostCodeView.setDropDownBackgroundResource(R.drawable.dropdown_rectangle);

        mCityView.setAdapter(mCitiesAdapter);
        mCityView.setAutocompleteThreshold(1);
        mCityView.setDropDownAnchor(R.id.customerProfileEditAddressLayout);
        mCityView.setDropDownWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mCityView.setDropDownBackgroundResource(R.drawable.dropdown_rectangle);

        mPostCodeView.setOnItemClickListener(mOnRegionHintItemClickListener);
        mCityView.setOnItemClickListener(mOnRegionHintItemClickListener);

        mCityView.setKeyboardListener(mKeyboardListener);
        mPostCodeView.setKeyboardListener(mKeyboardListener);

        // City text wraps over several lines instead of scrolling sideways.
        mCityView.getEditText().setHorizontallyScrolling(false);
        mCityView.getEditText().setMaxLines(Integer.MAX_VALUE);
        mCityView.setOnEditorActionListener(mOnEditorActionListener);

        // The discount view is capped at 100.
        mDiscountView.setMaxNumber(100.0);
        mPostCodeView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        ViewUtils.hideSoftKeyboard(getContextActivity());
                        mPostCodeView.getEditText().clearFocus();
                        return true;
                    default:
                        return false;
                }
            }
        });
        mStreetView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        mCityView.setFocus();

                        return true;
                    default:
                        return false;
                }
            }
        });
        if (mConfig.isGDPR()) {
            mPrivacyLabel.setVisibility(View.VISIBLE);
        }

        // The watchers are attached before the contact is applied. An imported address therefore
        // starts hint lookups and leaves mSelectedRegionHint null until the user picks a hint.
        confAddressTextWatchers(true);

        Contact contact = (Contact) getArguments().getSerializable("DATA_CONTACT");

        if (contact != null) {
            mIsImported = true;

            confWithContact(contact);
        }

        // A customer that has a business customer record switches the form to edit mode; otherwise
        // the form stays in creation mode.
        mCustomerDetailed = (CustomerDetailed) getArguments().getSerializable("DATA_CUSTOMER");

        if (mCustomerDetailed != null && mCustomerDetailed.getBusinessCustomer() != null) {
            confWithCustomer(mCustomerDetailed);
        } else {
            // For a new customer, the name field is clicked after half a second to put focus
            // there.
            mNameView.getEditText().postDelayed(new Runnable() {

                @Override
                public void run() {
                    mNameView.getEditText().performClick();
                }

            }, 500L);

            // When creating, both contact fields are editable directly because there is no locked
            // value.
            mPhoneView.setVisibility(View.VISIBLE);
            mEmailView.setVisibility(View.VISIBLE);
            mDiscountView.setNumber(0.0);
        }

        confPhotoEditText();

        mSaveView.setOnClickListener(mOnClickListener);
        mDeleteView.setOnClickListener(mOnClickListener);
        mPhotoLayout.setOnClickListener(mOnClickListener);

        // Creation uses only full-width rows in a linear list. Edit mode uses a three-column grid
        // so extra photos sit three to a row.
        if (mCustomerDetailed == null) {
            mRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));
        } else {
            GridLayoutManager manager = new GridLayoutManager(getContextActivity(), 3);
            manager.setSpanSizeLookup(mSpanSizeLookup);

            mRecyclerView.setLayoutManager(manager);
        }

        mRecyclerView.setItemViewCacheSize(30);
        mRecyclerAdapter = new RecyclerAdapter();
        mRecyclerView.setAdapter(mRecyclerAdapter);

        // Drag and drop runs through GridItemTouchHelperCallback; RecyclerAdapter's canDrag and
        // canDrop limit it to photo tiles.
        GridItemTouchHelperCallback callback = new GridItemTouchHelperCallback(mRecyclerAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(mRecyclerView);

        mPhoneView.addTextChangedListener(mPhoneValidationTextWatcher);
        mEmailView.addTextChangedListener(mEmailValidationTextWatcher);
        mEmailView.setOnEditorActionListener(mOnEmailDoneActionListener);
        // The first validation sets the save buttons for any text that is already filled in.
        validatePhoneAndEmail();

        mMoreBirthdayView.setOnClickListener(mOnMoreBirthdayClickListener);
        mMoreBirthdayClearView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                mMoreBirthday = null;

                updateBirthdayViewState();
            }

        });
        mPrivacyView.setOnClickListener(mOnClickListener);

        BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContextActivity());

        // The trusted switch is shown only when the business has pay-by-app POS enabled.
        if (businessDetails != null && businessDetails.isPosPayByAppEnabled()) {
            mTrustedLayout.setVisibility(View.VISIBLE);
        }

        mTrustedHintView.setOnClickListener(view -> this.onHintDialogRequested(getContextString(R.string.pos_no_show_protection_trusted_client_hint_title),
                getContextString(R.string.pos_no_show_protection_trusted_client_hint)));
    }

    private void confWithCustomer(CustomerDetailed customer) {
        // In edit mode the privacy entry follows the GDPR setting, and the creation-only privacy
        // label is hidden.
        if (mConfig.isGDPR()) {
            mPrivacyView.setVisibility(View.VISIBLE);
        } else {
            mPrivacyView.setVisibility(View.GONE);
        }

        mPrivacyLabel.setVisibility(View.GONE);

        mDeleteView.setVisibility(View.VISIBLE);
        mBlacklistedLayout.setVisibility(View.VISIBLE);
        mHeaderInterface.setTitle(getContextString(R.string.customer_profile_title_edit));

        CustomerPhoto photo = customer.getCustomerMergedData().getPhoto();

        // Keeping the stored photo id means saving without changing the photo sends the same id
        // and uploads nothing. After a restore the restored photo state is kept.
        if (mPhotoStateRestored) {
            if (photo != null && mCropBitmap == null && mServerPhotoId != null && mServerPhotoId.equals(photo.getId())) {
                mPhotoView.setImage(photo.getUrl());
            }
        } else if (photo != null) {
            mServerPhotoId = photo.getId();

            mPhotoView.setImage(photo.getUrl());
        } else {
            mPhotoView.setImageResource(R.drawable.photo_default);
        }

        mBlacklistedSwitchView.setChecked(customer.getCustomerMergedData().isBlacklisted());

        mNameView.setText(customer.getCustomerMergedData().getFirstName());
        mSurnameView.setText(customer.getCustomerMergedData().getLastName());
        mInternalNoteView.setText(customer.getCustomerMergedData().getSecretNote());
        mAllergensView.setText(customer.getCustomerMergedData().getAllergens());
        mTrustedSwitch.setCheckedWithoutNotification(customer.getCustomerMergedData().isTrusted());
        mDiscountView.setNumber(customer.getCustomerMergedData().getDiscount());
        mDiscountView.setDecimalFormat(false);
        mStreetView.setText(customer.getCustomerMergedData().getAddressLine1());
        mTaxIdView.setText(customer.getBusinessCustomer().getTaxId());

        // Fills zip and city from the stored region and keeps it as the selected hint, so saving
        // without touching the address keeps the same region id.
        confWithRegion(customer.getCustomerMergedData().getRegion());

        mCustomerId = customer.getCustomerMergedData().getId();

        // Phone and email go into lockable views tied to the customer id; mLockableListener then
        // decides whether the locked or the editable view is shown.
        mPhoneLockedView.setLockableText(customer.getCustomerMergedData().getCellPhone(), UnlockCustomerFieldType.CELL_PHONE, mCustomerId,
                mLockableListener);
        mEmailLockedView.setLockableText(customer.getCustomerMergedData().getEmail(), UnlockCustomerFieldType.EMAIL, mCustomerId,
                mLockableListener);

        // The stored birthday is copied into a new Calendar, so picker edits do not touch the
        // customer object.
        if (customer.getCustomerMergedData().getBirthdayAsDate() != null) {
            mMoreBirthday = Calendar.getInstance();
            mMoreBirthday.setTime(customer.getCustomerMergedData().getBirthdayAsDate());
        }

        updateBirthdayViewState();

        mDivider.setVisibility(View.GONE);
        mPhotosLabel.setVisibility(View.VISIBLE);

        // The patient file row is shown only when the business has physiotherapy enabled; tapping
        // it opens the file for mCustomerId.
        mPhysicalTherapyLayout.setVisibility(QuameraApplication.getBusinessDetails(getContextActivity()).isPhysiotherapyEnabled() ? View.VISIBLE : View.GONE);
        mPhysicalTherapyPatientFileView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getViewManager().onPhysioPatientFileRequested(mCustomerId);
            }
        });
    }

    private void confPhotoEditText() {
        // The label follows whether any photo, stored or freshly cropped, is present.
        if (mServerPhotoId == null && mCropBitmap == null) {
            mEditPhotoText.setText(R.string.customer_profile_edit_add_photo);
        } else {
            mEditPhotoText.setText(R.string.customer_profile_edit_remove_photo);
        }
    }

    private void confWithContact(Contact contact) {
        if (mConfig.isGDPR()) {
            mPrivacyLabel.setVisibility(View.VISIBLE);
        } else {
            mPrivacyLabel.setVisibility(View.GONE);
        }

        mPrivacyView.setVisibility(View.GONE);

        // Only the first email, the first phone and the first address of the contact are imported.
        ContactName name = contact.getName();

        if (name != null) {
            mNameView.setText(name.getGivenName());
            mSurnameView.setText(name.getFamilyName());
        }

        List<ContactEmail> emails = contact.getEmails();

        if (emails != null && emails.size() > 0) {
            mEmailView.setText(emails.get(0).getAddress());
        }

        List<ContactPhone> phones = contact.getPhones();

        if (phones != null && phones.size() > 0) {
            // All whitespace is removed from the phone, so "+1 555 0100" becomes "+15550100".
            mPhoneView.setText(phones.get(0).getPhone().replaceAll("\\s", ""));
        }

        List<ContactAddress> addresses = contact.getAddresses();

        if (addresses != null && addresses.size() > 0) {
            ContactAddress address = addresses.get(0);
            mStreetView.setText(address.getStreet());
            // The post code is set before the city, so the city watcher cancels the zip lookup and
            // only city hints come back.
            mPostCodeView.setText(address.getPostcode());
            mCityView.setText(address.getCity());
        }
    }

    private void confWithPhoto(String photoPath, boolean clearServerId) {
        // Any previous cropped bitmap is dropped first, so a null or undecodable path leaves no
        // local photo and the default image is shown.
        mCropBitmap = null;

        if (clearServerId) {
            mServerPhotoId = null;
        }

        try {
            if (photoPath != null) {
                mCropBitmap = BitmapFactory.decodeFile(photoPath);
            }
        } catch (Exception ex) {
            Log.e(TAG, "confWithPhoto()", ex);
        }

        // Invalidating the file: URI makes Picasso reload a new crop written to the same path
        // instead of showing a cached image.
        if (mCropBitmap != null && photoPath != null) {
            String uri = "file:" + photoPath;

            Picasso.get().invalidate(uri);
            mPhotoView.setImage(uri);
        } else {
            mPhotoView.setImageResource(R.drawable.photo_default);
        }

        confPhotoEditText();
    }

    private void confWithRegion(RegionDetailed region) {
        // The watchers are removed while the texts are set, so these changes neither clear the
        // region nor start hint lookups. The region is stored last, after the watchers are back.
        confAddressTextWatchers(false);

        if (region != null && region.getType() != null) {
            // A CITY region fills the city with its full name and empties the zip. A ZIP region
            // fills the city with its city's full name and the zip with its own name.
            switch (region.getType()) {
                case CITY:
                    mCityView.setText(region.getFullName());
                    mPostCodeView.setText("");

                    break;
                case ZIP:
                    mCityView.setText(region.getCityFullName());
                    mPostCodeView.setText(region.getName());

                    break;
                default:
                    break;
            }
        }

        confAddressTextWatchers(true);

        mSelectedRegionHint = region;
    }

    /**
     * The same listener objects are added and removed, so a remove call matches the earlier add.
     */
    private void confAddressTextWatchers(boolean add) {
        if (add) {
            mPostCodeView.addTextChangedListener(mZipTextChangeListener);
            mCityView.addTextChangedListener(mCityTextChangeListener);
        } else {
            mPostCodeView.removeTextChangedListener(mZipTextChangeListener);
            mCityView.removeTextChangedListener(mCityTextChangeListener);
        }
    }

    private CustomerInputParams createCustomerCreationParams() {
        CustomerInputParams params = new CustomerInputParams();

        if (mPhoneView.getVisibility() == View.VISIBLE) {
            params.setCellPhone(mPhoneView.getText().trim());
        }

        if (mEmailView.getVisibility() == View.VISIBLE) {
            params.setEmail(mEmailView.getText().trim());
        }

        params.setFirstName(mNameView.getText());
        params.setLastName(mSurnameView.getText());
        params.setAddressLine1(mStreetView.getText());
        params.setBusinessSecretNote(mInternalNoteView.getText());
        params.setAllergens(mAllergensView.getText());
        params.setTrusted(mTrustedSwitch.isChecked());
        // The cast truncates the discount, so 12.7 is sent as 12.
        params.setDiscount((int) mDiscountView.getNumber());
        params.setPhoto(mServerPhotoId);
        params.setBlacklisted(mBlacklistedSwitchView.isChecked());
        // No picked hint means a null region is sent.
        params.setRegion(mSelectedRegionHint != null ? mSelectedRegionHint.getId() : null);

        if (mMoreBirthday != null) {
            params.setBirthday(DateUtils.formatCalendarForApiString(mMoreBirthday));
        }

        if (mConfig.isGDPR()) {
            // Edit mode resends the stored consents unchanged. Creation reads the two consents
            // from the agreement rows by name and ignores agreements with other names.
            if (mCustomerDetailed != null) {
                params.setWebCommunicationAgreement(mCustomerDetailed.getCustomerMergedData().isWebCommunicationAgreement());
                params.setProcessingConsent(mCustomerDetailed.getCustomerMergedData().isProcessingConsent());
            } else {
                for (Agreement agreement : mAgreements) {
                    if (!"web_communication_agreement".equals(agreement.getName())) {
                        if ("processing_consent".equals(agreement.getName())) {
                            params.setProcessingConsent(agreement.getValue());
                        }
                    } else {
                        params.setWebCommunicationAgreement(agreement.getValue());
                    }
                }
            }
        }

        params.setTaxId(mTaxIdView.getText());

        return params;
    }

    private void requestCustomerAgreements() {
        showProgressDialog();

        GetCustomerAgreementsRequest request = QuameraApplication.getRetrofit().create(GetCustomerAgreementsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), onAgreementsResultListener);
    }

    private void requestCustomerProfileUpload() {
        // A cropped bitmap without a server id is uploaded first. It is written as JPEG at quality
        // 100 into a capture file and sent as the multipart "photo" field, and
        // mOnUpdatePhotoRequestResult continues the save. If writing fails, the dialog is hidden
        // and no save is sent.
        if (mServerPhotoId == null && mCropBitmap != null) {
            showProgressDialog();

            try {
                File photo = FileUtils.getFileForImageCapture(getContextActivity());
                photo.createNewFile();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                mCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapData = bos.toByteArray();

                FileOutputStream fos = new FileOutputStream(photo);
                fos.write(bitmapData);
                fos.flush();
                fos.close();

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photo);

                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", photo.getName(), requestFile);

                UploadCustomerPhotoRequest request = QuameraApplication.getRetrofit().create(UploadCustomerPhotoRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(), body),
                        mOnUpdatePhotoRequestResult);
            } catch (Exception ex) {
                ex.printStackTrace();

                hideProgressDialog();
            }

        } else {
            // Otherwise the customer is saved directly, and the base step shows its own progress
            // dialog.
            requestCustomerProfileUploadBase(true);
        }
    }

    private void requestCustomerProfileUploadBase(boolean showDialog) {
        // A non-empty tax id may hold only letters, digits, hyphens and spaces: "AB-12 34" passes,
        // while "AB/12" stops the save with a toast. After a photo upload the progress dialog is
        // already up, so it is hidden here.
        if (!mTaxIdView.getText().isEmpty() && !mTaxIdView.getEditText().getText().toString().matches("([a-zA-Z0-9- ])+")) {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.tax_id_error));

            if (!showDialog) {
                hideProgressDialog();
            }

            return;
        }

        CustomerInputParams params = createCustomerCreationParams();
        Call<CustomerDetailed> call;

        // Creating always asks for an invite. Updating asks for one only when the editable phone,
        // or failing that the editable email, is non-empty and differs from the stored value;
        // changing "+111" to "+222" sets invite to true, and no change sends null.
        if (mCustomerId == null) {
            CreateCustomerRequest requestInterface = QuameraApplication.getRetrofit().create(CreateCustomerRequest.class);

            params.setInvite(true);

            call = requestInterface.post(QuameraApplication.getBusinessId(), params);
        } else {
            UpdateBusinessCustomerDetailsRequest requestInterface = QuameraApplication.getRetrofit().create(UpdateBusinessCustomerDetailsRequest.class);

            if (mPhoneView.getVisibility() == View.VISIBLE && !StringUtils.isNullOrEmpty(params.getCellPhone()) && !StringUtils.getNotNull(mCustomerDetailed.getCustomerMergedData().getCellPhone()).equals(params.getCellPhone())) {
                params.setInvite(true);
            } else if (mEmailView.getVisibility() == View.VISIBLE && !StringUtils.isNullOrEmpty(params.getEmail()) && !StringUtils.getNotNull(mCustomerDetailed.getCustomerMergedData().getEmail()).equals(params.getEmail())) {
                params.setInvite(true);
            } else {
                params.setInvite(null);
            }

            call = requestInterface.put(QuameraApplication.getBusinessId(), mCustomerId, params);
        }

        if (showDialog) {
            showProgressDialog();
        }

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, mCustomerUploadResultListener);
    }

    private void requestDeleteProfile() {
        showProgressDialog();

        DeleteCustomerProfileRequest deleteCustomerProfileRequest = QuameraApplication.getRetrofit()
                .create(DeleteCustomerProfileRequest.class);

        // Deletes the customer identified by the id of its merged data.
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                deleteCustomerProfileRequest.delete(QuameraApplication.getBusinessId(), mCustomerDetailed.getCustomerMergedData().getId()),
                mDeleteCustomerRequestListener);
    }

    private void validatePhoneAndEmail() {
        boolean isPhoneEmpty = !StringUtils.isNullOrEmpty(mPhoneView.getText());
        boolean isEmailEmpty = !StringUtils.isNullOrEmpty(mEmailView.getText());

        boolean isPhoneValid = Patterns.PHONE.matcher(mPhoneView.getText()).matches();
        boolean isEmailValid = Patterns.EMAIL_ADDRESS.matcher(mEmailView.getText()).matches();

        if (mPhoneView.getVisibility() == View.VISIBLE && mEmailView.getVisibility() == View.VISIBLE) {
            if (!isEmailEmpty && !isPhoneEmpty) {
                mSaveView.setEnabled(false);
                mHeaderInterface.setRightObjectEnabled(false);
            } else if (isPhoneEmpty && !isPhoneValid) {
                mSaveView.setEnabled(false);
                mHeaderInterface.setRightObjectEnabled(false);
            } else if (isEmailEmpty && !isEmailValid) {
                mSaveView.setEnabled(false);
                mHeaderInterface.setRightObjectEnabled(false);
            } else {
                mSaveView.setEnabled(true);
                mHeaderInterface.setRightObjectEnabled(true);
            }
        }
    }

    /**
     * Shows server field errors under the email and phone fields and may turn a uniqueness error
     * into a merge request. It returns whether a merge was started.
     */
    private boolean postValidate(RequestConnectionException exception) {
        final List<net.quamera.business.lib.data.Error> errors = exception.getErrors();
        boolean handled = false;

        if (errors != null) {
            for (net.quamera.business.lib.data.Error error : errors) {
                String field = error.getField();

                if (field != null) {
                    if ("email".equals(field)) {
                        mEmailErrorView.setText(error.getDescription());
                        mEmailErrorView.setVisibility(View.VISIBLE);
                    }

                    boolean isPhone = false;

                    if ("cell_phone".equals(field)) {
                        mPhoneErrorView.setText(error.getDescription());
                        mPhoneErrorView.setVisibility(View.VISIBLE);

                        isPhone = true;
                    }

                    // Only the first not-unique error on email or phone starts a merge. It
                    // disables saving, arms the one-shot watcher and sends a snapshot of the form,
                    // with the customer id in edit mode. isPhone tells which field triggered it.
                    if (!handled && "not_unique".equals(error.getCode()) && ("email".equals(field) || "cell_phone".equals(field))) {
                        mHeaderInterface.setRightObjectEnabled(false);
                        mSaveView.setEnabled(false);
                        mPhoneView.addTextChangedListener(mAlreadyExistsTextChangeListener);
                        mEmailView.addTextChangedListener(mAlreadyExistsTextChangeListener);

                        CustomerInputParams customerInputParams = new CustomerInputParams();
                        customerInputParams.setEmail(mEmailView.getText().trim());
                        customerInputParams.setCellPhone(mPhoneView.getText().trim());
                        customerInputParams.setFirstName(mNameView.getText());
                        customerInputParams.setLastName(mSurnameView.getText());
                        customerInputParams.setBusinessSecretNote(mInternalNoteView.getText());
                        customerInputParams.setAllergens(mAllergensView.getText());
                        customerInputParams.setDiscount((int) mDiscountView.getNumber());

                        if (mCustomerDetailed != null) {
                            customerInputParams.setId(mCustomerDetailed.getCustomerMergedData().getId());
                        }

                        getViewManager().onCustomerMergeRequested(customerInputParams, isPhone);
                        handled = true;
                    }
                }
            }
        }

        // A true result makes the upload listener skip the generic error toast.
        return handled;
    }

    /**
     * Decoding and re-encoding run on a separate thread. The image is rewritten as JPEG at quality
     * 100 and added to this customer's extra photos; any failure only hides the dialog.
     */
    private void uploadMorePhoto(final String filePath) {
        showProgressDialog();

        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    showProgressDialog();

                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);

                    File photo = FileUtils.getFileForImageCapture(getContextActivity());
                    photo.createNewFile();

                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    byte[] bitmapData = bos.toByteArray();

                    FileOutputStream fos = new FileOutputStream(photo);
                    fos.write(bitmapData);
                    fos.flush();
                    fos.close();

                    RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photo);
                    MultipartBody.Part body = MultipartBody.Part.createFormData("photo", photo.getName(), requestFile);

                    CreateCustomerMorePhotoRequest request = QuameraApplication.getRetrofit().create(CreateCustomerMorePhotoRequest.class);
                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(QuameraApplication.getBusinessId(),
                            mCustomerDetailed.getCustomerMergedData().getId(), body), mOnCreateMorePhotoRequestResult);
                } catch (Exception ex) {
                    hideProgressDialog();
                }
            }

        }).start();
    }

    private void requestDeleteMorePhoto() {
        showProgressDialog();

        DeleteCustomerMorePhotoRequest deleteMorePhotoRequest = QuameraApplication.getRetrofit().create(DeleteCustomerMorePhotoRequest.class);

        // The photo to delete is named by the confirmed id, wrapped in an IdObject body.
        QuameraApplication.getConnectionHandlerAsync().addRequest(deleteMorePhotoRequest.delete(QuameraApplication.getBusinessId(),
                mCustomerDetailed.getCustomerMergedData().getId(), new IdObject(mMorePhotoToDeleteId)), mDeleteMorePhotoRequestListener);
    }

    /**
     * Sends every photo id with its current list index; dragging [7, 9, 4] into [9, 7, 4] sends
     * (9, 0), (7, 1) and (4, 2). mMorePhotosChanged is set before the answer arrives.
     */
    private void requestReorderMorePhotos() {
        mMorePhotosChanged = true;
        List<BusinessPhotoOrder> photos = new ArrayList<BusinessPhotoOrder>();

        for (int i = 0; i < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size(); i++) {
            photos.add(new BusinessPhotoOrder(mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(i).getId(), i));
        }

        showProgressDialog();

        ReorderCustomerMorePhotosRequest reorderRequest = QuameraApplication.getRetrofit().create(ReorderCustomerMorePhotosRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(reorderRequest.put(QuameraApplication.getBusinessId(), mCustomerDetailed.getCustomerMergedData()
                .getId(), new PhotosOrdering(photos)), mReorderMorePhotoRequestListener);
    }

    private void updateBirthdayViewState() {
        // With no birthday, the clear button is hidden and the field is emptied.
        if (mMoreBirthday == null) {
            mMoreBirthdayClearView.setVisibility(View.GONE);
            mMoreBirthdayView.setText("");
        } else {
            mMoreBirthdayClearView.setVisibility(View.VISIBLE);

            // the year 1917 marks a birthday stored without a year
            if (mMoreBirthday.get(Calendar.YEAR) == 1917) {
                mMoreBirthdayView.setText(LocalizationHelper.formatDateWithoutYear(mMoreBirthday.getTime(), getContextActivity()));
            } else {
                mMoreBirthdayView.setText(LocalizationHelper.formatMediumDate(mMoreBirthday.getTime()));
            }
        }
    }

    /**
     * Holder for the single header, "more" and footer views.
     */
    private class SimpleViewHolder extends RecyclerView.ViewHolder {

        private View mView;

        public SimpleViewHolder(View view) {
            super(view);

            mView = view;
        }

        public View getView() {
            return mView;
        }

    }

    private class MorePhotoViewHolder extends RecyclerView.ViewHolder {

        private RoundedCornersPhotoView mView;

        public MorePhotoViewHolder(RoundedCornersPhotoView view) {
            super(view);

            mView = view;
        }

        public RoundedCornersPhotoView getView() {
            return mView;
        }

    }

    private class AddMorePhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView mView;

        public AddMorePhotoViewHolder(ImageView view) {
            super(view);

            mView = view;
        }

        public ImageView getView() {
            return mView;
        }

    }

    /**
     * Passing the width spec as the height makes the add tile square, as tall as its grid column
     * is wide.
     */
    private class ImageViewWrapper extends AppCompatImageView {

        public ImageViewWrapper(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }

    }

    private class AgreementViewHolder extends RecyclerView.ViewHolder {

        private PrivacySettingsItemView mView;

        public AgreementViewHolder(PrivacySettingsItemView view) {
            super(view);

            mView = view;
        }

    }

    /**
     * Filterable because the autocomplete fields take a filterable adapter. Its filter does
     * nothing, so the dropdown shows exactly the list last passed to setRegionHints.
     */
    private class HintsAdapter extends BaseAdapter implements Filterable {

        private List<RegionDetailed> mRegionHints;

        public void setRegionHints(List<RegionDetailed> regionHints) {
            mRegionHints = regionHints;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return mRegionHints != null ? mRegionHints.size() : 0;
        }

        @Override
        public RegionDetailed getItem(int position) {
            return mRegionHints.get(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(getContextActivity()).inflate(R.layout.view_region_hint_item, null);
            }

            ProximaView hintView = (ProximaView) convertView;
            RegionDetailed hint = getItem(position);
            String text = null;

            hintView.setTag(hint);

            if (hint != null && hint.getType() != null) {
                switch (hint.getType()) {
                    case CITY:
                        text = hint.getFullName();

                        hintView.setPadding(getContextResources().getDimensionPixelSize(R.dimen.offset_large), getContextResources()
                                .getDimensionPixelSize(R.dimen.offset_medium), getContextResources().getDimensionPixelSize(R.dimen.offset_medium),
                                getContextResources().getDimensionPixelSize(R.dimen.offset_medium));

                        break;
                    case ZIP:
                        text = hint.getName();

                        // Zip hints are indented by half the screen width plus the medium offset;
                        // a 1080 px screen with a 16 px offset gives a 556 px left padding.
                        hintView.setPadding(mScreenWidth / 2 + getContextResources().getDimensionPixelSize(R.dimen.offset_medium),
                                getContextResources().getDimensionPixelSize(R.dimen.offset_medium), getContextResources()
                                .getDimensionPixelSize(R.dimen.offset_medium), getContextResources().getDimensionPixelSize(R.dimen.offset_medium));

                        break;
                    default:
                        break;
                }
            }

            hintView.setText(StringUtils.getNotNull(text));

            // The last row gets a plain white background; every other row gets the bottom line
            // divider.
            if (position == getCount() - 1) {
                ContextUtils.setBackgroundResource(hintView, R.color.white);
            } else {
                ContextUtils.setBackgroundResource(hintView, R.drawable.bottom_line_background);
            }

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected FilterResults performFiltering(CharSequence text) {
                    return null;
                }

                @Override
                protected void publishResults(CharSequence text, FilterResults results) {

                }

            };
        }

    }

    /**
     * Lays out the whole form as rows: header first, footer last, and between them either
     * agreements then the "more" section, or the "more" section then photo tiles and the add tile.
     */
    private class RecyclerAdapter extends RecyclerView.Adapter implements GridItemTouchHelperCallback.GridItemTouchHelperAdapter {

        private static final int TYPE_HEADER_VIEW = 0;
        private static final int TYPE_MORE_VIEW = 1;
        private static final int TYPE_MORE_PHOTO_VIEW = 3;
        private static final int TYPE_FOOTER_VIEW = 5;
        private static final int TYPE_AGREEMENT_VIEW = 2;
        private static final int TYPE_MORE_PHOTO_ADD_VIEW = 4;

        private int mDragStartPosition;

        /**
         * With 2 agreements in creation mode: 0 header, 1 and 2 agreements, 3 more, 4 footer. In
         * edit mode with 3 photos: 0 header, 1 more, 2 to 4 photos, 5 add tile, 6 footer.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_HEADER_VIEW;
            }

            // Agreement rows exist only when creating, and only after the agreements have loaded.
            if (mAgreements != null && mCustomerDetailed == null) {
                if (position == getItemCount() - 1) {
                    return TYPE_FOOTER_VIEW;
                } else if (position == getItemCount() - 2) {
                    return TYPE_MORE_VIEW;
                }

                return TYPE_AGREEMENT_VIEW;
            }

            if (position == 1) {
                return TYPE_MORE_VIEW;
            } else if (position == getItemCount() - 1) {
                return TYPE_FOOTER_VIEW;
            } else if (position == getItemCount() - 2) {
                return TYPE_MORE_PHOTO_ADD_VIEW;
            }

            return TYPE_MORE_PHOTO_VIEW;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Header, "more" and footer holders always wrap the same inflated view, so each of
            // these types appears exactly once in the list.
            if (viewType == TYPE_HEADER_VIEW) {
                return new SimpleViewHolder(mRecyclerHeaderView);
            } else if (viewType == TYPE_MORE_VIEW) {
                return new SimpleViewHolder(mRecyclerMoreView);
            } else if (viewType == TYPE_FOOTER_VIEW) {
                return new SimpleViewHolder(mRecyclerFooterView);
            } else if (viewType == TYPE_MORE_PHOTO_ADD_VIEW) {
                ImageView view = new ImageViewWrapper(getContextActivity());
                view.setScaleType(ImageView.ScaleType.FIT_CENTER);
                view.setPadding(getContextResources().getDimensionPixelOffset(R.dimen.offset_medium), getContextResources()
                        .getDimensionPixelOffset(R.dimen.offset_medium), getContextResources().getDimensionPixelOffset(R.dimen.offset_medium),
                        getContextResources().getDimensionPixelOffset(R.dimen.offset_medium));
                view.setImageResource(R.drawable.ic_add_image);
                view.setOnClickListener(mOnAddPhotoClickListener);

                return new AddMorePhotoViewHolder(view);
            } else if (viewType == TYPE_MORE_PHOTO_VIEW) {
                RoundedCornersPhotoView view = new RoundedCornersPhotoView(getContextActivity());
                view.showRemoveView();
                view.setOnBusinessPhotoRemoveRequestListener(mOnRoundedCornersPhotoListener);

                return new MorePhotoViewHolder(view);
            } else if (viewType == TYPE_AGREEMENT_VIEW) {
                PrivacySettingsItemView view = new PrivacySettingsItemView(getContextActivity());
                view.setPrivacySettingsItemListener(mPrivacySettingsItemListener);

                return new AgreementViewHolder(view);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Photo tiles map position to list index by subtracting 2. An agreement is bound from
            // position minus 1 and flagged last when its position equals the list size; with 2
            // agreements, position 2 is last.
            if (holder instanceof MorePhotoViewHolder) {
                // photos start after the header and the "more" section
                int index = position - 2;
                ((MorePhotoViewHolder) holder).getView().assign(mCustomerDetailed.getCustomerMergedData().getMorePhotos().get(index), index);
            } else if (holder instanceof AgreementViewHolder) {
                ((AgreementViewHolder) holder).mView.assign(mAgreements.get(position - 1), position == mAgreements.size());
            }
        }

        @Override
        public int getItemCount() {
            // The base 3 covers header, "more" and footer. Edit mode adds the add tile plus one
            // per photo; creation adds one per agreement once they are loaded.
            int count = 3;

            if (mCustomerDetailed != null) {
                count++;

                if (mCustomerDetailed.getCustomerMergedData().getMorePhotos() != null) {
                    count += mCustomerDetailed.getCustomerMergedData().getMorePhotos().size();
                }
            } else if (mAgreements != null) {
                count += mAgreements.size();
            }

            return count;
        }

        /**
         * Only photo tiles can be dragged, and canDrop accepts only photo tiles as targets, so the
         * header, the add tile and the footer stay in place.
         */
        @Override
        public boolean canDrag(RecyclerView.ViewHolder viewHolder) {
            return viewHolder instanceof MorePhotoViewHolder;
        }

        @Override
        public boolean canDrop(RecyclerView.ViewHolder dragged, RecyclerView.ViewHolder target) {
            return target instanceof MorePhotoViewHolder;
        }

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder viewHolder, int fromPosition, int toPosition) {
            // Positions are shifted by 2 to list indices, and the dragged photo is carried along
            // by adjacent swaps. Moving from position 2 to 4 swaps (0,1) then (1,2), so photo 0
            // ends at index 2. The size checks keep every swap inside the photo list.
            if (fromPosition < toPosition) {
                for (int i = fromPosition - 2; i < toPosition - 2; i++) {
                    if (i + 1 < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size()) {
                        Collections.swap(mCustomerDetailed.getCustomerMergedData().getMorePhotos(), i, i + 1);
                    }
                }
            } else {
                for (int i = fromPosition - 2; i > toPosition - 2; i--) {
                    if (i < mCustomerDetailed.getCustomerMergedData().getMorePhotos().size()) {
                        Collections.swap(mCustomerDetailed.getCustomerMergedData().getMorePhotos(), i, i - 1);
                    }
                }
            }

            notifyItemMoved(fromPosition, toPosition);

            return true;
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void setDragStartPosition(int startPosition) {
            // The drag start is recorded so onItemMoveEnd can tell whether the photo ended
            // somewhere else.
            mDragStartPosition = startPosition;
        }

        @Override
        public void onItemMoveEnd(RecyclerView.ViewHolder itemView) {
            // One reorder request is sent per drag, and only if the photo ended at a different
            // position than it started.
            if (mDragStartPosition != itemView.getAdapterPosition()) {
                requestReorderMorePhotos();
            }
        }

    }

    /**
     * The constructor reads !mMorePhotoAdding during field initialisation, when it is still false,
     * so onActivityResult refreshes the flag before each use.
     */
    private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true,
            AdjustBusinessImageFragment.Mode.ModeAdjustCustomerPhoto, !mMorePhotoAdding) {

        @Override
        public void onAdjustResultDefault() {
            super.onAdjustResultDefault();

            // In profile-photo mode, the default adjust result removes the current photo and its
            // server id.
            if (!mMorePhotoAdding) {
                confWithPhoto(null, true);
            }
        }

        @Override
        public void onImageReady(String uri) {
            // The path is kept for onSaveInstanceState, then routed to an extra-photo upload or
            // set as the new profile photo, which also drops the old server id.
            mCropLocation = uri;

            if (mMorePhotoAdding) {
                uploadMorePhoto(uri);
            } else {
                confWithPhoto(uri, true);
            }
        }

        @Override
        public void onImageFailed() {
            // A failed capture clears the profile photo and its server id, even while an extra
            // photo was being added.
            confWithPhoto(null, true);
        }

    };

}
