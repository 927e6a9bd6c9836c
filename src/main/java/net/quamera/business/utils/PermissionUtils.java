/*
 * Runs runtime-permission checks for fixed groups of Android permissions one at a time, through a
 * single static FIFO queue. checkPermissionGroup wraps each check in a PermissionAction and
 * enqueues it. The head of the queue runs at once if nothing else is queued, and every path
 * through an action ends in callDone, which dequeues it and starts the next one. The activity must
 * implement RequestPermissionsListener, which makes the platform request and shows the
 * manual-grant dialog, then reports back through the result callbacks. Outcomes go to a
 * PermissionsListener, and QuameraApplication keeps a per-group "asked before" flag.
 */
package net.quamera.business.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Queue;

import net.quamera.business.QuameraApplication;
import net.quamera.business.lib.utils.StringUtils;

/*

Available runtime permissions:

LOCATION
ACCESS_FINE_LOCATION
ACCESS_COARSE_LOCATION

CAMERA
CAMERA

STORAGE
WRITE_EXTERNAL_STORAGE

CONTACTS
READ_CONTACTS

PHONE
READ_PHONE_STATE
CALL_PHONE

*/
public final class PermissionUtils {

    private static final String TAG = PermissionUtils.class.getSimpleName();

    public enum PermissionGroupName {
        LOCATION, CAMERA, STORAGE, CONTACTS, PHONE;

        /**
         * Lowercases the constant name, passes it to StringUtils.capitalizeFirstLetter, then
         * removes each underscore and upper-cases the letter after it.
         */
        public String toStringCamelCaseStyle() {
            String string = StringUtils.capitalizeFirstLetter(toString().toLowerCase(Locale.ENGLISH));
            while (string.contains("_")) {
                // One loop step, traced on "x_bar": the underscore is at index 1, so this builds
                // "x_" + "B" + "ar" = "x_Bar", and the next line drops the underscore, giving
                // "xBar".
                string = string.substring(0, string.indexOf("_") + 1) + string.substring(string.indexOf("_") + 1, string.indexOf("_") + 2).toUpperCase(Locale.ENGLISH) + string.substring(string.indexOf("_") + 2);
                string = string.replaceFirst("_", "");
            }
            return string;
        }
    }

    /**
     * Binds a group name to the request code and the manifest permissions that are requested
     * together as one platform request.
     */
    private static class PermissionGroup {

        /**
         * Shared registry, built lazily by getPermissionGroups; its insertion order is the order
         * that getAllPermissionGroupNames returns.
         */
        private static List<PermissionGroup> mPermissionGroups;

        private PermissionGroupName mName;
        /**
         * The codes shown are distinct (1, 2, 3, 4, 6), so a result callback can tell which
         * group's request it answers.
         */
        private int mRequestCode;
        private String[] mPermissions;

        /**
         * Synchronized on the PermissionGroup class, so the registry is built only once even if
         * two threads touch it first.
         */
        private synchronized static List<PermissionGroup> getPermissionGroups() {
            if (mPermissionGroups == null) {
                mPermissionGroups = new ArrayList<>();
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.LOCATION, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CAMERA, 2, Manifest.permission.CAMERA));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.STORAGE, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CONTACTS, 4, Manifest.permission.READ_CONTACTS));
                List<String> permissions = new ArrayList<>();
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                permissions.add(Manifest.permission.CALL_PHONE);
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.PHONE, 6, permissions.toArray(new String[permissions.size()])));
            }
            return mPermissionGroups;
        }

        /**
         * Linear search of the registry; returns null for a name with no group, though each of the
         * five enum constants is registered.
         */
        private static PermissionGroup getByName(PermissionGroupName name) {
            for (PermissionGroup group : getPermissionGroups()) {
                if (group.getName().equals(name)) {
                    return group;
                }
            }
            return null;
        }

        private static PermissionGroup getByPermission(String permission) {
            for (PermissionGroup group : getPermissionGroups()) {
                for (String tempPermission : group.getPermissions()) {
                    if (tempPermission.equals(permission)) {
                        return group;
                    }
                }
            }
            return null;
        }

        private PermissionGroup(PermissionGroupName name, int requestCode, String... permissions) {
            this.mName = name;
            this.mRequestCode = requestCode;
            this.mPermissions = permissions;
        }

        private PermissionGroupName getName() {
            return mName;
        }

        private int getRequestCode() {
            return mRequestCode;
        }

        private String[] getPermissions() {
            return mPermissions;
        }
    }

    /**
     * The head of the queue is the action now running, and the ones behind it wait. Both adding
     * and callDone lock PermissionUtils.class.
     */
    private static Queue<PermissionAction> mRequestsQueue;

    private PermissionUtils() {

    }

    /**
     * Starts the action only if it became the sole element, meaning nothing else was running.
     * Example: while A runs, adding B gives size 2, so B waits until A's callDone polls A and runs
     * B.
     */
    private static synchronized void addActionToQueueAndStartIfNotBusy(PermissionAction action) {
        if (mRequestsQueue == null) {
            mRequestsQueue = new LinkedList<PermissionAction>();
        }
        mRequestsQueue.add(action);
        if (mRequestsQueue.size() == 1) {
            mRequestsQueue.peek().run();
        }
    }

    /**
     * Sorts the group into three cases. If all permissions are held, it reports true. If none are
     * held, it reports false and leaves asking to the caller. If only some are held, it
     * re-requests the whole group directly and reports true only if the request code matches and
     * every result is granted.
     */
    private static void isPermissionGroupAlreadyGranted(final Activity activity, final PermissionGroup permissionGroup, final CheckPermissionGroupCallback checkPermissionGroupCallback) {
        boolean allAlreadyGranted = true;
        boolean atLeastOneAlreadyGranted = false;
        for (String permission : permissionGroup.getPermissions()) {
            if (arePermissionsAlreadyGranted(activity, permission)) {
                atLeastOneAlreadyGranted = true;
            } else {
                allAlreadyGranted = false;
            }
        }
        if (allAlreadyGranted) {
            checkPermissionGroupCallback.permissionGroupChecked(true);
        } else if (atLeastOneAlreadyGranted) {
            ((RequestPermissionsListener) activity).requestPermissions(permissionGroup.getPermissions(), permissionGroup.getRequestCode(), new OnRequestPermissionsResultListener() {
                @Override
                public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
                    if (requestCode == permissionGroup.getRequestCode()) {
                        // Starting from the array length makes an empty result array count as not
                        // granted.
                        boolean granted = grantResults.length > 0;
                        for (int granteResult : grantResults) {
                            if (granteResult != PackageManager.PERMISSION_GRANTED) {
                                granted = false;
                                break;
                            }
                        }
                        checkPermissionGroupCallback.permissionGroupChecked(granted);
                    } else {
                        // A result for a different request code is reported as not granted.
                        checkPermissionGroupCallback.permissionGroupChecked(false);
                    }
                }
            });
        } else {
            checkPermissionGroupCallback.permissionGroupChecked(false);
        }
    }

    /**
     * Stops at the first permission that is not granted; with no permissions passed, it returns
     * true.
     */
    public static boolean arePermissionsAlreadyGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * Input checks run on the caller's thread and throw at once. Only the actual check is queued,
     * so it may run later if another action is ahead of it.
     */
    public static void checkPermissionGroup(final Activity activity, final PermissionGroupName permissionGroupName, final PermissionsListener permissionsListener) {
        if ((activity == null) || (permissionsListener == null) || (permissionGroupName == null)) {
            throw new RuntimeException("Wrong input data");
        }
        if (!(activity instanceof RequestPermissionsListener)) {
            throw new RuntimeException("Activity must implement RequestPermissionsListener");
        }
        // The group is looked up once, here, and the queued action captures it.
        final PermissionGroup permissionGroup = PermissionGroup.getByName(permissionGroupName);
        addActionToQueueAndStartIfNotBusy(new PermissionAction() {
            @Override
            public void run() {
                Log.d(TAG, "CheckPermission: " + permissionGroup.getName());
                isPermissionGroupAlreadyGranted(activity, permissionGroup, new CheckPermissionGroupCallback() {
                    @Override
                    public void permissionGroupChecked(boolean isGranted) {
                        if (isGranted) {
                            Log.d(TAG, "PermissionAlreadyGranted");
                            permissionsListener.onPermissionGroupAlreadyGranted(permissionGroupName);
                            callDone();
                        } else if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionGroup.getPermissions()[0]) && (QuameraApplication.atLeastOnceAskedForPermissionGroup(permissionGroup.getName()))) {
                            Log.d(TAG, "OnPermissionDeclinedPermanently");
                            // The listener's return value decides whether to offer the
                            // manual-grant dialog; false just ends the action.
                            if (permissionsListener.onPermissionGroupDeclinedPermanently(permissionGroupName)) {
                                // The activity reports whether it displayed the dialog. If it did
                                // not, the code opens app settings directly and finishes.
                                boolean shown = ((RequestPermissionsListener) activity).showGrantPermissionsManuallyDialog(permissionGroupName, new OnGrantPermissionsManuallyCallback() {
                                    @Override
                                    public void onDialogClosed(int userChoice) {
                                        // On the positive button the code only opens settings, and
                                        // the listener gets no further call in this action. Any
                                        // other choice is reported as declined.
                                        if (userChoice == Dialog.BUTTON_POSITIVE) {
                                            goToAppSettings();
                                        } else {
                                            permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                        }
                                        callDone();
                                    }
                                });
                                if (!shown) {
                                    goToAppSettings();
                                    callDone();
                                }
                            } else {
                                callDone();
                            }
                        } else {
                            Log.d(TAG, "OnNoPermission");
                            // The listener's return value decides whether to actually ask; false
                            // ends the action with no request.
                            if (permissionsListener.onPermissionGroupNotYetGranted(permissionGroupName)) {
                                // Set before requesting, so a later check of this group can
                                // recognise a permanent decline.
                                QuameraApplication.setAtLeastOnceAskedForPermissionGroup(permissionGroup.getName());
                                ((RequestPermissionsListener) activity).requestPermissions(permissionGroup.getPermissions(), permissionGroup.getRequestCode(), new OnRequestPermissionsResultListener() {
                                    @Override
                                    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
                                        boolean shouldCallListener = false;
                                        // Results count only if the request code matches, both
                                        // arrays match the group's size, and each returned
                                        // permission belongs to the group. Example: a LOCATION
                                        // request that comes back with one entry (length 1 vs 2)
                                        // is treated as declined.
                                        if (requestCode == permissionGroup.getRequestCode() && permissions.length == permissionGroup.getPermissions().length && grantResults.length == permissionGroup.getPermissions().length) {
                                            shouldCallListener = true;
                                            for (String permission : permissions) {
                                                boolean exist = false;
                                                for (String permissionSpecified : permissionGroup.getPermissions()) {
                                                    if (permission.equals(permissionSpecified)) {
                                                        exist = true;
                                                        break;
                                                    }
                                                }
                                                if (!exist) {
                                                    shouldCallListener = false;
                                                    break;
                                                }
                                            }
                                        }
                                        if (shouldCallListener) {
                                            // Every entry must be granted; a single denial reports
                                            // the whole group as declined.
                                            boolean granted = true;
                                            for (int granteResult : grantResults) {
                                                if (granteResult != PackageManager.PERMISSION_GRANTED) {
                                                    granted = false;
                                                    break;
                                                }
                                            }
                                            if (granted) {
                                                Log.d(TAG, "OnPermissionGranted");
                                                permissionsListener.onPermissionGroupGranted(permissionGroupName);
                                            } else {
                                                Log.d(TAG, "OnPermissionDeclined");
                                                permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                            }
                                        } else {
                                            Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                            permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                        }
                                        callDone();
                                    }
                                });
                                Log.d(TAG, "Permissions of group " + permissionGroup.getName() + " requested");
                            } else {
                                callDone();
                            }
                        }
                    }

                    // Opens this package's app-details screen in system settings; the new-task
                    // flag is added to the intent.
                    private void goToAppSettings() {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                    }
                });
            }
        });
    }

    public static List<PermissionGroupName> getAllPermissionGroupNames() {
        List<PermissionGroupName> permissionGroupNames = new ArrayList<>();
        for (PermissionGroup permissionGroup : PermissionGroup.getPermissionGroups()) {
            permissionGroupNames.add(permissionGroup.getName());
        }
        return permissionGroupNames;
    }

    /**
     * Uses the enum's default toString, i.e. the constant name such as "LOCATION", in registry
     * order.
     */
    public static List<String> getAllPermissionGroupsAsStrings() {
        List<String> permissionGroupNamesAsStrings = new ArrayList<>();
        for (PermissionGroupName permissionGroupName : getAllPermissionGroupNames()) {
            permissionGroupNamesAsStrings.add(permissionGroupName.toString());
        }
        return permissionGroupNamesAsStrings;
    }

    /**
     * Implemented by the activity passed to checkPermissionGroup. The queue moves past an action
     * only after the callback given to either method is called, or after
     * showGrantPermissionsManuallyDialog returns false.
     */
    public interface RequestPermissionsListener {
        void requestPermissions(String[] permissions, int requestCode, PermissionUtils.OnRequestPermissionsResultListener onRequestPermissionsResultListener);

        boolean showGrantPermissionsManuallyDialog(PermissionUtils.PermissionGroupName permissionGroupName, PermissionUtils.OnGrantPermissionsManuallyCallback onGrantPermissionsManuallyCallback);
    }

    private interface CheckPermissionGroupCallback {
        void permissionGroupChecked(boolean granted);
    }

    /**
     * Base for queued work. A subclass's run must reach callDone on every path, or every later
     * check stays queued.
     */
    private abstract static class PermissionAction implements Runnable {
        /**
         * Polls the head, which is taken to be the finishing action, then runs the next one under
         * the same lock. Re-entry from the thread already holding the lock works because Java
         * monitors are reentrant.
         */
        void callDone() {
            synchronized (PermissionUtils.class) {
                mRequestsQueue.poll();
                PermissionAction action = mRequestsQueue.peek();
                if (action != null) {
                    action.run();
                }
            }
        }
    }

    /**
     * Folds the five outcomes into onPermissionChecked. The constructor flags supply the answers
     * to "ask now?" and "show the dialog?". For a group that is not yet granted, with asking on,
     * onPermissionChecked fires twice: first false, then with the request's result.
     */
    public abstract static class SimplePermissionsListener implements PermissionsListener {

        private boolean mAskIfNotGranted;
        private boolean mShowDialogIfDeclinedPermanently;

        protected SimplePermissionsListener(boolean askIfNotGranted, boolean showDialogIfDeclinedPermanently) {
            mAskIfNotGranted = askIfNotGranted;
            mShowDialogIfDeclinedPermanently = showDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, true);
        }

        @Override
        public boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, false);
            return mAskIfNotGranted;
        }

        @Override
        public boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, false);
            return mShowDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupGranted(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, true);
        }

        @Override
        public void onPermissionGroupDeclined(PermissionGroupName permissionGroupName) {
            onPermissionChecked(permissionGroupName, false);
        }

        protected abstract void onPermissionChecked(PermissionGroupName permissionGroupName, boolean permissionGranted);
    }

    /**
     * The two boolean methods steer the flow: true means go on to request, or to show the
     * manual-grant dialog.
     */
    public interface PermissionsListener {
        void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroupName);

        boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroupName);

        boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroupName);

        void onPermissionGroupGranted(PermissionGroupName permissionGroupName);

        void onPermissionGroupDeclined(PermissionGroupName permissionGroupName);
    }

    public interface OnRequestPermissionsResultListener {
        void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults);
    }

    public interface OnGrantPermissionsManuallyCallback {
        void onDialogClosed(int userChoice);
    }

}
