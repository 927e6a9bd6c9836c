/*
 * Lets the user pick a notification status (active or archived) and a set of notification icon
 * types, starting from the values in the launching intent and handing the choice back as the
 * activity result. A null icon list stands for every type. Each checkbox handler edits that shared
 * list, and when the list is null a handler first expands it into the full list of eleven types
 * before removing anything. updateIcon then redraws every checkbox from the list and collapses a
 * list that holds all eight groups back to null. Save returns the current status and list, while
 * the default button returns active status with a null list.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityNotificationsFilterBinding;
import net.quamera.business.lib.data.business.notifications.NotificationIcon;
import net.quamera.business.lib.data.business.notifications.NotificationStatus;
import net.quamera.business.utils.NavigationUtilsOld;

public class NotificationsFilterActivityOld extends BaseActivity {

	private ActivityNotificationsFilterBinding binding;

	/**
	 * A status other than ACTIVE, including null, selects option 1 on screen, but the field keeps
	 * its incoming value until the selector listener fires.
	 */
	private NotificationStatus notificationStatus;
	/**
	 * Selected icon types: null means every type and an empty list means none. Save is disabled
	 * while the list is empty.
	 */
	private ArrayList<NotificationIcon> notificationIcons;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notifications_filter, null, false);
		setContentView(binding.getRoot());

		// initData must run first, because confViews reads both fields to set the initial
		// selection and checkbox states.
		initData();
		confViews();
	}

	private void initData() {
		// These extra keys are the same ones written back by the save and default buttons.
		notificationStatus = (NotificationStatus) getIntent().getSerializableExtra("filter_status");
		//noinspection unchecked
		notificationIcons = (ArrayList<NotificationIcon>) getIntent().getSerializableExtra("filter_icons");
	}

	private void confViews() {
		binding.header.setListener(() -> onBackPressedAction());

		if (NotificationStatus.ACTIVE.equals(notificationStatus)) {
			// The selector listener is attached only afterwards, so this initial selection leaves
			// notificationStatus unchanged.
			binding.options.selectOptionWithoutNotify(0);
		} else {
			binding.options.selectOptionWithoutNotify(1);
		}

		// Runs before any checkbox listener is attached, and it uses the without-notify setters,
		// so drawing the initial state triggers no handler.
		updateIcon();

		binding.options.setOptionSelectorListener(position -> {
			if (position == 0) {
				notificationStatus = NotificationStatus.ACTIVE;
			} else {
				notificationStatus = NotificationStatus.ARCHIVED;
			}
		});

		// Checking this box sets the list to null, meaning every type. Unchecking it empties the
		// list, which disables save until some type is checked again.
		binding.typeAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				notificationIcons = null;
			} else {
				if (notificationIcons != null) {
					notificationIcons.clear();
				} else {
					notificationIcons = new ArrayList<>();
				}
			}
			updateIcon();
		});

		binding.typeAppointments.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.APPOINTMENT));

		binding.typeCancellations.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.CANCELLATION));

		binding.typeNoShows.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.NO_SHOW));

		binding.typeConfirmation.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.CONFIRM));

		// The mobile payment box covers three icon types that are added or removed together.
		// updateIcon shows it checked only when all three are present.
		binding.typeMobilePayment.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				if (notificationIcons == null) {
					notificationIcons = new ArrayList<>();
				}
				if (!notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT)) {
					notificationIcons.add(NotificationIcon.MOBILE_PAYMENT);
				}
				if (!notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_PAYOUT)) {
					notificationIcons.add(NotificationIcon.MOBILE_PAYMENT_PAYOUT);
				}
				if (!notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_WARNING)) {
					notificationIcons.add(NotificationIcon.MOBILE_PAYMENT_WARNING);
				}
			} else {
				// From the null "all" state, the full list is built first, so removing these three
				// leaves the other eight types selected.
				if (notificationIcons == null) {
					addAllNotificationIcons();
				}
				notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT);
				notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT_PAYOUT);
				notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT_WARNING);
			}
			updateIcon();
		});

		// The reviews box covers both review types, and they are added or removed as a pair.
		binding.typeReviews.setOnCheckedChangeListener((buttonView, isChecked) -> {
			if (isChecked) {
				if (notificationIcons == null) {
					notificationIcons = new ArrayList<>();
				}
				if (!notificationIcons.contains(NotificationIcon.REVIEW_BAD)) {
					notificationIcons.add(NotificationIcon.REVIEW_BAD);
				}
				if (!notificationIcons.contains(NotificationIcon.REVIEW_GOOD)) {
					notificationIcons.add(NotificationIcon.REVIEW_GOOD);
				}
			} else {
				if (notificationIcons == null) {
					addAllNotificationIcons();
				}
				notificationIcons.remove(NotificationIcon.REVIEW_BAD);
				notificationIcons.remove(NotificationIcon.REVIEW_GOOD);
			}
			updateIcon();
		});

		binding.typeComments.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.COMMENT));

		binding.typePushAndInapp.setOnCheckedChangeListener((buttonView, isChecked) ->
				handleTypeChecked(isChecked, NotificationIcon.ITERABLE));

		// Ignores the status the user picked on screen and always returns ACTIVE with a null list,
		// meaning every type.
		binding.defaultButton.setOnClickListener(v -> {
			notificationIcons = null;
			Intent intent = new Intent();
			intent.putExtra("filter_status", NotificationStatus.ACTIVE);
			intent.putExtra("filter_icons", notificationIcons);
			NavigationUtilsOld.finishWithResult(NotificationsFilterActivityOld.this, RESULT_OK, intent);
		});

		binding.save.setOnClickListener(v -> {
			Intent intent = new Intent();
			intent.putExtra("filter_status", notificationStatus);
			intent.putExtra("filter_icons", notificationIcons);
			NavigationUtilsOld.finishWithResult(NotificationsFilterActivityOld.this, RESULT_OK, intent);
		});

	}

	/**
	 * Adds a type only if it is absent, so the list never holds duplicates. Unchecking from the
	 * null state first builds all eleven types and then removes one. For example, unchecking
	 * comments leaves ten types, and updateIcon then unchecks "all".
	 */
	private void handleTypeChecked(boolean isChecked, NotificationIcon type) {
		if (isChecked) {
			if (notificationIcons == null) {
				notificationIcons = new ArrayList<>();
			}
			if (!notificationIcons.contains(type)) {
				notificationIcons.add(type);
			}
		} else {
			if (notificationIcons == null) {
				addAllNotificationIcons();
			}
			notificationIcons.remove(type);
		}
		updateIcon();
	}

	/**
	 * Unchecks every box, then rechecks each group whose types are all in the list. allAreChecked
	 * stays true only if all eight groups are present, and in that case the list is replaced by
	 * null and every box is checked.
	 */
	private void updateIcon() {
		if (notificationIcons != null) {
			setAllOptionsChecked(false);

			boolean allAreChecked = true;
			if (notificationIcons.contains(NotificationIcon.APPOINTMENT)) {
				binding.typeAppointments.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.CANCELLATION)) {
				binding.typeCancellations.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.NO_SHOW)) {
				binding.typeNoShows.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.CONFIRM)) {
				binding.typeConfirmation.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT) &&
					notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_PAYOUT) &&
					notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_WARNING)) {
				binding.typeMobilePayment.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.REVIEW_BAD) &&
					notificationIcons.contains(NotificationIcon.REVIEW_GOOD)) {
				binding.typeReviews.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.COMMENT)) {
				binding.typeComments.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}
			if (notificationIcons.contains(NotificationIcon.ITERABLE)) {
				binding.typePushAndInapp.setCheckedWithoutNotify(true);
			} else {
				allAreChecked = false;
			}

			if (allAreChecked) {
				notificationIcons = null;
				setAllOptionsChecked(true);
			} else {
				// With some groups missing, typeAll is marked selected, but not checked, only
				// while the list is non-empty.
				binding.typeAll.setSelected(notificationIcons.size() > 0);
			}
		} else {
			setAllOptionsChecked(true);
		}

		// Save is enabled for null (all types) or a non-empty list, and disabled for an empty one.
		binding.save.setEnabled(notificationIcons == null || notificationIcons.size() > 0);
	}

	/**
	 * Also clears the selected flag on typeAll. Every box is set without notify, so its change
	 * listener does not run and re-enter updateIcon.
	 */
	private void setAllOptionsChecked(boolean checked) {
		binding.typeAll.setSelected(false);
		binding.typeAll.setCheckedWithoutNotify(checked);
		binding.typeAppointments.setCheckedWithoutNotify(checked);
		binding.typeCancellations.setCheckedWithoutNotify(checked);
		binding.typeNoShows.setCheckedWithoutNotify(checked);
		binding.typeConfirmation.setCheckedWithoutNotify(checked);
		binding.typeMobilePayment.setCheckedWithoutNotify(checked);
		binding.typeReviews.setCheckedWithoutNotify(checked);
		binding.typeComments.setCheckedWithoutNotify(checked);
		binding.typePushAndInapp.setCheckedWithoutNotify(checked);
	}

	/**
	 * Fills the list in place with all eleven icon types, reusing the existing list object when
	 * there is one.
	 */
	private void addAllNotificationIcons() {
		if (notificationIcons == null) {
			notificationIcons = new ArrayList<>();
		} else {
			notificationIcons.clear();
		}
		notificationIcons.add(NotificationIcon.APPOINTMENT);
		notificationIcons.add(NotificationIcon.CANCELLATION);
		notificationIcons.add(NotificationIcon.NO_SHOW);
		notificationIcons.add(NotificationIcon.CONFIRM);
		notificationIcons.add(NotificationIcon.MOBILE_PAYMENT);
		notificationIcons.add(NotificationIcon.MOBILE_PAYMENT_PAYOUT);
		notificationIcons.add(NotificationIcon.MOBILE_PAYMENT_WARNING);
		notificationIcons.add(NotificationIcon.REVIEW_BAD);
		notificationIcons.add(NotificationIcon.REVIEW_GOOD);
		notificationIcons.add(NotificationIcon.COMMENT);
		notificationIcons.add(NotificationIcon.ITERABLE);
	}

}
