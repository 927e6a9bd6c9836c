/*
 * Gson-mapped staff notification settings holding notifications, receivers and an active staff
 * count; the email and push getters filter the receivers by NotificationType on first call and
 * cache each result in its own field.
 */
package net.quamera.business.lib.connection.response.business;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.business.lib.data.business.Notification;
import net.quamera.business.lib.data.business.NotificationReciever;
import net.quamera.business.lib.data.business.NotificationType;

public class GetStaffNotificationSettingsResponse extends BaseResponse {

	@SerializedName("notifications")
	private ArrayList<Notification> mNotifications;

	@SerializedName("recievers")
	private ArrayList<NotificationReciever> mRecievers;

	@SerializedName("active_staff_count")
	private Integer mStaffCount;

	/**
	 * Lazy caches, normally null after parsing; because each is built only once, later changes to
	 * mRecievers do not reach them.
	 */
	private ArrayList<NotificationReciever> mEmailRecievers;
	private ArrayList<NotificationReciever> mPushRecievers;

	public List<Notification> getNotifications() {
		return mNotifications;
	}

	public List<NotificationReciever> getRecievers() {
		return mRecievers;
	}

	public Integer getStaffCount() { return mStaffCount;	}

	public List<NotificationReciever> getEmailRecievers() {
		// Example: receivers [EMAIL a, PUSH b, EMAIL c] give [a, c] here and [b] from
		// getPushRecievers, and a null receivers list yields an empty list, never null.
		if (mEmailRecievers == null) {
			mEmailRecievers = new ArrayList<>();
			if (mRecievers != null) {
				for (NotificationReciever notificationReciever : mRecievers) {
					// Calling equals on the constant keeps a receiver with a null type from
					// throwing; such a receiver joins neither list.
					if (NotificationType.EMAIL.equals(notificationReciever.getNotificationType())) {
						mEmailRecievers.add(notificationReciever);
					}
				}
			}
		}
		return mEmailRecievers;
	}

	public List<NotificationReciever> getPushRecievers() {
		if (mPushRecievers == null) {
			mPushRecievers = new ArrayList<>();
			if (mRecievers != null) {
				for (NotificationReciever notificationReciever : mRecievers) {
					if (NotificationType.PUSH.equals(notificationReciever.getNotificationType())) {
						mPushRecievers.add(notificationReciever);
					}
				}
			}
		}
		return mPushRecievers;
	}
}
