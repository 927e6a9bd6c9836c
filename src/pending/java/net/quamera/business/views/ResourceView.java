/*
 * Builds a form for editing either a bookable resource or a staff member, with a header of detail
 * fields placed above a scrolling list of weekly working hours. The layout is inflated once, and
 * the header is handed to HoursAdapter so that it scrolls as the list's first item. A host calls
 * confWithResourceType to pick the mode and visible sections, then updateGuiWithResource to fill
 * the fields. When the resource is null, both that method and updateGuiWithServicesList read
 * mResourceType, so the mode should be set first. User actions go out through ResourceListener,
 * and the host reads the edited values back through the getters.
 */
package net.quamera.business.views;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.adapters.HoursAdapter;
import net.quamera.business.lib.data.BusinessDetails;
import net.quamera.business.lib.data.Day;
import net.quamera.business.lib.data.Hour;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.Hours;
import net.quamera.business.lib.data.business.ResourceTimeOff;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.utils.AccessLevelUtils;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.TelephoneUtils;
import net.quamera.business.utils.WideLinearLayoutManager;

public class ResourceView extends RelativeLayout {

    /**
     * Callbacks the host implements. Each forwarding site in this view skips the call when no
     * listener is set.
     */
    public interface ResourceListener {

        void onDeleteRequested();

        void onSaveRequested(boolean addAnother);

        void onTimeOffsRequested();

        void onSelectServicesRequested();

        void onNewAppointmentRequested(Resource resource);

        void onContactByPhoneRequested(String phone);

        void onPhotoSourceSelectionRequested();

        void onPhotoRemoved();

        void onChangeStaffLevelRequested();

        /**
         * HoursAdapter's day-of-week index arrives here as position, and the day object is moved
         * to the last argument.
         */
        void onOpenHoursRequested(int position, Hour startHour, Hour endHour, Day day);
    }

    /**
     * Inflated without a parent, so it is not part of this view's hierarchy. Its children must be
     * looked up through it rather than through this view's findViewById.
     */
    private View mListHeaderView;
    private ResourceDetailsView mResourceDetailsView;
    private View mAvailableSwitchLayout;
    private ProximaView mAvailableTextView;
    private CustomSwitchView mAvailableSwitch;
    private ProximaView mResourceServicesView;
    private ProximaView mResourceTimeOffsView;
    private View mWorkingHoursLabel;
    private ProximaView mStaffDetails;
    private ProximaEditText mStaffPhone;
    private ProximaEditText mStaffEmail;
    private View mInviteSwitchLayout;
    private CustomSwitchView mInviteSwitch;
    private RecyclerView mHoursView;
    private View mButtonBottomSave;
    private View mButtonBottomSaveAndAddAnother;
    private ProximaView mButtonBottomDelete;

    private HoursAdapter mHoursAdapter;

    private ArrayList<Integer> mServicesId;
    private ArrayList<ResourceTimeOff> mTimesOff;
    /**
     * These three lists come straight from the loaded resource and are reset to null when the form
     * is cleared.
     */
    private List<Integer> mUnhandledServicesId;

    /**
     * Null while the form is blank. It is passed as-is to onNewAppointmentRequested.
     */
    private Resource mResource;

    private ResourceListener mResourceListener;
    /**
     * Set only by confWithResourceType. Until then it is null, so the STAFF_MEMBER checks in the
     * text watchers are false.
     */
    private ResourceType mResourceType;

    /**
     * Every constructor runs init, so the form is fully built however the view is created.
     */
    public ResourceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ResourceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ResourceView(Context context) {
        super(context);
        init();
    }

    /**
     * findViews must run first because confViews attaches listeners to the fields it assigns.
     */
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this makes the list and bottom buttons children of this layout, which lets
        // the findViewById calls below find them.
        inflater.inflate(R.layout.view_resource, this, true);

        mHoursView = findViewById(R.id.resourceExpandableListView);

        mListHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.view_resource_header,
                null, false);
        mResourceDetailsView = mListHeaderView.findViewById(R.id.resourceDetails);
        mAvailableSwitchLayout = mListHeaderView.findViewById(R.id.switchLayout);
        mAvailableTextView = mListHeaderView.findViewById(R.id.availableSwitchText);
        mAvailableSwitch = mListHeaderView.findViewById(R.id.availableSwitch);
        mResourceServicesView = mListHeaderView.findViewById(R.id.resourceServices);
        mResourceTimeOffsView = mListHeaderView.findViewById(R.id.resourceTimeOffs);
        mWorkingHoursLabel = mListHeaderView.findViewById(R.id.workingHoursLabel);
        mStaffDetails = mListHeaderView.findViewById(R.id.staffDetails);
        mStaffPhone = mListHeaderView.findViewById(R.id.staffPhone);
        mStaffEmail = mListHeaderView.findViewById(R.id.staffEmail);
        mInviteSwitchLayout = mListHeaderView.findViewById(R.id.inviteSwitchLayout);
        mInviteSwitch = mListHeaderView.findViewById(R.id.inviteSwitch);
        mButtonBottomSave = findViewById(R.id.buttonBottomSave);
        mButtonBottomSaveAndAddAnother = findViewById(R.id.buttonBottomSaveAndAddAnother);
        mButtonBottomDelete = (ProximaView) findViewById(R.id.buttonBottomDelete);
    }

    private void confViews() {
        // For staff, the email field drives the email indicator in the detail view. The invite
        // switch follows the field: any text checks it and an empty field unchecks it, which
        // overrides a manual toggle. This also fires on programmatic setText, so loading a
        // resource that has an email checks the invite switch.
        mStaffEmail.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mResourceType == ResourceType.STAFF_MEMBER) {
                    mResourceDetailsView.setHasEmail(!StringUtils.isNullOrEmpty(s.toString()));
                }

                if (s.length() > 0) {
                    mInviteSwitch.setChecked(true);
                } else {
                    mInviteSwitch.setChecked(false);
                }
            }
        });

        // IME next moves focus to the email field and consumes the event. Any other action returns
        // false and keeps the default handling.
        mStaffPhone.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_NEXT:
                        mStaffEmail.setFocus();
                        return true;
                }
                return false;
            }
        });
        mStaffPhone.addTextChangedListener(new AfterTextChangedWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (mResourceType == ResourceType.STAFF_MEMBER) {
                    mResourceDetailsView.setHasPhone(!StringUtils.isNullOrEmpty(s.toString()));
                }
            }
        });

        // Tapping anywhere on the row toggles the switch, not only the switch itself.
        mAvailableSwitchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mAvailableSwitch.toggle();
            }
        });

        mInviteSwitchLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mInviteSwitch.toggle();
            }
        });

        // The header is set before the adapter is attached, so the first layout pass already
        // includes it.
        mHoursAdapter = new HoursAdapter(getContext(), mOpeningHoursAdapterListener);
        mHoursAdapter.setHeader(mListHeaderView);
        mHoursAdapter.configForResource();
        mHoursAdapter.setShowLastDivider(false);
        mHoursView.setLayoutManager(new WideLinearLayoutManager(getContext()));
        mHoursView.setAdapter(mHoursAdapter);

        mResourceServicesView.setOnClickListener(mOnClickListener);
        mResourceTimeOffsView.setOnClickListener(mOnClickListener);
        mButtonBottomSave.setOnClickListener(mOnClickListener);
        mButtonBottomSaveAndAddAnother.setOnClickListener(mOnClickListener);
        mButtonBottomDelete.setOnClickListener(mOnClickListener);
    }

    /**
     * Status and hour changes need no reaction here, because the edited hours are read back later
     * through getWorkingHours.
     */
    HoursAdapter.OpeningHoursAdapterListener mOpeningHoursAdapterListener = new HoursAdapter.OpeningHoursAdapterListener() {
        @Override
        public void onWorkingStatusChanged(boolean isClosed, boolean notify) {
        }

        @Override
        public void onHoursChanged() {
        }

        @Override
        public void onHoursChangeClicked(Day day, int dayOfWeek, Hour hourFrom, Hour hourTo) {
            if (mResourceListener != null) {
                mResourceListener.onOpenHoursRequested(dayOfWeek, hourFrom, hourTo, day);
            }
        }
    };

    /**
     * One listener serves every registered button and dispatches on the view id. Plain save sends
     * false and save-and-add-another sends true. Without a listener, clicks do nothing.
     */
    private OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mResourceListener != null) {
                switch (v.getId()) {
                    case R.id.resourceServices:
                        mResourceListener.onSelectServicesRequested();
                        break;
                    case R.id.resourceTimeOffs:
                        mResourceListener.onTimeOffsRequested();
                        break;
                    case R.id.buttonSave:
                    case R.id.buttonBottomSave:
                        mResourceListener.onSaveRequested(false);
                        break;
                    case R.id.buttonBottomSaveAndAddAnother:
                        mResourceListener.onSaveRequested(true);
                        break;
                    case R.id.buttonDelete:
                    case R.id.buttonBottomDelete:
                        mResourceListener.onDeleteRequested();
                        break;
                }
            }
        }
    };

    /**
     * resourceType must not be null, because switching on a null enum throws NullPointerException.
     * A resourceId above zero means an existing record; zero or less means a blank one.
     * newResource selects a compact creation layout. For example, newResource true with resourceId
     * 0 hides delete and shows save-and-add-another, and with resourceId 5 it does the reverse.
     */
    public void confWithResourceType(ResourceType resourceType,
                                     int resourceId,
                                     boolean newResource) {
        mResourceType = resourceType;
        switch (mResourceType) {
            // Resources have no staff fields, and their visibility row is hidden with the switch
            // forced on.
            case RESOURCE:
                setStaffViewsVisibility(false);
                mAvailableSwitch.setChecked(true);
                mAvailableTextView.setText(R.string.resource_resource_visible);
                mAvailableSwitchLayout.setVisibility(View.GONE);
                mButtonBottomDelete.setText(R.string.resource_delete);
                break;
            case STAFF_MEMBER:
                mAvailableSwitch.setChecked(true);
                mAvailableTextView.setText(R.string.resource_staffer_visible);
                setStaffViewsVisibility(true);
                mButtonBottomDelete.setText(R.string.resource_staff_delete);
                break;
        }

        if (resourceId > 0) {

            // Only existing records show time off. Their hours are filled later by
            // updateGuiWithResource.
            mResourceTimeOffsView.setVisibility(View.VISIBLE);
        } else {
            // It's a new resource
            BusinessDetails businessDetails = QuameraApplication.getBusinessDetails(getContext());
            // A blank record starts with the business's opening hours as its working hours.
            mHoursAdapter.setHours(businessDetails.getOpenHours());

            mResourceTimeOffsView.setVisibility(View.GONE);
            ContextUtils.setBackgroundResource(mResourceServicesView, 0);

            // Only a blank staff record offers the invite row here.
            if (mResourceType == ResourceType.STAFF_MEMBER) {
                mResourceServicesView.setText(R.string.resource_staffer_services_performed_new_resource);

                mInviteSwitchLayout.setVisibility(View.VISIBLE);
            } else {
                mResourceServicesView.setText(R.string.resource_resource_services_performed_new_resource);
            }

            mResourceDetailsView.requestFocusOnName();
        }

        // The compact layout hides the services, hours, availability and time-off sections,
        // whatever the branches above made visible.
        if (newResource) {
            mResourceDetailsView.confWithResourceDetails();
            mResourceDetailsView.setBackgroundResource(0);
            mAvailableSwitchLayout.setVisibility(View.GONE);

            mResourceServicesView.setVisibility(View.GONE);
            mWorkingHoursLabel.setVisibility(View.GONE);
            mHoursAdapter.forceHideItems(true);
            mResourceTimeOffsView.setVisibility(View.GONE);

            ContextUtils.setBackgroundResource(mResourceServicesView, 0);

            if (resourceId > 0) {
                mButtonBottomDelete.setVisibility(View.VISIBLE);
                mButtonBottomSaveAndAddAnother.setVisibility(View.GONE);
            } else {
                mButtonBottomDelete.setVisibility(View.GONE);
                mButtonBottomSaveAndAddAnother.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Copies the resource into every field when it is non-null, or resets the form to blanks when
     * it is null. The services label gets the id count inserted into the type-specific format
     * string. Calling updateGuiWithServicesList at the end rewrites that label using mResourceType
     * rather than the resource's own type.
     */
    public void updateGuiWithResource(Resource resource, boolean newResource) {
        mResource = resource;
        if (resource != null) {
            mResourceDetailsView.setResourceType(resource.getType(), false);
            mResourceDetailsView.assignAccessLevel(AccessLevelUtils.getAccessLevel(resource));
            mResourceDetailsView.setPhotoUrl(resource.getPhotoUrl());
            mResourceDetailsView.setName(resource.getName());
            mResourceDetailsView.setDescription(resource.getDescription());
            mResourceDetailsView.setHasPhone(!StringUtils.isNullOrEmpty(resource.getStaffPhone()));
            mResourceDetailsView.setHasEmail(!StringUtils.isNullOrEmpty(resource.getStaffEmail()));

            if (resource.getServiceIds() != null) {
                if (resource.getType() == ResourceType.STAFF_MEMBER) {
                    mResourceServicesView.setText(String.format(getResources().getString(R.string.resource_perform_services),
                            resource.getServiceIds().size()));
                } else {
                    mResourceServicesView.setText(String.format(getResources().getString(R.string.resource_required_for_services),
                            resource.getServiceIds().size()));
                }
            }
            mHoursAdapter.setHours(resource.getTimeSlots());

            mServicesId = resource.getServiceIds();
            mUnhandledServicesId = resource.getUnhandledServiceIds();
            mTimesOff = resource.getTimesOff();
            // Sorts the list returned by getTimesOff in place. A null list would make
            // Collections.sort throw NullPointerException.
            Collections.sort(mTimesOff);
            // These setText calls fire the watchers above, which update the phone and email
            // indicators and the invite switch.
            mStaffPhone.setText(resource.getStaffPhone());
            mStaffEmail.setText(resource.getStaffEmail());
            // An owner's email field cannot take focus, so it cannot be edited through the
            // keyboard.
            mStaffEmail.setFocusable(!AccessLevelUtils.isOwner(resource));
            mAvailableSwitch.setChecked(resource.isVisible());

            // The invite row appears only on the creation layout and only when no staff user
            // exists yet.
            if (newResource && !resource.staffUserExists()) {
                mInviteSwitchLayout.setVisibility(View.VISIBLE);
            }

            // The owner cannot be deleted; without an access level the owner is recognised by e-mail
            if ((resource.getAccessLevel() == null && resource.getStaffEmail() != null &&
                    resource.getStaffEmail().equals(
                            QuameraApplication.getBusinessDetails(getContext()).getOwnerEmail()))
                    || resource.getAccessLevel() == AccessLevel.OWNER) {
                // For example, a null access level with an email equal to the business owner's
                // hides delete, and so does access level OWNER whatever the email.
                mButtonBottomDelete.setVisibility(View.GONE);
            } else {
                mButtonBottomDelete.setVisibility(View.VISIBLE);
            }
            updateGuiWithServicesList(mServicesId, mUnhandledServicesId);
        } else {
            // The blank form takes its type from the configured mode, because there is no resource
            // to read it from.
            mResourceDetailsView.setResourceType(mResourceType, true);
            mResourceDetailsView.setPhotoUrl(null);
            mResourceDetailsView.setName(null);
            mResourceDetailsView.setDescription(null);
            mResourceDetailsView.setHasPhone(false);
            mResourceDetailsView.setHasEmail(false);

            // Clearing the email through the watcher also unchecks the invite switch.
            mStaffPhone.setText("");
            mStaffEmail.setText("");
            mAvailableSwitch.setChecked(true);

            mServicesId = null;
            mUnhandledServicesId = null;
            mTimesOff = null;
            mResource = null;
        }
        // The detail view's listener is reattached on each call.
        mResourceDetailsView.setStafferDetailsListener(mStafferDetailsListener);

        if (newResource) {
            mResourceDetailsView.confWithResourceDetails();
        }

    }

    /**
     * Lets the host show a photo it obtained after onPhotoSourceSelectionRequested.
     */
    public void setPhotoUrl(String photoUrl) {
        mResourceDetailsView.setPhotoUrl(photoUrl);
    }

    /**
     * Relays detail-view actions to the host. Removing a photo clears it locally before notifying
     * the host. Email contact is handled directly through TelephoneUtils and does not use the host
     * listener.
     */
    private ResourceDetailsView.StafferDetailsListener mStafferDetailsListener = new ResourceDetailsView.StafferDetailsListener() {
        @Override
        public void onAddPhotoRequested() {
            if (mResourceListener != null) {
                mResourceListener.onPhotoSourceSelectionRequested();
            }
        }

        @Override
        public void onRemovePhotoRequested() {
            mResourceDetailsView.setPhotoUrl(null);
            if (mResourceListener != null) {
                mResourceListener.onPhotoRemoved();
            }
        }

        @Override
        public void onNewAppointmentRequested() {
            if (mResourceListener != null) {
                mResourceListener.onNewAppointmentRequested(mResource);
            }
        }

        @Override
        public void onContactByPhoneRequested() {
            if (mResourceListener != null) {
                mResourceListener.onContactByPhoneRequested(mStaffPhone.getText());
            }
        }

        @Override
        public void onContactByEmailRequested() {
            TelephoneUtils.contactByEmail(getContext(), mStaffEmail.getText());
        }

        @Override
        public void onChangeStaffLevelRequested() {
            if (mResourceListener != null) {
                mResourceListener.onChangeStaffLevelRequested();
            }
        }
    };

    /**
     * The label is chosen by mResourceType and shows the list size. A null list leaves the current
     * text unchanged.
     */
    public void updateGuiWithServicesList(List<Integer> servicesPerformedIds,
                                          List<Integer> unhandledServicesIds) {
        if (servicesPerformedIds != null) {
            if (mResourceType == ResourceType.STAFF_MEMBER) {
                mResourceServicesView.setText(String.format(getResources().getString(R.string.resource_perform_services),
                        servicesPerformedIds.size()));
            } else {
                mResourceServicesView.setText(String.format(getResources().getString(R.string.resource_required_for_services),
                        servicesPerformedIds.size()));
            }
        }
    }

    /**
     * The label, phone and email are always shown or hidden together.
     */
    private void setStaffViewsVisibility(boolean isStaff) {
        if (isStaff) {
            mStaffDetails.setVisibility(View.VISIBLE);
            mStaffPhone.setVisibility(View.VISIBLE);
            mStaffEmail.setVisibility(View.VISIBLE);
        } else {
            mStaffDetails.setVisibility(View.GONE);
            mStaffPhone.setVisibility(View.GONE);
            mStaffEmail.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the adapter's current hours, including edits written back through changeWorkingHour.
     */
    public List<Hours> getWorkingHours() {
        return mHoursAdapter.getHours();
    }

    /**
     * Return path for onOpenHoursRequested: after the host picks new hours, it passes them here to
     * update the adapter.
     */
    public void changeWorkingHour(Day day, int dayOfWeek, Hour hourFrom, Hour hourTo) {
        mHoursAdapter.changeHour(day, dayOfWeek, hourFrom, hourTo);
    }

    public String getResourceName() {
        return mResourceDetailsView.getResourceName();
    }

    public String getResourceDescription() {
        return mResourceDetailsView.getResourceDescription();
    }

    /**
     * For the RESOURCE type the switch is hidden, so this value comes only from
     * confWithResourceType or the loaded resource's visibility.
     */
    public boolean isResourceVisible() {
        return mAvailableSwitch.isChecked();
    }

    public String getStaffEmail() {
        return mStaffEmail.getText();
    }

    public String getStaffPhone() {
        return mStaffPhone.getText();
    }

    /**
     * Unless toggled afterwards, this matches whether the email field holds any text.
     */
    public boolean isInviteChecked() {
        return mInviteSwitch.isChecked();
    }

    /**
     * May be null, in which case forwarded events are dropped.
     */
    public void setResourceListener(ResourceListener resourceListener) {
        mResourceListener = resourceListener;
    }
}
