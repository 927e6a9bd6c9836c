/*
 * Drives a screen that creates, edits or deletes either a bookable resource or a staff member, set
 * up by one of four factory methods whose arguments give the type, the id of an existing entry and
 * setup mode. After the view is built, a delayed step fetches details for an existing id and fills
 * the form. Saving validates the input and posts a create or update request; for staff, the result
 * then leads into a photo upload or delete before the form closes or is cleared for another entry.
 * Dialog and child-screen answers come back through onActivityResult, where two
 * pending-confirmation flags tell apart the answers that share one request code. The resource id,
 * the builder and the photo fields are shared by all of these steps, so each callback reads
 * whatever the previous step stored.
 */
package net.quamera.business.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.fragments.dialogs.ChooseOptionDialogFragment;
import net.quamera.business.lib.connection.RequestResultListener;
import net.quamera.business.lib.connection.UiRequestResultListener;
import net.quamera.business.lib.connection.request.business.DeleteResourceRequest;
import net.quamera.business.lib.connection.request.business.DeleteStaffPhotoRequest;
import net.quamera.business.lib.connection.request.business.ResourceDetailsRequest;
import net.quamera.business.lib.connection.request.business.ResourceRequest;
import net.quamera.business.lib.connection.request.business.UpdateResourceRequest;
import net.quamera.business.lib.connection.request.business.UploadStaffPhotoRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.connection.response.business.ResourceResponse;
import net.quamera.business.lib.connection.response.business.cards.UploadPhotoResponse;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.data.calendar.CalendarResource;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.FileUtils;
import net.quamera.business.utils.FirebaseUtils;
import net.quamera.business.utils.FragmentUtils;
import net.quamera.business.utils.RequestImageUtils;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.UiUtils;
import net.quamera.business.views.ResourceView;
import net.quamera.business.views.header.TextHeaderView;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Screen state lives in fields rather than in arguments, so the async callbacks and
 * onActivityResult depend on the order in which earlier steps assign them; moving an assignment
 * can change what a later callback sees.
 */
public class ResourceFragment extends BaseFragment {

    private static final String TAG = ResourceFragment.class.getSimpleName();

    // BUNDLE
    private static final String BUNDLE_CROP_IMAGE = "BUNDLE_CROP_IMAGE";
    /**
     * Written only when an upload id exists, so a missing key on restore means no upload has
     * finished yet.
     */
    private static final String BUNDLE_SERVER_IMAGE_ID = "BUNDLE_SERVER_IMAGE_ID";

    /**
     * Option ids handed to the choose-option dialog and matched again when its answer arrives
     * under request code 152.
     */
    private static final int OPTION_PERMISSIONS = 0;
    private static final int OPTION_COMMISSIONS = 1;

    // DATA
    private boolean mHoursChanged;
    /**
     * Services the resource does not handle; replaced by a loaded resource or by the services
     * selection result, and shown together with mServicesId.
     */
    private List<Integer> mUnhandledServicesId;
    /**
     * Sent on save: copied from the loaded resource for edits and rebuilt from scratch in
     * createResource; updateResource expects it to exist already, which only happens once details
     * or an updated resource have arrived.
     */
    private Resource.Builder mResourceBuilder;
    /**
     * Selected service ids, passed to the selection screen and written into the builder on each
     * save; stays null for a new entry until services are chosen or a resource is loaded.
     */
    private ArrayList<Integer> mServicesId;

    // VARIABLES
    private Resource mResource;
    private ResourceType mResourceType;
    /**
     * Read from the arguments with -1 as the default for new entries; any value above zero selects
     * the update path, and the create and update callbacks overwrite it with the id returned by
     * the server.
     */
    private Integer mResourceId;
    /**
     * Path of the locally cropped photo; saved across recreation so confViews can show the same
     * crop again.
     */
    private String mCropLocation;
    /**
     * Id returned by a finished photo upload; while it is non-null the photo step skips uploading
     * again, and picking or dropping an image through the capture listener resets it to null.
     */
    private Integer mServerPhotoId;
    /**
     * Set when the user removes the photo; makes the photo step send a delete for a saved staff
     * member, and cleared again by a new image or by clearForm.
     */
    private boolean mClearPhoto;
    private String mPhotoUrl;
    /**
     * True only when the app config and the business details both enable POS and the business also
     * enables commissions; it decides whether the commissions option is offered and whether the
     * header's right button is kept.
     */
    private boolean mCommissionsEnabled;

    // THINGS TO HANDLE
    private boolean mResourceDetailsLoaded;
    /**
     * Resource count from the arguments, 0 when absent; only a count of exactly 1 triggers the
     * opening-hours comparison in updateResource.
     */
    private int mResourceCount;
    /**
     * Set when an add-another save completes or an updated resource comes back; back and
     * left-header presses then close with RESULT_OK instead of a plain close.
     */
    private boolean mResourceChanged;
    private boolean mDuringSetup;

    // IMAGES
    private Bitmap mCropBitmap;
    /**
     * Chosen by the save button; when true, the finishing step clears the form for a new entry
     * instead of closing, and resets this flag.
     */
    private boolean mAddAnother;
    /**
     * Remembers whether the last update asked to overwrite business hours, which only selects the
     * wording of the final success toast.
     */
    private boolean mBizOpeningHoursOverwritten;
    /**
     * Both confirmation flags share request code 63; each is set just before its dialog opens so
     * onActivityResult can tell which question was answered.
     */
    private boolean mRequestConfirmOverrideBizOpeningHours;

    // GUI
    private TextHeaderView mHeaderView;
    private ResourceView mResourceView;
    /**
     * Checked before the opening-hours flag on code 63 and cleared as soon as any answer arrives.
     */
    private boolean mRequestConfirmDeleteResource;

    /**
     * Factories for new entries store no resource_id, so confViews falls back to -1; each factory
     * registers its own request code with a null target fragment.
     */
    public static ResourceFragment newInstanceForNewResource(boolean duringSetup) {
        ResourceFragment resourceFragment = new ResourceFragment();
        resourceFragment.setTargetFragment(null, 18);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resource_type", ResourceType.RESOURCE);
        bundle.putBoolean("during_setup", duringSetup);
        resourceFragment.setArguments(bundle);
        return resourceFragment;
    }

    /**
     * Same as the resource variant but with the staff type, which makes saving also send email and
     * phone and run the photo step afterwards.
     */
    public static ResourceFragment newInstanceForNewStaff(boolean duringSetup) {
        ResourceFragment resourceFragment = new ResourceFragment();
        resourceFragment.setTargetFragment(null, 20);
        Bundle bundle = new Bundle();
        bundle.putSerializable("resource_type", ResourceType.STAFF_MEMBER);
        bundle.putBoolean("during_setup", duringSetup);
        resourceFragment.setArguments(bundle);
        return resourceFragment;
    }

    /**
     * Edit factories add the id to load and the total count; the id must be above zero for details
     * to be fetched and for saving to take the update path.
     */
    public static ResourceFragment newInstanceForEditResource(int resourceId, int resourceCount, boolean duringSetup) {
        ResourceFragment resourceFragment = new ResourceFragment();
        resourceFragment.setTargetFragment(null, 19);
        Bundle bundle = new Bundle();
        bundle.putInt("resource_id", resourceId);
        bundle.putInt("resource_count", resourceCount);
        bundle.putSerializable("resource_type", ResourceType.RESOURCE);
        bundle.putBoolean("during_setup", duringSetup);
        resourceFragment.setArguments(bundle);
        return resourceFragment;
    }

    public static ResourceFragment newInstanceForEditStaff(int resourceId, int resourceCount, boolean duringSetup) {
        ResourceFragment resourceFragment = new ResourceFragment();
        resourceFragment.setTargetFragment(null, 21);
        Bundle bundle = new Bundle();
        bundle.putInt("resource_id", resourceId);
        bundle.putInt("resource_count", resourceCount);
        bundle.putSerializable("resource_type", ResourceType.STAFF_MEMBER);
        bundle.putBoolean("during_setup", duringSetup);
        resourceFragment.setArguments(bundle);
        return resourceFragment;
    }

    // INTERFACES
    private ResourceView.ResourceListener mResourceListener = new ResourceView.ResourceListener() {
        @Override
        public void onPhotoRemoved() {
            // Only local state changes here; the server photo is deleted on the next staff save,
            // because the cleared bitmap sends the photo step to its delete branch while
            // mClearPhoto is set.
            mCropBitmap = null;
            mCropLocation = null;
            mClearPhoto = true;
        }

        @Override
        public void onNewAppointmentRequested(Resource resource) {
            // Wraps the shown resource for the booking screen; the first two arguments are passed
            // as null.
            CalendarResource calendarResource = new CalendarResource(resource);
            getViewManager().onBookingWithResourceRequested(null, null, calendarResource, FragmentUtils.SwapAnimationType.SLIDE_FROM_RIGHT);
        }

        @Override
        public void onPhotoSourceSelectionRequested() {
            requestPhotoSourceSelection();
        }

        @Override
        public void onOpenHoursRequested(int index, Hour startHour, Hour endHour, Day day) {
            onOpenHoursDialogRequested(getContextString(R.string.working_hours), index, startHour, endHour, day);
        }

        @Override
        public void onSelectServicesRequested() {
            getViewManager().onSelectServicesForResourceRequested(mResourceType, mResource, mServicesId);
        }

        @Override
        public void onTimeOffsRequested() {
            getViewManager().onResourceTimeOffsManageRequested(mResourceId);
        }

        @Override
        public void onSaveRequested(boolean addAnother) {
            // Stored before saving because the flag is only read at the end of the asynchronous
            // chain, when the form is either cleared or closed.
            mAddAnother = addAnother;
            tryToSave();
        }

        @Override
        public void onDeleteRequested() {
            String title, message;
            if (mResourceType == ResourceType.STAFF_MEMBER) {
                title = getContextString(R.string.resource_staffer_delete_title);
                message = getContextString(R.string.resource_staffer_delete_description);
            } else {
                title = getContextString(R.string.resource_resource_delete_title);
                message = getContextString(R.string.resource_resource_delete_description);
            }
            // Set before the dialog opens so the shared confirmation result is routed to deletion
            // rather than to the opening-hours question.
            mRequestConfirmDeleteResource = true;
            onConfirmDialogRequested(false, title, message, getContextString(R.string.cancel), getContextString(R.string.delete), false);
        }

        @Override
        public void onChangeStaffLevelRequested() {
            // Owners are excluded, so the call does nothing for them.
            if (!AccessLevelUtils.isOwner(mResource)) {
                getViewManager().onStafferPermissionRequested(mResource, mPhotoUrl, mResourceView.getResourceName(), mResourceView.getStaffEmail(), mResourceView.getStaffPhone());
            }
        }

        @Override
        public void onContactByPhoneRequested(String phone) {
            TelephoneUtils.contactByPhone(getContextActivity(), phone);
        }
    };
    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatysListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onRightObjClicked() {
            // The menu opens only for staff outside setup; permissions are skipped while mResource
            // is null or belongs to an owner, so the list can be empty, which validateHeader
            // avoids for owners by hiding the button when commissions are off.
            if (ResourceType.STAFF_MEMBER.equals(mResourceType) && !mDuringSetup) {
                ArrayList<ChooseOptionDialogFragment.Option> options = new ArrayList<>();
                if (mResource != null && !AccessLevelUtils.isOwner(mResource)) {
                    options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.resource_staffer_permissions), OPTION_PERMISSIONS));
                }
                if (mCommissionsEnabled) {
                    options.add(new ChooseOptionDialogFragment.Option(getContextString(R.string.resource_staffer_commissions), OPTION_COMMISSIONS));
                }
                onChooseOptionDialogRequested(mHeaderView.getTitle(), null, options);
            }
        }

        @Override
        public void onLeftObjClicked() {
            // Same rule as onBackRequested: report RESULT_OK only when something was saved while
            // the screen stayed open.
            if (mResourceChanged) {
                getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
            } else {
                getViewManager().onClose();
            }
        }
    };

    // ASYNC LISTENERS
    private RequestResultListener mGetResourceDetailsResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse resp) {
            // Views and the progress dialog are touched inside, so the work is moved to the UI
            // thread.
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (resp != null) {
                        if (!resp.hasException()) {
                            mResource = ((ResourceResponse) resp).getResource();
                            // The builder copies the loaded resource, so a later update only
                            // overwrites the fields updateResource sets and keeps the rest.
                            mResourceBuilder = new Resource.Builder(mResource);
                            mPhotoUrl = mResource.getPhotoUrl();
                            updateGuiWithResource(mResource);
                            // validateHeader runs after mResource is set because it checks the
                            // access level of that resource.
                            mResourceDetailsLoaded = true;
                            validateHeader();
                            hideProgressDialog();
                        } else {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), resp);
                            // A failed load closes the screen with result code 2 rather than
                            // leaving an empty edit form open.
                            getViewManager().onCloseWithResult(ResourceFragment.this, 2, null);
                        }
                    } else {
                        // A null response only hides the dialog; the form stays empty and
                        // mResourceDetailsLoaded stays false.
                        hideProgressDialog();
                    }
                }
            });
        }
    };
    private RequestResultListener mCreateResourceResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse resp) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (resp != null) {
                        if (!resp.hasException()) {
                            Resource resource = ((ResourceResponse) resp).getResource();
                            // Reports the addition for analytics; staff members are reported
                            // without a name, resources with theirs.
                            if (ResourceType.STAFF_MEMBER.equals(resource.getType())) {
                                FirebaseUtils.reportStaffMemberAdded(resource.getId(), null);
                            } else {
                                FirebaseUtils.reportResourceAdded(resource.getId(), resource.getName());
                            }
                            // The new id is needed by the photo step, which addresses the staff
                            // member by it in both the upload and the delete request.
                            mResourceId = resource.getId();
                            // Staff saves end in the photo step, which hides the dialog and closes
                            // or clears the form itself; plain resources finish right here.
                            if (mResourceType == ResourceType.STAFF_MEMBER) requestStaffPhotoUploadOrDelete();
                            else {
                                // LOCAL
                                hideProgressDialog();
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
                            }
                        } else {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), resp);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };
    private RequestResultListener mResourceResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse resp) {
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    if (resp != null) {
                        if (!resp.hasException()) {
                            // Same ending as creation; the id is refreshed from the response
                            // before the photo step uses it.
                            mResourceId = ((ResourceResponse) resp).getResource().getId();
                            if (mResourceType == ResourceType.STAFF_MEMBER) requestStaffPhotoUploadOrDelete();
                            else {
                                // LOCAL
                                hideProgressDialog();
                                UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
                            }
                        } else {
                            hideProgressDialog();
                            UiUtils.showToastFromException(getContextActivity(), resp);
                        }
                    } else {
                        hideProgressDialog();
                    }
                }
            });
        }
    };
    private RequestResultListener mDeletionRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse resp) {
            Log.v(TAG, "onRequestResultReady()");
            getContextActivity().runOnUiThread(new Runnable() {
                public void run() {
                    // The dialog is hidden first, so a null response leaves the screen open with
                    // no message.
                    hideProgressDialog();
                    if (resp != null) {
                        if (!resp.hasException()) {
                            UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.deleted));
                            getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
                        } else {
                            UiUtils.showToastFromException(getContextActivity(), resp);
                        }
                    }
                }
            });
        }
    };

    // PHOTO LISTENER
    private RequestImageUtils.StandardPhotoActivityResultListener mImageCaptureListener = new RequestImageUtils.StandardPhotoActivityResultListener(this, true, AdjustBusinessImageFragment.Mode.ModeAdjustCustomerPhoto, true) {
        @Override
        public void onAdjustResultDefault() {
            super.onAdjustResultDefault();
            // Falling back to the default drops the local crop and the uploaded id; the view's
            // photo is not updated by this path.
            confWithPhoto(null, true);
        }

        @Override
        public void onImageReady(String locationPath) {
            // A new image also resets the uploaded id, so the next staff save uploads it.
            confWithPhoto(locationPath, true);
        }

        @Override
        public void onImageFailed() {
            // A failed capture clears the local photo state in the same way as the default choice.
            confWithPhoto(null, true);
        }
    };

    // ANDROID METHODS

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.d(TAG, "onCreateView()");
        View rootView = inflater.inflate(R.layout.fragment_resource, container, false);
        init(savedInstanceState, rootView);

        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fetching is delayed by the animation duration resource value, so the request starts only
        // after that time has passed.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                requestResourceIfNeeded();
            }
        }, getContextResources().getInteger(R.integer.animation_duration));
    }

    private void init(Bundle savedInstanceState, View rootView) {
        initData(savedInstanceState);
        findViews(rootView);
        confViews();
    }

    private void initData(Bundle savedInstanceState) {
        // Each getter is called again for every check; a null config or null business details
        // makes the flag false without reaching the later calls.
        mCommissionsEnabled = QuameraApplication.getConfig() != null
                && QuameraApplication.getConfig().isPosEnabled()
                && QuameraApplication.getBusinessDetails(getContextActivity()) != null
                && QuameraApplication.getBusinessDetails(getContextActivity()).isPosEnabled()
                && QuameraApplication.getBusinessDetails(getContextActivity()).isPosCommissionsEnabled();
        if (savedInstanceState != null) {
            mCropLocation = savedInstanceState.getString(BUNDLE_CROP_IMAGE);

            // containsKey keeps the id null when nothing was saved; reading the key directly would
            // give 0 instead.
            if (savedInstanceState.containsKey(BUNDLE_SERVER_IMAGE_ID)) {
                mServerPhotoId = savedInstanceState.getInt(BUNDLE_SERVER_IMAGE_ID);
            }
        }
    }

    private void findViews(View rootView) {
        mHeaderView = (TextHeaderView) rootView.findViewById(R.id.resourceHeader);
        mResourceView = (ResourceView) rootView.findViewById(R.id.resource);
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatysListener);
        // Arguments are read here, so every factory must have set resource_type; the switch below
        // needs it non-null.
        mResourceType = (ResourceType) getArguments().getSerializable("resource_type");
        mResourceId = getArguments().getInt("resource_id", -1);
        mDuringSetup = getArguments().getBoolean("during_setup", false);
        // Restores a crop kept across recreation without resetting the uploaded id, so a finished
        // upload is not repeated.
        confWithPhoto(mCropLocation, false);
        mResourceCount = getArguments().getInt("resource_count", 0);

        mResourceView.confWithResourceType(mResourceType, mResourceId, mDuringSetup);

        switch (mResourceType) {
            case RESOURCE:
                // A positive id means editing and selects the details title; -1 selects the
                // new-entry title.
                mHeaderView.setTitle(mResourceId > 0 ? R.string.resource_resource_details : R.string.resource_new_title);
                break;

            case STAFF_MEMBER:
                mHeaderView.setTitle(mResourceId > 0 ? R.string.staff_member : R.string.resource_new_title_staf);
                // The more menu is only offered for existing staff outside setup, matching the
                // check in onRightObjClicked.
                if (mResourceId > 0 && !mDuringSetup) {
                    mHeaderView.setRightImage(R.drawable.more_green_selector);
                }
                break;
        }
        mResourceView.setResourceListener(mResourceListener);
        setValidators();
    }

    private void setValidators() {
    }

    private boolean verifyData() {
        // The email is trimmed first and an empty one passes, so only a non-empty address is
        // matched against the pattern.
        String email = mResourceView.getStaffEmail().trim();
        if (!StringUtils.isNullOrEmpty(email)
                && !Pattern.compile("^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-\\+]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$")
                .matcher(email).matches()) {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.email_not_validated));
            return false;
        }

        return true;
    }

    private void requestResourceIfNeeded() {
        Log.d(TAG, "requestResourceIfNeeded");

        // Only existing entries are fetched; new ones carry -1.
        if (mResourceId > 0) {
            showProgressDialog();
            ResourceDetailsRequest request = QuameraApplication.getRetrofit().create(ResourceDetailsRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(mResourceId), mGetResourceDetailsResultListener);
        }

        // Runs in every case and at once, showing an empty form and setting mResource to null
        // until the details callback fills it in.
        updateGuiWithResource(null);
    }

    private void updateGuiWithResource(Resource resource) {
        Log.d(TAG, "updateGuiWithResource");

        mResource = resource;
        mResourceView.updateGuiWithResource(resource, mDuringSetup);

        // Service lists are only replaced by a real resource, so a null call keeps whatever was
        // chosen before.
        if (resource != null) {
            mServicesId = resource.getServiceIds();
            mUnhandledServicesId = resource.getUnhandledServiceIds();
        }
    }

    private void validateHeader() {
        // With commissions off, an owner would get no menu options at all, because permissions are
        // skipped for owners.
        if (!mCommissionsEnabled &&
                mResourceType == ResourceType.STAFF_MEMBER &&
                AccessLevelUtils.isOwner(mResource)) {
            mHeaderView.hideRightButton();
        }
    }

    private void clearForm() {
        // Resetting the id to -1 makes the next save create a new entry; the chosen services
        // survive, since updateGuiWithResource(null) leaves the lists untouched.
        mClearPhoto = false;
        mCropBitmap = null;
        mCropLocation = null;
        mPhotoUrl = null;
        mResourceId = -1;
        mResourceView.confWithResourceType(mResourceType, mResourceId, mDuringSetup);
        updateGuiWithResource(null);
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.d(TAG, "onSaveInstanceState()");
        outState.putString(BUNDLE_CROP_IMAGE, mCropLocation);
        // putInt takes a primitive, so a null Integer is skipped to avoid an unboxing
        // NullPointerException.
        if (mServerPhotoId != null) {
            outState.putInt(BUNDLE_SERVER_IMAGE_ID, mServerPhotoId);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult");

        // a cancelled confirmation dialog (63) is still handled below
        if (resultCode != Activity.RESULT_CANCELED || requestCode == 63) {
            // Every non-cancelled result, and code 63 even when cancelled, is offered to the image
            // helper before the switch handles its own codes.
            RequestImageUtils.handlePhotoActivityResult(requestCode, resultCode, data, mImageCaptureListener);

            switch (requestCode) {
                case 32: // services selection
                    if (resultCode == Activity.RESULT_OK) {
                        // Both lists come from the same answer and are replaced together, so the
                        // view never mixes old and new selections.
                        mServicesId = (ArrayList<Integer>) data.getSerializableExtra("services_id");
                        mUnhandledServicesId = (List<Integer>) data.getSerializableExtra("unhandled_services_id");
                        mResourceView.updateGuiWithServicesList(mServicesId, mUnhandledServicesId);
                    }
                    break;
                case 4: // working hours dialog
                    if (resultCode == Activity.RESULT_OK) {
                        int index = data.getIntExtra("index", -1);
                        Hour startHour = (Hour) data.getSerializableExtra("hour_from");
                        Hour endHour = (Hour) data.getSerializableExtra("hour_to");
                        Day day = (Day) data.getSerializableExtra("days");
                        mResourceView.changeWorkingHour(day, index, startHour, endHour);
                    }
                    break;
                case 63: // confirmation dialog
                    if (mRequestConfirmDeleteResource) {
                        // The flag is cleared before acting, so a later answer on code 63 is not
                        // taken for this one; only RESULT_OK deletes.
                        mRequestConfirmDeleteResource = false;

                        if (resultCode == Activity.RESULT_OK) {
                            requestResourcesDeletion(mResourceId);
                        }
                    } else if (mRequestConfirmOverrideBizOpeningHours){
                        mRequestConfirmOverrideBizOpeningHours = false;
                        // A cancelled dialog also reaches here because of the condition above, so
                        // declining or dismissing still saves, only without overwriting business
                        // hours.
                        sendUpdateResourceRequest(resultCode == Activity.RESULT_OK);
                    }
                    break;
                case 157: // updated resource
                    if (data.hasExtra("resource")) {
                        // Marks a change so leaving reports RESULT_OK, and rebuilds the builder so
                        // later saves start from the returned resource.
                        mResourceChanged = true;
                        mResource = (Resource) data.getSerializableExtra("resource");
                        mResourceBuilder = new Resource.Builder(mResource);
                        updateGuiWithResource(mResource);
                    }
                    break;
                case 152: // chosen option
                    // The -1 default matches neither option, so a missing choice does nothing.
                    int option = data.getIntExtra("selected_option", -1);
                    if (option == OPTION_PERMISSIONS) {
                        getViewManager().onStafferPermissionRequested(mResource, mPhotoUrl, mResourceView.getResourceName(), mResourceView.getStaffEmail(), mResourceView.getStaffPhone());
                    } else if (option == OPTION_COMMISSIONS) {
                        getViewManager().onPosCommissionsForStaffRequested(mResourceId);
                    }
                    break;
                default:
                    break;
            }
        } else {
            // Any other cancelled result drops pending confirmations so a later code 63 answer is
            // not routed to a stale question.
            mRequestConfirmDeleteResource = false;
            mRequestConfirmOverrideBizOpeningHours = false;
        }
    }

    // RETROFIT CALLS
    /**
     * Update existing resources.
     */
    private void updateResource() {
        Log.d(TAG, "updateResource");

        // An invalid email stops the save before the builder is changed.
        if (!verifyData()) return;

        // Only these fields are overwritten; every other field keeps the value copied from the
        // loaded resource.
        mResourceBuilder.timeSlots(mResourceView.getWorkingHours())
                .name(mResourceView.getResourceName())
                .description(mResourceView.getResourceDescription())
                .visible(mResourceView.isResourceVisible());
        if (mResourceType == ResourceType.STAFF_MEMBER) {
            mResourceBuilder.staffEmail(mResourceView.getStaffEmail());
            mResourceBuilder.staffPhone(mResourceView.getStaffPhone());
            // Invitation fields are only sent for edits made during setup; outside setup they keep
            // their loaded values.
            if (mDuringSetup) {
                mResourceBuilder.sendInvitation(mResourceView.isInviteChecked());
                if (mResourceView.isInviteChecked()) {
                    mResourceBuilder.staffUserExists(true);
                }
            }
        }
        mResourceBuilder.serviceIds(mServicesId);
        // Reset to false here; the final value is set in sendUpdateResourceRequest once it is
        // known whether the user was asked and what they answered.
        mResourceBuilder.overwriteBizOpeningHours(false);

        // For the only staff member, working hours are compared with the business opening hours
        // after copying and sorting both lists, so the same hours in another order count as
        // unchanged; business details must be available here.
        if (mResourceCount == 1 && mResourceType == ResourceType.STAFF_MEMBER) {
            List<Hour> currentHours = new ArrayList<>(mResourceView.getWorkingHours());
            List<Hour> originalHours = new ArrayList<>(QuameraApplication.getBusinessDetails(getContextActivity()).getOpenHours());
            Collections.sort(currentHours);
            Collections.sort(originalHours);
            if (!currentHours.equals(originalHours)) {
                mHoursChanged = true;
            }
            // A difference asks whether these hours should also become the business hours, and the
            // answer continues in onActivityResult under code 63.
            if (mHoursChanged) {
                mRequestConfirmOverrideBizOpeningHours = true;
                onConfirmDialogRequested(true, null, getContextString(R.string.opening_hours_apply_to_business),
                        getContextString(R.string.yes), getContextString(R.string.no), true);
            } else {
                sendUpdateResourceRequest(false);
            }
        } else {
            sendUpdateResourceRequest(false);
        }
    }

    private void sendUpdateResourceRequest(boolean overwriteBizOpeningHours) {
        showProgressDialog();
        // The same choice is kept in mBizOpeningHoursOverwritten for the toast shown at the end of
        // the chain.
        mResourceBuilder.overwriteBizOpeningHours(overwriteBizOpeningHours);
        mBizOpeningHoursOverwritten = overwriteBizOpeningHours;
        // The id in the request path is taken from the built resource, which for edits is the
        // loaded one.
        Resource resource = mResourceBuilder.build();
        UpdateResourceRequest request = QuameraApplication.getRetrofit().create(UpdateResourceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(resource.getId(), resource), mResourceResultListener);
    }

    /**
     * Creates a new Business Resource.
     */
    private void createResource() {
        Log.d(TAG, "createResource");

        if (!verifyData()) return;

        // A fresh builder replaces any earlier one, so after an add-another save only mServicesId
        // carries over from the previous entry.
        mResourceBuilder = new Resource.Builder(QuameraApplication.getBusinessId(),
                mResourceView.getResourceName(), mResourceType, mResourceView.getWorkingHours())
                .description(mResourceView.getResourceDescription());

        mResourceBuilder.serviceIds(mServicesId);
        mResourceBuilder.visible(mResourceView.isResourceVisible());
        if (mResourceType == ResourceType.STAFF_MEMBER) {
            // New staff always start at STAFF access level, and a ticked invitation also marks the
            // staff user as existing.
            mResourceBuilder.staffEmail(mResourceView.getStaffEmail()).staffPhone(mResourceView.getStaffPhone())
                    .accessLevel(AccessLevel.STAFF)
                    .sendInvitation(mResourceView.isInviteChecked());
            if (mResourceView.isInviteChecked()) {
                mResourceBuilder.staffUserExists(true);
            }
        }
        showProgressDialog();
        ResourceRequest request = QuameraApplication.getRetrofit().create(ResourceRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(QuameraApplication.getBusinessId(), mResourceBuilder.build()), mCreateResourceResultListener);
    }

    /**
     * Check if photo is available to upload or should be removed (user has to be resource type Staff Member)
     */
    private void requestStaffPhotoUploadOrDelete() {
        if (mResourceType != ResourceType.STAFF_MEMBER) return;

        // If new photo is selected
        if (mServerPhotoId == null && mCropBitmap != null) {
            Log.d(TAG, "requestStaffPhotoUploadOrDelete()");
            try {
                File photo = FileUtils.getFileForImageCapture(getContextActivity());
                photo.createNewFile();

                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                mCropBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                byte[] bitmapData = bos.toByteArray();

                //write the bytes in file
                FileOutputStream fos = new FileOutputStream(photo);
                try {
                    fos.write(bitmapData);
                    fos.flush();
                } finally {
                    // Closing in finally releases the stream even when the write fails; the
                    // exception still reaches the catch below.
                    fos.close();
                }

                RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), photo);
                MultipartBody.Part body = MultipartBody.Part.createFormData("photo", photo.getName(), requestFile);

                // UPLOAD
                UploadStaffPhotoRequest request = QuameraApplication.getRetrofit().create(UploadStaffPhotoRequest.class);
                showProgressDialog();
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(mResourceId, body), new UiRequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {

                        if (response != null) {
                            if (!response.hasException()) {
                                // SERVER
                                UploadPhotoResponse uploadPhotoResponse = (UploadPhotoResponse) response;
                                // Storing the server id means a repeated call of this method skips
                                // the upload.
                                mServerPhotoId = uploadPhotoResponse.getId();
                                hideProgressDialog();
                                // All three endings match: either clear the form for another entry
                                // and mark a change, or show the fitting toast and close with
                                // RESULT_OK.
                                if (mAddAnother) {
                                    mAddAnother = false;
                                    mResourceChanged = true;
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                    clearForm();
                                } else {
                                    if (mBizOpeningHoursOverwritten) {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.opening_hours_apply_to_business_saved));
                                    } else {
                                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                    }
                                    getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
                                }
                            } else {
                                getContextActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    }
                                });
                            }
                        }
                    }
                });
            } catch (Exception e) {
                // Any failure while writing the file or building the request ends here with a
                // generic error, while the already saved entry stays saved without its photo.
                e.printStackTrace();
                hideProgressDialog();
                UiUtils.showErrorToast(getContextActivity(), R.string.something_went_wrong);
            }
        } else {

            // If photo is deleted
            if (mClearPhoto && mResourceId > 0) {
                // Deletion needs a removed photo and a saved id; the save callbacks set
                // mResourceId before calling this method.
                showProgressDialog();
                DeleteStaffPhotoRequest request = QuameraApplication.getRetrofit().create(DeleteStaffPhotoRequest.class);
                QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(mResourceId), new UiRequestResultListener() {
                    @Override
                    public void onRequestResultReady(final BaseResponse response) {
                        if (response != null) {
                            if (!response.hasException()) {
                                // SERVER
                                hideProgressDialog();
                                if (mAddAnother) {
                                    mAddAnother = false;
                                    mResourceChanged = true;
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                    clearForm();
                                    // Returns early so the form stays open for the next entry
                                    // instead of closing.
                                    return;
                                }
                                if (mBizOpeningHoursOverwritten) {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.opening_hours_apply_to_business_saved));
                                } else {
                                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                                }
                                getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
                            } else {
                                getContextActivity().runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        hideProgressDialog();
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                    }
                                });
                            }
                        }
                    }
                });
            } else {
                // LOCAL
                hideProgressDialog();
                // Nothing to upload or delete, so the save finishes at once.
                if (mAddAnother) {
                    mAddAnother = false;
                    mResourceChanged = true;
                    UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    clearForm();
                } else {
                    if (mBizOpeningHoursOverwritten) {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.opening_hours_apply_to_business_saved));
                    } else {
                        UiUtils.showSuccessToast(getContextActivity(), getContextString(R.string.saved));
                    }
                    // Here this is the fragment itself, since the method body is not inside an
                    // anonymous class.
                    getViewManager().onCloseWithResult(this, Activity.RESULT_OK, null);
                }
            }
        }
    }

    private void requestResourcesDeletion(int resourceId) {
        Log.v(TAG, "requestResourceDelete()");
        showProgressDialog();
        DeleteResourceRequest request = QuameraApplication.getRetrofit().create(DeleteResourceRequest.class);
        // The id passed in is the current mResourceId, so the request targets the loaded entry.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(resourceId), mDeletionRequestResultListener);
    }

    // HELPER METHODS

    /**
     * Applies a locally cropped photo, or clears the photo url when the path is null.
     *
     * @param cropImagePath path of the cropped image file, may be null
     * @param resetServerPhotoId whether the previously uploaded photo id is discarded
     */
    private void confWithPhoto(String cropImagePath, boolean resetServerPhotoId) {
        // The old bitmap is dropped first, so a null path leaves nothing to upload.
        mCropBitmap = null;
        mCropLocation = cropImagePath;

        if (resetServerPhotoId) {
            mServerPhotoId = null;
        }

        if (cropImagePath != null) {
            // For example /tmp/c.jpg becomes file:/tmp/c.jpg, which is handed to the view and
            // later to the permissions screen.
            mPhotoUrl = "file:" + cropImagePath;
            Log.d(TAG, "photo url = " + mPhotoUrl);
            mResourceView.setPhotoUrl(mPhotoUrl);

            // This bitmap is what the photo step uploads; decodeFile returns null when the file
            // cannot be decoded, and the upload is then skipped.
            mCropBitmap = BitmapFactory.decodeFile(cropImagePath);
            mClearPhoto = false;
        } else {
            // The view is not told about a null path; only the stored URL is cleared.
            mPhotoUrl = null;
        }
    }

    private void requestPhotoSourceSelection() {
        Log.v(TAG, "requestPhotoSourceSelection()");
        onPhotoSourcePickerRequested(false);
    }

    private void tryToSave() {
        // The checks run in order: a name is always required, existing entries go straight to
        // update, and only new entries need an email when an invitation is ticked.
        if (StringUtils.isNullOrEmpty(mResourceView.getResourceName())) {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.error_no_resource_name));
        } else if (mResourceId > 0) {
            updateResource();
        } else if (mResourceView.isInviteChecked() && StringUtils.isNullOrEmpty(mResourceView.getStaffEmail())) {
            UiUtils.showErrorToast(getContextActivity(), getContextString(R.string.error_no_email));
        } else {
            createResource();
        }
    }

    @Override
    protected boolean shouldShowIntercomOverlay() {
        return mDuringSetup;
    }

    @Override
    public boolean onBackRequested() {
        Log.d(TAG, "onBackRequested " + mResourceChanged);
        // After closing the screen itself with RESULT_OK this returns false; without a change it
        // returns true and does nothing else.
        if (mResourceChanged) {
            getViewManager().onCloseWithResult(ResourceFragment.this, Activity.RESULT_OK, null);
            return false;
        } else {
            return true;
        }
    }
}
