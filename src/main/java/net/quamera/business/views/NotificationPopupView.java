/*
 * Shows one notification as a popup card, taking the title, date and description from the
 * notification's first three messages. It can also show a photo, an icon, a close button and a
 * "more" row. assign fills the bound views and switches between two arrangements based on
 * getSize(). Size 0 gives a compact row: icon on the left, messages between the icon and the
 * photo, small text, no close button. Any other size gives a centered layout with the messages
 * below the icon and the close button visible. Clicks on the card, the close button and the more
 * row reach the listener only after a notification has been assigned.
 */
package net.quamera.business.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.business.R;
import net.quamera.business.databinding.ViewNotificationPopupBinding;
import net.quamera.business.lib.data.business.notifications.Notification;
import net.quamera.business.lib.utils.StringJavaUtils;
import net.quamera.business.lib.utils.ThumbnailsUtils;
import net.quamera.business.utils.NotificationUtils;

public class NotificationPopupView extends LinearLayout {

    private ViewNotificationPopupBinding binding;
    private Notification notification;
    private Listener listener;

    public NotificationPopupView(Context context) {
        super(context);
        init();
    }

    public NotificationPopupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public NotificationPopupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_notification_popup, this, true);
        // Both checks mean clicks that come before the first assign, or with no listener set, do
        // nothing. The more row applies the same check even though it does not pass the
        // notification.
        setOnClickListener(view -> {
            if (listener != null && notification != null) {
                listener.onNotificationClicked(notification);
            }
        });

        binding.close.setOnClickListener(view -> {
            if (listener != null && notification != null) {
                listener.onClosed(notification);
            }
        });

        binding.moreLayout.setOnClickListener(view -> {
            if (listener != null && notification != null) {
                listener.onMoreNotificationsClicked();
            }
        });
    }

    /**
     * The notification must be non-null, since its getters are called directly.
     * additionalNotificationNumber controls the more row.
     */
    public void assign(Notification notification, int additionalNotificationNumber) {
        this.notification = notification;
        // Messages are positional: index 0 is the title, 1 the date and 2 the description. A
        // missing entry clears its field so no text from an earlier assign is left. For example,
        // two messages set the title and date and blank the description.
        if (notification.getMessages() != null) {
            if (notification.getMessages().size() > 0) {
                binding.title.setText(notification.getMessages().get(0));
            } else {
                binding.title.setText("");
            }
            if (notification.getMessages().size() > 1) {
                binding.date.setText(notification.getMessages().get(1));
            } else {
                binding.date.setText("");
            }
            if (notification.getMessages().size() > 2) {
                binding.description.setText(notification.getMessages().get(2));
            } else {
                binding.description.setText("");
            }
        } else {
            binding.title.setText("");
            binding.date.setText("");
            binding.description.setText("");
        }


        // The photo appears only in the compact layout and only when a URL is present, loaded as a
        // small square thumbnail.
        if (notification.getSize() == 0 && !StringJavaUtils.isNullOrEmpty(notification.getPhotoUrl())) {
            binding.photo.setImage(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), notification.getPhotoUrl()));
            binding.photo.setVisibility(View.VISIBLE);
        } else {
            binding.photo.setVisibility(View.GONE);
        }

        // These params are changed in place and persist across assign calls. Each branch therefore
        // sets or clears, via addRule(verb, 0), every rule that the other branch adds.
        RelativeLayout.LayoutParams iconLayoutParams = (RelativeLayout.LayoutParams) binding.icon.getLayoutParams();
        RelativeLayout.LayoutParams messagesLayoutParams = (RelativeLayout.LayoutParams) binding.messages.getLayoutParams();
        // The compact layout pins the icon to the left and places the messages beside it, between
        // the icon and the photo, aligned to the icon's top.
        if (notification.getSize() == 0) {
            NotificationUtils.NotificationDisplayConfig config = NotificationUtils.getDisplayConfig(notification, NotificationUtils.NotificationIconType.POPUP);
            NotificationUtils.setContent(binding.icon, config.toIconParams());

            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);
            iconLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_12dp);
            messagesLayoutParams.addRule(RelativeLayout.RIGHT_OF, R.id.icon);
            messagesLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.photo);
            messagesLayoutParams.addRule(RelativeLayout.ALIGN_TOP, R.id.icon);
            messagesLayoutParams.addRule(RelativeLayout.BELOW, 0);
            messagesLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, 0);

            // Sizes are given in pixels because getDimensionPixelSize has already converted the
            // dimension.
            binding.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
            binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_small));
            binding.title.setGravity(Gravity.LEFT);
            binding.date.setGravity(Gravity.LEFT);
            binding.description.setGravity(Gravity.LEFT);
            binding.close.setVisibility(View.GONE);
        } else {
            // The large variant centers the icon and puts the messages below it. It uses a larger
            // date font, and the description gets a different font from the compact one.
            NotificationUtils.NotificationDisplayConfig config = NotificationUtils.getDisplayConfig(notification, NotificationUtils.NotificationIconType.POPUP_LARGE);
            NotificationUtils.setContent(binding.icon, config.toIconParams());

            iconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);
            iconLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            iconLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.offset_16dp);
            messagesLayoutParams.addRule(RelativeLayout.LEFT_OF, 0);
            messagesLayoutParams.addRule(RelativeLayout.RIGHT_OF, 0);
            messagesLayoutParams.addRule(RelativeLayout.ALIGN_TOP, 0);
            messagesLayoutParams.addRule(RelativeLayout.BELOW, R.id.icon);
            messagesLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            binding.date.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_med));
            binding.description.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.font_reg_small));
            binding.title.setGravity(Gravity.CENTER_HORIZONTAL);
            binding.date.setGravity(Gravity.CENTER_HORIZONTAL);
            binding.description.setGravity(Gravity.CENTER_HORIZONTAL);
            binding.close.setVisibility(View.VISIBLE);
        }

        // For example, 3 shows "3 " followed by the more string. Zero or a negative count hides
        // the row.
        if (additionalNotificationNumber > 0) {
            binding.more.setText(additionalNotificationNumber + " " + getContext().getString(R.string.more));
            binding.moreLayout.setVisibility(View.VISIBLE);
        } else {
            binding.moreLayout.setVisibility(View.GONE);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * onNotificationClicked and onClosed receive the assigned notification.
     * onMoreNotificationsClicked gets no arguments.
     */
    public interface Listener {
        void onNotificationClicked(Notification notification);
        void onClosed(Notification notification);
        void onMoreNotificationsClicked();
    }
}
