/*
 * Edits the details of a resource: name and description inputs, plus a photo area, an access-level
 * label and book, phone and email buttons for staff members. After construction, callers choose
 * the mode with setResourceType and fill the fields through assignStaffer, setName, setPhotoUrl
 * and the other setters. Taps are not acted on here but forwarded to a single
 * StafferDetailsListener. The mHasPhoto flag is kept in step with the shown photo by assignStaffer
 * and setPhotoUrl, and it decides whether a photo tap asks to add or to remove. Entered text is
 * read back through getResourceName and getResourceDescription.
 */
package net.quamera.business.views;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import net.quamera.business.R;
import net.quamera.business.lib.data.Resource;
import net.quamera.business.lib.data.business.AccessLevel;
import net.quamera.business.lib.data.business.ResourceType;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.ContextUtils;
import net.quamera.business.utils.TextUtils;

public class ResourceDetailsView extends RelativeLayout {

    private ProximaView mStaffPhotoChange;
    private ProximaView mStaffLevel;
    private RoundImageView mStaffPhoto;
    private View mStaffContactByEmailButton;
    private View mStaffContactByPhoneButton;
    private View mStaffNewAppointmentButton;
    private InputWithLabelView mResourceDescription;
    private InputWithLabelView mResourceName;
    private View mStaffDetailsLayout;
    private View mStaffPhotoLayout;
    private View mRootLayout;
    private View mResourceLayout;

    private StafferDetailsListener mStafferDetailsListener;
    /**
     * True only while a non-empty photo URL is shown; assignStaffer and setPhotoUrl are the only
     * writers, and the photo click listener reads it.
     */
    private boolean mHasPhoto;

    public ResourceDetailsView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
        initView(attrs);
    }

    public ResourceDetailsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public ResourceDetailsView(final Context context) {
        super(context);
        initView(null);
    }

    /**
     * Inflates layout and refers the widgets to fields.
     */
    private void initView(final AttributeSet attrs) {
        LayoutInflater.from(getContext())
                .inflate(R.layout.view_resource_details, this, true);
        // Order matters: confViews attaches listeners to the fields that findViews fills, and
        // findViews needs the layout already inflated.
        findViews();
        confViews();
    }

    private void findViews() {
        // This id comes from the pl.melraro.calendar R class, not this package's R, so it must
        // match the id used in view_resource_details.
        mRootLayout = findViewById(pl.melraro.calendar.R.id.rootLayout);
        mStaffPhotoLayout = findViewById(R.id.staffPhotoLayout);
        mStaffDetailsLayout = findViewById(R.id.staffDetailsLayout);
        mResourceLayout = findViewById(R.id.resourceLayout);
        mStaffPhoto = (RoundImageView) findViewById(R.id.staffPhoto);
        mStaffPhotoChange = (ProximaView) findViewById(R.id.staffPhotoChange);
        mStaffLevel = (ProximaView) findViewById(R.id.staffAccessLevel);
        mResourceName = (InputWithLabelView) findViewById(R.id.resourceName);
        mResourceDescription = (InputWithLabelView) findViewById(R.id.resourceDescription);
        mStaffNewAppointmentButton = findViewById(R.id.stafferBookButton);
        mStaffContactByPhoneButton = findViewById(R.id.stafferPhoneButton);
        mStaffContactByEmailButton = findViewById(R.id.stafferMailButton);

    }

    private void confViews() {

        // The listener fields used here are declared lower in the class, but as instance
        // initializers they are assigned right after super() returns and before initView runs, so
        // they are not null at this point.
        mStaffPhoto.setOnClickListener(mOnStaffPhotoClickListener);
        mStaffPhotoChange.setOnClickListener(mOnStaffPhotoClickListener);

        // One listener serves four views and tells them apart by view id.
        mStaffNewAppointmentButton.setOnClickListener(mOnClickListener);
        mStaffContactByPhoneButton.setOnClickListener(mOnClickListener);
        mStaffContactByEmailButton.setOnClickListener(mOnClickListener);
        mStaffLevel.setOnClickListener(mOnClickListener);

        mResourceName.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(final TextView textView, final int actionId,
                    final KeyEvent event) {
                // Next on the name keyboard moves focus to the description, and returning true
                // consumes the action so default focus handling does not also run; any other
                // action returns false.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mResourceDescription.setFocus();
                    return true;
                }
                return false;
            }
        });
    }

    public void assignStaffer(final Resource resource) {

        // resource is dereferenced directly, so it must not be null; a null or empty photo URL
        // shows the default image and the add label.
        if (!StringUtils.isNullOrEmpty(resource.getPhotoUrl())) {
            mHasPhoto = true;
            mStaffPhoto.setImage(resource.getPhotoUrl());
            mStaffPhotoChange.setText(R.string.remove);
        } else {
            mHasPhoto = false;
            mStaffPhoto.setImageResource(R.drawable.photo_default);
            mStaffPhotoChange.setText(R.string.add);
        }

        // A null access level leaves the label as it was, unlike assignAccessLevel, which hides
        // it.
        if (resource.getAccessLevel() != null) {
            mStaffLevel.setText(
                    TextUtils.translateEnum(getContext(), resource.getAccessLevel()));
            mStaffLevel.setVisibility(VISIBLE);
        }
    }

    public void confWithResourceDetails() {
        // Keeps the inner layout's left padding and sets its top, right and bottom padding to
        // zero.
        mRootLayout.setPadding(mRootLayout.getPaddingLeft(), 0, 0, 0);
    }

    public void setResourceType(final ResourceType resourceType, boolean confAsResource) {

        if (resourceType == ResourceType.STAFF_MEMBER) {
            mResourceName.setHint(getResources().getString(R.string.name));
            mResourceDescription.setHint(
                    getResources().getString(R.string.resource_staffer_description_label));
            mStaffPhotoLayout.setVisibility(VISIBLE);
            // With confAsResource true, the photo is shown, but the details layout is not made
            // visible and no padding changes.
            if (!confAsResource) {
                mStaffDetailsLayout.setVisibility(VISIBLE);
                mRootLayout.setPadding(mRootLayout.getPaddingLeft(),
                        getResources().getDimensionPixelSize(R.dimen.offset_medium), 0, 0);

                // Pads this outer view, copying the inner layout's left padding into it and
                // zeroing the other sides.
                setPadding(mRootLayout.getPaddingLeft(), 0, 0, 0);
            }
        } else {
            // Any other type, including null, takes this branch: the photo area is hidden and all
            // root padding is removed.
            mStaffPhotoLayout.setVisibility(GONE);
            mResourceName
                    .setHint(getResources().getString(R.string.resource_resource_name));
            mResourceDescription.setHint(getResources()
                    .getString(R.string.resource_resource_description_label));
            mRootLayout.setPadding(0, 0, 0, 0);
        }
    }

    public void assignAccessLevel(AccessLevel accessLevel) {
        if (accessLevel != null) {
            mStaffLevel.setText(TextUtils.translateEnum(getContext(), accessLevel));
            mStaffLevel.setVisibility(VISIBLE);
        } else {
            mStaffLevel.setVisibility(GONE);
        }
    }

    public void setPhotoUrl(String photoUrl) {
        if (!StringUtils.isNullOrEmpty(photoUrl)) {
            mHasPhoto = true;
            // Drops Picasso's cached image for this URL, so a photo replaced under the same URL is
            // loaded again; assignStaffer does not do this.
            Picasso.get().invalidate(photoUrl);
            mStaffPhoto.setImage(photoUrl);
            mStaffPhotoChange.setText(R.string.remove);
        } else {
            mHasPhoto = false;
            mStaffPhoto.setImageResource(R.drawable.photo_default);
            mStaffPhotoChange.setText(R.string.add);
        }
    }

    public void setName(String name) {
        mResourceName.setText(name);
    }

    public void setDescription(String description) {
        mResourceDescription.setText(description);
    }

    /**
     * GONE rather than INVISIBLE, so a hidden button takes no space in the layout.
     */
    public void setHasPhone(boolean visible) {
        if (visible) {
            mStaffContactByPhoneButton.setVisibility(VISIBLE);
        } else {
            mStaffContactByPhoneButton.setVisibility(GONE);
        }
    }

    public void setHasEmail(boolean visible) {
        if (visible) {
            mStaffContactByEmailButton.setVisibility(VISIBLE);
        } else {
            mStaffContactByEmailButton.setVisibility(GONE);
        }
    }

    /**
     * Sets focus on name input.
     */
    public void requestFocusOnName() {
        // new Handler() binds to the calling thread's looper, so this must run on a thread that
        // has one, normally the UI thread. After 500 ms it simulates a click on the name's edit
        // text rather than calling requestFocus.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mResourceName.getEditText().performClick();
            }
        }, 500);
    }

    private View.OnClickListener mOnStaffPhotoClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            if (mStafferDetailsListener != null) {
                // With no listener registered the tap does nothing; otherwise false asks to add a
                // photo and true asks to remove it.
                if (!mHasPhoto) {
                    mStafferDetailsListener.onAddPhotoRequested();
                } else {
                    mStafferDetailsListener.onRemovePhotoRequested();
                }
            }

        }
    };

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View view) {
            if (mStafferDetailsListener != null) {
                int id = view.getId();
                // Ids not listed in the switch fall through with no action.
                switch (id) {
                    case R.id.stafferBookButton:
                        mStafferDetailsListener.onNewAppointmentRequested();
                        break;
                    case R.id.stafferPhoneButton:
                        mStafferDetailsListener.onContactByPhoneRequested();
                        break;
                    case R.id.stafferMailButton:
                        mStafferDetailsListener.onContactByEmailRequested();
                        break;
                    case R.id.staffAccessLevel:
                        mStafferDetailsListener.onChangeStaffLevelRequested();
                        break;
                }
            }

        }
    };

    public void setStafferDetailsListener(
            final StafferDetailsListener stafferDetailsListener) {
        mStafferDetailsListener = stafferDetailsListener;
    }

    /**
     * Returns the current input text, which can differ from what setName last set if the user has
     * edited it.
     */
    public String getResourceName() {
        return mResourceName.getText();
    }

    public String getResourceDescription() {
        return mResourceDescription.getText();
    }

    public interface StafferDetailsListener {

        void onContactByPhoneRequested();

        void onContactByEmailRequested();

        void onNewAppointmentRequested();

        void onAddPhotoRequested();

        void onRemovePhotoRequested();

        void onChangeStaffLevelRequested();

    }

    /**
     * Sends the background to the inner root layout instead of this outer view, so a background
     * set on this view styles the inner content area.
     */
    @Override
    public void setBackgroundResource(int resid) {
        ContextUtils.setBackgroundResource(mRootLayout, resid);
    }
}
