/*
 * Lets the user pick a notification status and a set of notification types. It starts from the
 * values passed in the launching intent and returns the edited values as the activity result. The
 * type list is state shared by every checkbox listener. Null stands for all types and an empty
 * list stands for none. Each listener edits the list and then calls updateIcon to redraw every
 * checkbox from it. Some checkboxes stand for several icons, so the list, not the boxes, decides
 * what is selected.
 */
package net.quamera.business.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;

import net.quamera.business.R;
import net.quamera.business.activities.base.BaseActivity;
import net.quamera.business.databinding.ActivityNotificationsFilterBinding;
import net.quamera.business.lib.data.business.NotificationIcon;
import net.quamera.business.lib.data.business.NotificationStatus;
import net.quamera.business.utils.NavigationUtilsOld;

public class NotificationsFilterActivity extends BaseActivity {

    /**
     * Filled in onCreate before initData and confViews run, so every method below can use it.
     */
    private ActivityNotificationsFilterBinding binding;

    private NotificationStatus notificationStatus;
    /**
     * Null means every type. updateIcon turns a list holding all eleven icons back into null, so a
     * full selection always leaves this screen as null.
     */
    private ArrayList<NotificationIcon> notificationIcons;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_notifications_filter, null, false);
        setContentView(binding.getRoot());

        // initData must run before confViews, which reads notificationStatus and notificationIcons
        // to set the starting selection.
        initData();
        confViews();
    }


    // -------------------------------------------------------------------------------------------------
    // Data

    private void initData() {
        notificationStatus = (NotificationStatus) getIntent().getSerializableExtra("filter_status");
        // A missing extra leaves the list null, which the screen shows as all types checked.
        notificationIcons = (ArrayList) getIntent().getSerializableExtra("filter_icons");
    }


    // -------------------------------------------------------------------------------------------------
    // Conf views

    private void confViews() {
        binding.header.setListener(() -> onBackPressedAction());
        // Only ACTIVE selects position 0. ARCHIVED or any other value, including a missing extra,
        // selects position 1 and leaves notificationStatus unchanged.
        if (NotificationStatus.ACTIVE.equals(notificationStatus)) {
            binding.options.selectOptionWithoutNotify(0);
        } else {
            binding.options.selectOptionWithoutNotify(1);
        }
        // Draws the checkboxes from the incoming list before any change listener is attached.
        updateIcon();

        // Position 0 maps back to ACTIVE and every other position maps to ARCHIVED, the same split
        // used for the starting selection.
        binding.options.setOptionSelectorListener(pos -> {
            if(pos == 0) {
                notificationStatus = NotificationStatus.ACTIVE;
            } else {
                notificationStatus = NotificationStatus.ARCHIVED;
            }
        });

        // Checking All resets the list to null, meaning every type. Unchecking it leaves an empty
        // list, which updateIcon shows as nothing checked, with save disabled.
        binding.typeAll.setOnCheckedChangeListener((v, isChecked) -> {
            if (isChecked) {
                notificationIcons = null;
            } else {
                if (notificationIcons != null) {
                    notificationIcons.clear();
                }
                else {
                    notificationIcons = new ArrayList<>();
                }
            }
            updateIcon();
        }
        );

        binding.typeAppointments.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.APPOINTMENT);
        });

        binding.typeCancellations.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.CANCELLATION);
        });

        binding.typeNoShows.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.NO_SHOW);
        });

        binding.typeConfirmation.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.CONFIRM);
        });

        // Mobile payment covers three icons. Checking adds whichever of the three are missing;
        // unchecking removes all three. A null list is first expanded to the full eleven icons, so
        // removing these three leaves the other eight selected.
        binding.typeMobilePayment.setOnCheckedChangeListener((v, isChecked) -> {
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
                if (notificationIcons == null) {
                    addAllNotificationIcons();
                }
                notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT);
                notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT_PAYOUT);
                notificationIcons.remove(NotificationIcon.MOBILE_PAYMENT_WARNING);
            }
            updateIcon();
        });

        // Reviews covers REVIEW_BAD and REVIEW_GOOD and is handled the same way as mobile payment.
        binding.typeReviews.setOnCheckedChangeListener((v, isChecked) -> {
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

        binding.typeComments.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.COMMENT);
        });

        binding.typePushAndInapp.setOnCheckedChangeListener((v, isChecked) -> {
            handleTypeChecked(isChecked, NotificationIcon.ITERABLE);
        });

        binding.defaultButton.setOnClickListener((v) -> {
            // The default result ignores the current selection and always sends ACTIVE with a null
            // list, meaning all types.
            notificationIcons = null;

            Intent intentData = new Intent();
            intentData.putExtra("filter_status", NotificationStatus.ACTIVE);
            intentData.putExtra("filter_icons", notificationIcons);

            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intentData);
        });

        // Sends whatever status and list are current. updateIcon keeps save disabled while the
        // list is empty, so an empty list cannot be sent from here.
        binding.save.setOnClickListener((v) -> {
            Intent intentData = new Intent();
            intentData.putExtra("filter_status", notificationStatus);
            intentData.putExtra("filter_icons", notificationIcons);

            NavigationUtilsOld.finishWithResult(this, RESULT_OK, intentData);
        });
    }



    /**
     * Shared by the single-icon boxes. With the list null, unchecking Comments expands the list to
     * eleven icons and removes COMMENT, leaving ten; updateIcon keeps that list. Checking Comments
     * again brings it back to eleven, and updateIcon turns it into null.
     */
    private void handleTypeChecked(boolean isChecked, NotificationIcon icon) {
        if(isChecked) {
            if(notificationIcons == null) {
                notificationIcons = new ArrayList<>();
            }
            if(!notificationIcons.contains(icon)) {
                notificationIcons.add(icon);
            }
        } else {
            if(notificationIcons == null) {
                addAllNotificationIcons();
            }
            notificationIcons.remove(icon);
        }
        updateIcon();
    }


    // -------------------------------------------------------------------------------------------------
    // Update View

    private void updateIcon() {
        if (notificationIcons != null) {
            boolean isAll = true;
            // Clears every box first, so only the types found below end up checked.
            setAllOptionsChecked(false);

            if (notificationIcons.contains(NotificationIcon.APPOINTMENT)) {
                binding.typeAppointments.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.CANCELLATION)) {
                binding.typeCancellations.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.NO_SHOW)) {
                binding.typeNoShows.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.CONFIRM)) {
                binding.typeConfirmation.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            // A grouped box is checked only when all of its icons are present. Missing any one of
            // them leaves the box unchecked and rules out isAll.
            if (notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT)
                    && notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_PAYOUT)
                    && notificationIcons.contains(NotificationIcon.MOBILE_PAYMENT_WARNING)
            ) {
                binding.typeMobilePayment.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.REVIEW_BAD)
                    && notificationIcons.contains(NotificationIcon.REVIEW_GOOD)
            ) {
                binding.typeReviews.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.COMMENT)) {
                binding.typeComments.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }
            if (notificationIcons.contains(NotificationIcon.ITERABLE)) {
                binding.typePushAndInapp.setCheckedWithoutNotify(true);
            } else {
                isAll = false;
            }

            // When every group is present, the list becomes null, so "all types" has a single
            // form. Otherwise All stays unchecked but is marked selected while any type remains.
            // For example, nine of eleven icons give selected true, and an empty list gives false.
            if (isAll) {
                notificationIcons = null;
                setAllOptionsChecked(true);
            } else {
                binding.typeAll.setSelected(notificationIcons.size() > 0);
            }
        } else {
            setAllOptionsChecked(true);
        }
        // Save is disabled only for an empty list. Null and any non-empty list can be saved.
        binding.save.setEnabled(notificationIcons == null || notificationIcons.size() > 0);
    }


    /**
     * Clears All's selected mark and gives every box, including All, the same checked state.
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
     * Reuses the existing list, clearing it first so no icon appears twice, then fills it with all
     * eleven icons in a fixed order.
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
