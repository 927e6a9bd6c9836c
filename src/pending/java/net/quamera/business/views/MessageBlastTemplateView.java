/*
 * Shows a message blast template as a preview whose layout changes with the notification type
 * (email and Facebook, SMS, push), and lets the user edit its title, body and name. setTemplate
 * stores the template first and then fills every child view from it. Text watchers on the edit
 * fields call onTemplateViewChanged, which recomputes the body status line (SMS message count or
 * push character count) and then notifies a single change listener. getTemplate writes the edited
 * title, body and name back into that same template object before returning it. Automated campaign
 * details appear either as a date range row or as a list of dates; the list comes from an inner
 * RecyclerView adapter that reads and edits the template's selected dates directly.
 */
package net.quamera.business.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.quamera.business.QuameraApplication;
import net.quamera.business.R;
import net.quamera.business.lib.data.business.AutomatedCampaign;
import net.quamera.business.lib.data.business.AutomatedCampaignType;
import net.quamera.business.lib.data.business.MessageBlastTemplate;
import net.quamera.business.lib.data.business.NotificationType;
import net.quamera.business.lib.data.business.Recipients;
import net.quamera.business.lib.data.business.SelectedRanges;
import net.quamera.business.lib.data.config.Config;
import net.quamera.business.lib.utils.StringUtils;
import net.quamera.business.lib.views.EditTextInterface;
import net.quamera.business.lib.views.EditTextWithExtrasInterface;
import net.quamera.business.lib.views.ProximaEditText;
import net.quamera.business.lib.views.ProximaView;
import net.quamera.business.lib.views.RoundImageView;
import net.quamera.business.utils.AfterTextChangedWatcher;
import net.quamera.business.utils.LocalizationHelper;
import net.quamera.business.utils.RecipientsUtils;
import net.quamera.business.utils.TextUtils;
import net.quamera.business.utils.ViewUtils;

public class MessageBlastTemplateView extends LinearLayout {

    private static final String TAG = MessageBlastTemplateView.class.getSimpleName();

    /**
     * Fired from onTemplateViewChanged: after setTemplate, after each text edit in the title, body
     * or template name fields, and after the last selected date is removed.
     */
    public interface OnTemplateChangedListener {
        void onTemplateChanged();
    }

    // views
    private LinearLayout mBusinessView;
    private RoundImageView mBusinessPhotoImageView;
    private RoundImageView mBusinessPhotoForSmsImageView;
    private ProximaView mBusinessNameView;
    private ProximaView mBusinessAddressView;
    private FrameLayout mImageFrameView;
    private ImageView mImageView;
    private ProximaView mImageButton;
    private View mImagePlaceholderView;
    private ProximaEditText mTitleEditText;
    private View mBodyHeaderView;
    private ProximaView mBodyHeaderTextView;
    private FrameLayout mBodyBackgroundView;
    private ProximaEditText mBodyEditText;
    private ProximaView mBodyStatusView;
    private View mBodyErrorView;
    private View mEditTemplateHintView;
    private ProximaView mEditTemplateHintTextView;
    private View mDetailsView;
    private EditTextInterface mTemplateNameEditText;
    private FilterItemView mAudienceView;
    private EditTextWithExtrasInterface mAutomatedCampaignView;
    private View mAutomatedCampaignHintView;
    private View mAutomatedCampaignRangeLayout;
    private View mAutomatedCampaignRangeItemView;
    private ProximaView mAutomatedCampaignRangeItemText;
    private View mAutomatedCampaignRangeItemRemoveView;
    private View mAutomatedCampaignRangeAddNewDateView;
    private View mAutomatedCampaignDatesLayout;
    private RecyclerView mAutomatedCampaignDatesRecycler;
    private View mAutomatedCampaignDatesAddNewDateView;

    // properties
    private MessageBlastTemplate mTemplate;
    /**
     * Set only from XML attributes. When false, which is always so for the one-argument
     * constructor, the view intercepts all touches and the image edit button stays hidden.
     */
    private boolean mChangeable;
    /**
     * When false, SMS and push show a fixed status string; when true, they show live counters, and
     * SMS also stores its message count in the template.
     */
    private boolean mDynamicStatus;
    private boolean mDetailsVisible;
    private boolean mTapHintVisible;
    private boolean mSmallerFonts;
    private boolean mIsGDPR;

    // others
    private AfterTextChangedWatcher mBodyAfterTextChangedListener = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            onTemplateViewChanged();
        }
    };

    private AfterTextChangedWatcher mAfterTextChangedListener = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            onTemplateViewChanged();
        }
    };

    private OnTemplateChangedListener mOnTemplateChangedListener;

    // listeners
    private EditTextWithExtrasInterface.OnEditTextWithExtrasListener mOnAutomatedCampaignExtraImageListener = new EditTextWithExtrasInterface.OnEditTextWithExtrasListener() {
        @Override
        public void onExtraImageClicked() {
            ((View) mAutomatedCampaignView).performClick();
        }
    };

    /**
     * Without attributes, every flag keeps its default of false: the view is read-only, the status
     * is static, and neither details nor the tap hint are shown.
     */
    public MessageBlastTemplateView(Context context) {
        super(context);
        init(null);
    }

    public MessageBlastTemplateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public MessageBlastTemplateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    // Initialization
    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MessageBlastTemplateView);
            try {
                // Attributes are read by fixed index rather than by named constants, so each index
                // must match the position of the intended attribute in the styleable array.
                mChangeable = a.getBoolean(0, false);
                mDynamicStatus = a.getBoolean(2, false);
                mDetailsVisible = a.getBoolean(1, false);
                mTapHintVisible = a.getBoolean(4, false);
                mSmallerFonts = a.getBoolean(3, false);

            } finally {
                // Recycling in finally releases the TypedArray even if one of the reads throws.
                a.recycle();
            }
        }
        // Config may be null; mIsGDPR then stays false. It is only used when building the audience
        // sub name.
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            mIsGDPR = config.isGDPR();
        }

        // Inflates with attach set to true, so the children join this view and findViews can find
        // them directly by id.
        LayoutInflater.from(getContext()).inflate(R.layout.view_message_blast_template, this, true);
        findViews();
        confViews();
    }

    private void findViews() {
        mBusinessView = (LinearLayout) findViewById(R.id.blastTemplateBusinessView);
        mBusinessPhotoImageView = (RoundImageView) findViewById(R.id.blastTemplateBusinessPhoto);
        mBusinessNameView = (ProximaView) findViewById(R.id.blastTemplateBusinessName);
        mBusinessAddressView = (ProximaView) findViewById(R.id.blastTemplateBusinessAddress);
        mImageFrameView = (FrameLayout) findViewById(R.id.blastTemplateImageFrame);
        mImageView = (ImageView) findViewById(R.id.blastTemplateImage);
        mImageButton = (ProximaView) findViewById(R.id.blastTemplateImageButton);
        mImagePlaceholderView = findViewById(R.id.blastTemplateImagePlaceholder);
        mTitleEditText = (ProximaEditText) findViewById(R.id.blastTemplateTitle);
        mBodyHeaderView = findViewById(R.id.blastTemplateBodyHeader);
        mBodyHeaderTextView = (ProximaView) findViewById(R.id.blastTemplateBodyHeaderText);
        mBodyBackgroundView = (FrameLayout) findViewById(R.id.blastTemplateBodyBackground);
        mBodyEditText = (ProximaEditText) findViewById(R.id.blastTemplateBody);
        mBusinessPhotoForSmsImageView = (RoundImageView) findViewById(R.id.blastTemplateBusinessPhotoForSms);
        mBodyStatusView = (ProximaView) findViewById(R.id.blastTemplateBodyStatus);
        mBodyErrorView = findViewById(R.id.blastTemplateBodyError);
        mEditTemplateHintView = findViewById(R.id.blastEditTemplateHint);
        mEditTemplateHintTextView = (ProximaView) findViewById(R.id.blastEditTemplateHintText);
        mDetailsView = findViewById(R.id.blastEditTemplateDetails);
        mTemplateNameEditText = (EditTextInterface) findViewById(R.id.blastTemplateName);
        mAudienceView = (FilterItemView) findViewById(R.id.blastTemplateAudience);
        mAutomatedCampaignView = (EditTextWithExtrasInterface) findViewById(R.id.blastTemplateAutomatedCampaignView);
        mAutomatedCampaignHintView = findViewById(R.id.blastTemplateAutomatedCampaignHintView);
        mAutomatedCampaignRangeLayout = findViewById(R.id.blastTemplateAutomatedCampaignRangeLayout);
        // These ids are resolved inside the range layout, so each lookup returns that row's own
        // child rather than some other view with the same id.
        mAutomatedCampaignRangeItemView = mAutomatedCampaignRangeLayout.findViewById(R.id.automatedCampaignRangeItem);
        mAutomatedCampaignRangeItemText = (ProximaView) mAutomatedCampaignRangeLayout.findViewById(R.id.automatedCampaignItemText);
        mAutomatedCampaignRangeItemRemoveView = mAutomatedCampaignRangeLayout.findViewById(R.id.automatedCampaignItemRemove);
        mAutomatedCampaignRangeAddNewDateView = mAutomatedCampaignRangeLayout.findViewById(R.id.automatedCampaignRangeAddNewDateButton);
        mAutomatedCampaignDatesLayout = findViewById(R.id.blastTemplateAutomatedCampaignDatesLayout);
        mAutomatedCampaignDatesRecycler = (RecyclerView) mAutomatedCampaignDatesLayout.findViewById(R.id.automatedCampaignDatesRecycler);
        mAutomatedCampaignDatesAddNewDateView = mAutomatedCampaignDatesLayout.findViewById(R.id.automatedCampaignDatesAddNewDateButton);
    }

    /**
     * Runs while mTemplate is still null, so updateBodyStatus sets an empty status while the XML
     * flags decide the details and hint visibility.
     */
    private void confViews() {
        updateBodyStatus();
        updateDetailsVisibility();
        updateTapHintVisibility();

        // set listeners
        mTitleEditText.addTextChangedListener(mAfterTextChangedListener);
        mBodyEditText.addTextChangedListener(mBodyAfterTextChangedListener);
        mTemplateNameEditText.addTextChangedListener(mAfterTextChangedListener);
        // The adapter keeps no data of its own; it reads the selected dates from mTemplate each
        // time it counts or binds.
        mAutomatedCampaignDatesRecycler.setAdapter(new AutomatedCampaignDatesAdapter());

        mAutomatedCampaignView.setOnEditTextWithExtrasListener(mOnAutomatedCampaignExtraImageListener);

        if (mSmallerFonts) {
            mTitleEditText.setTextSize(getResources().getDimension(R.dimen.font_xlarge));
            mBodyEditText.setTextSize(getResources().getDimension(R.dimen.font_reg_small));
        }

        // Next on the title moves focus to the body. Returning true consumes the action, so the
        // default focus handling does not also run.
        mTitleEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    mBodyEditText.setFocus();
                    return true;
                }
                return false;
            }
        });

        mTemplateNameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on the template name closes the soft keyboard; every other action falls
                // through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    ViewUtils.hideSoftKeyboard(mTemplateNameEditText.getEditText());
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Shared path for every change. In dynamic SMS mode the status runs first, so the template's
     * message count is current before the listener runs.
     */
    private void onTemplateViewChanged() {
        updateBodyStatus();
        if (mOnTemplateChangedListener != null) {
            mOnTemplateChangedListener.onTemplateChanged();
        }
    }

    public void setAutomaticCampaignViewSelected(boolean selected){
        mAutomatedCampaignView.setSelected(selected);
    }

    // Public Methods
    public void setTemplate(MessageBlastTemplate template) {
        // Clears the campaign field's selected state, so each newly set template starts with it
        // unselected.
        setAutomaticCampaignViewSelected(false);
        // Assigned before any display call, because isType, displayTemplateImage and
        // updateAutomatedCampaignVisibility read mTemplate rather than their arguments.
        mTemplate = template;
        updateViewsForType(mTemplate == null ? null : NotificationType.fromValue(mTemplate.getType()));
        displayBusinessName(mTemplate == null ? null : mTemplate.getBusinessName());
        displayBusinessAddress(mTemplate == null ? null : mTemplate.getBusinessAddress());
        displayBusinessPhoto(mTemplate == null ? null : mTemplate.getBusinessLogoUrl());
        // Runs after updateViewsForType. For types other than email and Facebook, the image frame
        // is already hidden and this call changes nothing.
        displayTemplateImage(mTemplate == null ? null : mTemplate.getFullImageUrl());
        displayTemplateTitle(mTemplate == null ? null : mTemplate.getTitle());
        displayTemplateName(mTemplate == null ? null : mTemplate.getName());
        displayTemplateBody(mTemplate == null ? null : mTemplate.getBody());
        displayAudience(mTemplate == null ? null : mTemplate.getRecipients());
        // A template with no automated campaign passes null here, and the campaign field then
        // shows the "no" string.
        displayAutomatedCampainType(mTemplate == null ? null : (mTemplate.getAutomatedCampaign() == null ? null : mTemplate.getAutomatedCampaign().getAutomatedCampaignType()));
        updateAutomatedCampaignVisibility();
        if (mTemplate != null) {
            // Email gets its own tap hint; every other type uses the SMS/push text. With a null
            // template the previous hint text is kept.
            mEditTemplateHintTextView.setText(NotificationType.EMAIL.getValue().equals(mTemplate.getType()) ? R.string.message_blast_tap_to_edit_mail : R.string.message_blast_tap_text_to_edit_sms_push);
        }

        // This final call guarantees one status refresh and one listener notification even when no
        // field text changed.
        onTemplateViewChanged();
    }

    /**
     * The name fills both the business header and the push body header; null shows as empty text.
     */
    private void displayBusinessName(String businessName) {
        if (businessName == null) {
            businessName = "";
        }
        mBusinessNameView.setText(businessName);
        mBodyHeaderTextView.setText(businessName);
    }

    private void displayBusinessAddress(String businessAddress) {
        if (businessAddress == null) {
            businessAddress = "";
        }
        mBusinessAddressView.setText(businessAddress);
    }

    /**
     * The same URL goes to both round images. A null or empty URL falls back to the default logo,
     * so the previous template's logo is not left showing.
     */
    private void displayBusinessPhoto(String imageUrl) {
        if (StringUtils.isNullOrEmpty(imageUrl)) {
            mBusinessPhotoImageView.setImageResource(R.drawable.business_logo_default);
            mBusinessPhotoForSmsImageView.setImageResource(R.drawable.business_logo_default);
        } else {
            mBusinessPhotoImageView.setImage(imageUrl);
            mBusinessPhotoForSmsImageView.setImage(imageUrl);
        }
    }

    private void displayTemplateTitle(String title) {
        if (title != null) {
            mTitleEditText.setText(title);
        } else {
            mTitleEditText.setText("");
        }
    }

    private void displayTemplateName(String name) {
        if (name == null) {
            name = "";
        }
        mTemplateNameEditText.setText(name);
    }

    private void displayTemplateBody(String body) {
        if (body == null) {
            body = "";
        }
        mBodyEditText.setText(body);
        Log.d(TAG, "body = " + body);
    }

    /**
     * Only email and Facebook templates touch the image views. With an image URL, Picasso loads it
     * into mImageView; without one, the placeholder shows, and the edit button appears only when
     * mChangeable.
     */
    private void displayTemplateImage(String imageUrl) {
        if (mTemplate != null && (NotificationType.EMAIL.getValue().equals(mTemplate.getType()) || NotificationType.FACEBOOK.getValue().equals(mTemplate.getType()))) {
            if (!StringUtils.isNullOrEmpty(imageUrl)) {
                mImageFrameView.setVisibility(VISIBLE);
                mImagePlaceholderView.setVisibility(GONE);
                mImageButton.setVisibility(mChangeable ? VISIBLE : GONE);
                mImageView.setVisibility(VISIBLE);
                Picasso.get()
                        .load(imageUrl)
                        .into(mImageView);
            } else {
                mImageView.setVisibility(GONE);
                if (mChangeable) {
                    mImageFrameView.setVisibility(VISIBLE);
                    mImagePlaceholderView.setVisibility(VISIBLE);
                    mImageButton.setVisibility(VISIBLE);
                } else {
                    mImageFrameView.setVisibility(VISIBLE);
                    mImagePlaceholderView.setVisibility(VISIBLE);
                    mImageButton.setVisibility(GONE);
                }
            }
        }
    }

    /**
     * Name, count and sub name are set in this order, because setCounterForAudienceName reads back
     * the name just set. The help icon is shown only for the "all-customers" filter.
     */
    private void displayAudience(Recipients recipients) {
        mAudienceView.setName(recipients == null ? getContext().getString(R.string.select_audience) : RecipientsUtils.getCustomerNameByFilter(recipients.getFilter(), getContext()));
        if (recipients != null) {
            setCounterForAudienceName(recipients);
        }
        mAudienceView.setSubName(recipients == null ? "" : RecipientsUtils.getCustomerSubNameByFilter(recipients, getContext(), mIsGDPR));
        if (recipients != null && "all-customers".equals(recipients.getFilter())) {
            mAudienceView.showHelp();
        } else {
            mAudienceView.hideHelp();
        }
    }

    /**
     * A null type shows the "no" string; otherwise the enum is translated through
     * TextUtils.translateEnum.
     */
    private void displayAutomatedCampainType(AutomatedCampaignType automatedCampaignType) {
        mAutomatedCampaignView.setText(automatedCampaignType == null ? getContext().getString(R.string.no) : TextUtils.translateEnum(getContext(), automatedCampaignType));
    }

    /**
     * Appends the count to the current name: for example, a name "Regulars" with count 12 becomes
     * "Regulars (12)", and a null count gives "(0)". It relies on displayAudience having just
     * reset the name, since a second call would append the count again.
     */
    private void setCounterForAudienceName(Recipients recipients) {
        int count = 0;
        if (recipients.getCount() != null) {
            count = recipients.getCount();
        }
        String name = String.format(Locale.getDefault(), "%s (%d)", mAudienceView.getName(), count);
        mAudienceView.setName(name);
    }

    // Status
    private void updateBodyStatus() {
        String status = "";

        // update status
        if (!mDynamicStatus) {
            if (isType(NotificationType.SMS)) {
                status = getResources().getString(R.string.message_blast_sms_status_static);
                mBodyStatusView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.photo_size_very_large), 0);

            } else if (isType(NotificationType.PUSH)) {
                status = getResources().getString(R.string.message_blast_push_status_static);
                mBodyStatusView.setPadding(0, 0, 0, 0);
            }
        } else {
            if (isType(NotificationType.SMS)) {
                status = updateCounterForSms();
                mBodyStatusView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.photo_size_very_large), 0);

            } else if (isType(NotificationType.PUSH)) {
                // Push counts raw characters, so an empty body gives 0.
                int pushCount = mBodyEditText.getText().length();
                status = updateCounterForPush(pushCount);
                mBodyStatusView.setPadding(0, 0, 0, 0);
            }
        }

        mBodyStatusView.setText(status);
    }

    /**
     * Returns the SMS status text and, as side effects, stores the message count in the template
     * and shows or hides the error view.
     */
    private String updateCounterForSms() {

        String message = mBodyEditText.getText();
        // Matches only when every character of the body is in the listed character class. An empty
        // body matches, giving length 0 and one message.
        Pattern gsmTest = Pattern.compile("^[@\u00a3$\u00a5\u00e8\u00e9\u00f9\u00ec\u00f2\u00c7\\r\\n\u00d8\u00f8\u00c5\u00e5\u0394_\u03a6\u0393\u039b\u03a9\u03a0\u03a8\u03a3\u0398\u039e\u00c6\u00e6\u00df\u00c9 !\\\\\"#\u00a4%&'()*+,-.\\/0123456789:;<=>?\u00a1ABCDEFGHIJKLMNOPQRSTUVWXYZ\u00c4\u00d6\u00d1\u00dc\u00a7\u00bfabcdefghijklmnopqrstuvwxyz\u00e4\u00f6\u00f1\u00fc\u00e0\\|\\^\u20ac\\{\\}\\[\\]~]*$");
        int maxUnicodeLength = 70;
        int nextSubsequentUnicodeLength = 63;
        int maxGsmLength = 160;
        int nextSubsequentGsmLength = 153;
        int length;
        
        // GSM limits apply: 160 for a single message and 153 for each part after splitting.
        if (gsmTest.matcher(message).matches()) { // is GSM standard
            maxUnicodeLength = maxGsmLength;
            nextSubsequentUnicodeLength = nextSubsequentGsmLength;
            length = message.length();
            // GSM extension characters take two septets each
            Pattern replaceTwoChars = Pattern.compile("[\\|\\^\u20ac\\{\\}\\[\\]~]");
            Matcher matcher = replaceTwoChars.matcher(message);
            while (matcher.find()) {
                length++;
            }
        } else { // is unicode
            length = message.length();
            maxUnicodeLength = 70;
            nextSubsequentUnicodeLength = 63;
        }

        // The text fits in one message: the error is hidden, the count is 1, and the status shows
        // used against maximum, for example 156 of 160.
        if (length <= maxUnicodeLength) {
            mBodyErrorView.setVisibility(GONE);
            if (mTemplate != null) {
                mTemplate.setSmsPages(1);
            }
            return getResources().getString(R.string.message_blast_sms_status_count_chars, length, maxUnicodeLength);
        } else {
            // Splitting uses the per-part size. 170 GSM characters give ceil(170/153) = 2 and 320
            // give 3; 80 non-GSM characters give ceil(80/63) = 2.
            int pages = (int) Math.ceil( (double) length / (double) nextSubsequentUnicodeLength );
            if (mTemplate != null) {
                mTemplate.setSmsPages(pages);
            }

            // More than two messages shows the error view; two or fewer hides it.
            if (pages > 2) {
                mBodyErrorView.setVisibility(VISIBLE);
            } else {
                mBodyErrorView.setVisibility(GONE);
            }
            return getResources().getString(R.string.message_blast_sms_status_count_messages, pages);
        }
    }

    /**
     * Shows the body length against a fixed 1000 passed as the second format argument. Push sets
     * no error view and no message count.
     */
    private String updateCounterForPush(int pushCount) {
        return getResources().getString(R.string.message_blast_push_status_count_chars, pushCount, 1000);
    }

    // View update methods
    private boolean isType(NotificationType notificationType) {
        String templateType = mTemplate == null ? null : mTemplate.getType();
        if (templateType == null) {
            return notificationType == null;
        }
        return NotificationType.fromValue(templateType) == notificationType;
    }

    /**
     * A null type is laid out like email. Each branch sets the same six views plus the body
     * background and text colour, so switching types fully replaces the previous layout.
     */
    private void updateViewsForType(NotificationType notificationType) {

        if (notificationType == null || notificationType == NotificationType.EMAIL || notificationType == NotificationType.FACEBOOK) {
            setChildrenVisibility(VISIBLE, mBusinessView, mImageFrameView, mTitleEditText);
            setChildrenVisibility(GONE, mBodyHeaderView, mBusinessPhotoForSmsImageView, mBodyStatusView);
            // Resource 0 removes any SMS or push bubble background left from an earlier template.
            mBodyBackgroundView.setBackgroundResource(0);
            mBodyEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.font_gray_dark));
        } else if (notificationType == NotificationType.SMS) {
            setChildrenVisibility(GONE, mImageFrameView, mTitleEditText, mBodyHeaderView);
            setChildrenVisibility(VISIBLE, mBusinessView, mBusinessPhotoForSmsImageView, mBodyStatusView);
            mBodyBackgroundView.setBackgroundResource(R.drawable.sms_background);
            mBodyEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_white));
        } else if (notificationType == NotificationType.PUSH) {
            setChildrenVisibility(GONE, mImageFrameView, mTitleEditText, mBusinessPhotoForSmsImageView);
            setChildrenVisibility(VISIBLE, mBusinessView, mBodyHeaderView, mBodyStatusView);
            mBodyBackgroundView.setBackgroundResource(R.drawable.push_background);
            mBodyEditText.setTextColor(ContextCompat.getColor(getContext(), R.color.color_black));
        }
    }

    private static void setChildrenVisibility(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    // Getters / Setters
    public MessageBlastTemplate getTemplate() {
        if (mTemplate != null) {
            updateTemplate();
        }
        return mTemplate;
    }

    private void updateTemplate() {
        if (mTemplate == null) {
            Log.e(TAG, "mTemplate is null");
            return;
        }
        mTemplate.setTitle(mTitleEditText.getText());
        mTemplate.setBody(mBodyEditText.getText());
        mTemplate.setName(mTemplateNameEditText.getText());
    }

    /**
     * One listener serves the image, the placeholder and the edit button, so a tap on any of them
     * reaches it.
     */
    public void setOnEditImageListener(OnClickListener listener) {
        mImageView.setOnClickListener(listener);
        mImagePlaceholderView.setOnClickListener(listener);
        mImageButton.setOnClickListener(listener);
    }

    /**
     * Refreshes the status immediately, so switching modes updates the text without waiting for an
     * edit.
     */
    public void setDynamicStatus(boolean dynamicStatus) {
        mDynamicStatus = dynamicStatus;
        updateBodyStatus();
    }

    public boolean getDynamicStatus() {
        return mDynamicStatus;
    }

    public void setDetailsVisible(boolean detailsVisible) {
        mDetailsVisible = detailsVisible;
        updateDetailsVisibility();
    }

    private void updateDetailsVisibility() {
        mDetailsView.setVisibility(mDetailsVisible ? VISIBLE : GONE);
    }

    public boolean getDetailsVisible() {
        return mDetailsVisible;
    }

    public void setTapHintVisible(boolean tapHintVisible) {
        mTapHintVisible = tapHintVisible;
        updateTapHintVisibility();
    }

    private void updateTapHintVisibility() {
        mEditTemplateHintView.setVisibility(mTapHintVisible ? VISIBLE : GONE);
    }

    public boolean getTapHintVisible() {
        return mTapHintVisible;
    }

    /**
     * A missing campaign or a daily campaign hides both sub-layouts. Ranges show the range row.
     * Dates refresh the adapter before the list is shown, so it reflects the template's current
     * dates.
     */
    private void updateAutomatedCampaignVisibility() {
        if (mTemplate == null || mTemplate.getAutomatedCampaign() == null || mTemplate.getAutomatedCampaign().getAutomatedCampaignType() == AutomatedCampaignType.DAILY) {
            mAutomatedCampaignRangeLayout.setVisibility(GONE);
            mAutomatedCampaignDatesLayout.setVisibility(GONE);
        } else {
            AutomatedCampaign automatedCampaign = mTemplate.getAutomatedCampaign();
            if (automatedCampaign.getAutomatedCampaignType() == AutomatedCampaignType.SELECTED_RANGES) {
                mAutomatedCampaignDatesLayout.setVisibility(GONE);
                updateRangesVisibility(automatedCampaign);
            } else if (automatedCampaign.getAutomatedCampaignType() == AutomatedCampaignType.SELECTED_DATES) {
                mAutomatedCampaignDatesRecycler.getAdapter().notifyDataSetChanged();
                mAutomatedCampaignRangeLayout.setVisibility(GONE);
                mAutomatedCampaignDatesLayout.setVisibility(VISIBLE);
            }
        }
    }

    /**
     * The range row is shown only when both ends of the range are set; if either is missing, the
     * add button shows instead.
     */
    private void updateRangesVisibility(AutomatedCampaign automatedCampaign) {
        mAutomatedCampaignRangeLayout.setVisibility(VISIBLE);
        if (automatedCampaign.getSelectedRanges() == null || automatedCampaign.getSelectedRanges().getFrom() == null || automatedCampaign.getSelectedRanges().getTill() == null) {
            mAutomatedCampaignRangeItemView.setVisibility(GONE);
            mAutomatedCampaignRangeAddNewDateView.setVisibility(VISIBLE);
        } else {
            mAutomatedCampaignRangeItemView.setVisibility(VISIBLE);
            mAutomatedCampaignRangeAddNewDateView.setVisibility(GONE);
            updateRangesText(automatedCampaign.getSelectedRanges());
        }
    }

    private void updateRangesText(SelectedRanges selectedRanges) {
        // Each end is checked for null separately, so this stays safe even if it is called with a
        // half-filled range.
        Date selectedFrom = selectedRanges.getFrom() == null ? null : selectedRanges.getFrom().getTime();
        Date selectedTo = selectedRanges.getTill() == null ? null : selectedRanges.getTill().getTime();
        mAutomatedCampaignRangeItemText.setText(LocalizationHelper.formatMediumDates(selectedFrom, selectedTo));
    }

    /**
     * Returning true claims every touch for this view, so children such as the edit fields receive
     * none while the view is not changeable or has no template.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return !mChangeable || mTemplate == null || super.onInterceptTouchEvent(event);
    }

    public void setOnAutomatedCampaignHintClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignHintView.setOnClickListener(onClickListener);
    }

    public void setOnAudienceListener(FilterItemView.OnCustomersFilterItemListener onAudienceListener) {
        mAudienceView.setOnCustomersFilterItemListener(onAudienceListener);
    }

    public void setOnAutomatedCampaignClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignView.setOnClickListener(onClickListener);
    }

    public void setOnRangeClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignRangeItemText.setOnClickListener(onClickListener);
    }

    public void setOnRangeRemoveClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignRangeItemRemoveView.setOnClickListener(onClickListener);
    }

    public void setOnRangeAddNewDateClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignRangeAddNewDateView.setOnClickListener(onClickListener);
    }

    public void setOnDatesAddNewDateClickListener(OnClickListener onClickListener) {
        mAutomatedCampaignDatesAddNewDateView.setOnClickListener(onClickListener);
    }

    public void setOnTemplateChangedListener(OnTemplateChangedListener onTemplateChangedListener) {
        mOnTemplateChangedListener = onTemplateChangedListener;
    }

    /**
     * Counts and binds straight from mTemplate's campaign, so after the dates change it must be
     * notified, as updateAutomatedCampaignVisibility does.
     */
    private class AutomatedCampaignDatesAdapter extends RecyclerView.Adapter<AutomatedCampaignDatesAdapter.DatesHolder> {

        @Override
        public DatesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_automated_campaign_item, parent, false);
            return new DatesHolder(view);
        }

        @Override
        public void onBindViewHolder(final DatesHolder holder, int position) {
            // A missing template, campaign or date binds as empty text.
            Calendar selectedDate = mTemplate == null || mTemplate.getAutomatedCampaign() == null || mTemplate.getAutomatedCampaign().getSelectedDateByPosition(position) == null ? null : mTemplate.getAutomatedCampaign().getSelectedDateByPosition(position);
            String dateText;
            if (selectedDate == null) {
                dateText = "";
            } else {
                dateText = LocalizationHelper.formatMediumDate(selectedDate.getTime());
            }
            holder.mItemText.setText(dateText);
            // A new click listener is set on every bind, replacing the one left by the row's
            // previous position.
            holder.mItemRemoveView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time rather than captured at bind time, so it
                    // stays right after earlier rows are removed; NO_POSITION means the row is not
                    // currently bound to a position.
                    int position = holder.getAdapterPosition();
                    if (position == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (mTemplate.getAutomatedCampaign() != null && mTemplate.getAutomatedCampaign().getSelectedDates() != null) {
                        // Removes the date from the template's own list, reports the removal, then
                        // rebinds the rows after it so their texts and positions match the shifted
                        // list.
                        mTemplate.getAutomatedCampaign().getSelectedDates().remove(position);
                        notifyItemRemoved(position);
                        notifyItemRangeChanged(position, mTemplate.getAutomatedCampaign().getSelectedDates().size());
                        // Removing the last date drops the whole campaign: the field shows the
                        // "no" string, both campaign layouts hide, and the change listener fires.
                        if (mTemplate.getAutomatedCampaign().getSelectedDates().size() == 0) { // remove automated campaign
                            mTemplate.setAutomatedCampaign(null);
                            displayAutomatedCampainType(null);
                            updateAutomatedCampaignVisibility();
                            onTemplateViewChanged();
                        }
                    }
                }
            });

        }

        /**
         * Zero when there is no template, no campaign or no date list.
         */
        @Override
        public int getItemCount() {
            return mTemplate == null || mTemplate.getAutomatedCampaign() == null || mTemplate.getAutomatedCampaign().getSelectedDates() == null ? 0 : mTemplate.getAutomatedCampaign().getSelectedDates().size();
        }

        /**
         * Holds the text and remove views of one date row, looked up once when the row is created.
         */
        class DatesHolder extends RecyclerView.ViewHolder {

            private ProximaView mItemText;
            private View mItemRemoveView;

            DatesHolder(View itemView) {
                super(itemView);
                mItemText = (ProximaView) itemView.findViewById(R.id.automatedCampaignItemText);
                mItemRemoveView = itemView.findViewById(R.id.automatedCampaignItemRemove);
            }
        }
    }
}
