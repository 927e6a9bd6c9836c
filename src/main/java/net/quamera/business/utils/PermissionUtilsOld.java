/*
 * Checks and requests Android runtime permissions by named group, one check at a time.
 * checkPermissionGroup wraps each check in a PermissionAction and puts it on a static queue; the
 * head of the queue is the running action, and callDone removes it and runs the next. Each action
 * looks up the group's permissions and asks the activity, which must implement
 * RequestPermissionsListener, to request them or to show a dialog for granting them in settings.
 * It then reports the outcome through a PermissionsListener. SimplePermissionsListener folds all
 * outcomes into one granted-or-not callback, and the groups with their request codes are built
 * once and shared.
 */
package net.quamera.business.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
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
import net.quamera.common.base.utils.StringUtils;

@Deprecated
@kotlin.Deprecated(message = "Use PermissionUtils from common-base instead")
public final class PermissionUtilsOld {

    private static final String TAG = "PermissionUtilsOld";

    private PermissionUtilsOld() {

    }

    /**
     * Gets the button id of the manual-grant dialog; only DialogInterface.BUTTON_POSITIVE leads to
     * the settings screen, any other value counts as a decline.
     */
    public static interface OnGrantPermissionsManuallyCallback {
        void onDialogClosed(int which);
    }

    /**
     * Must be implemented by the activity given to checkPermissionGroup. requestPermissions has to
     * pass the system result to the callback, otherwise the queued check never finishes.
     * showGrantPermissionsManuallyDialog returns whether it showed a dialog; when it returns
     * false, the settings screen is opened directly.
     */
    public static interface RequestPermissionsListener {
        void requestPermissions(String[] permissions, int requestCode, OnRequestPermissionsResultListener callback);

        boolean showGrantPermissionsManuallyDialog(PermissionGroupName permissionGroup, OnGrantPermissionsManuallyCallback callback);
    }

    public static interface OnRequestPermissionsResultListener {
        void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
    }

    /**
     * Opens this app's details page in system settings, addressed by the activity's package name,
     * with FLAG_ACTIVITY_NEW_TASK added to the intent.
     */
    public static void goToAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    /**
     * Group names; BLUETOOTH has no group below API 31, and checkPermissionGroup then reports it
     * as already granted.
     */
    public static enum PermissionGroupName {
        LOCATION,
        CAMERA,
        STORAGE,
        CONTACTS,
        BLUETOOTH,
        PHONE;

        /**
         * Lowercases the constant before StringUtils.capitalizeFirstLetter is applied, e.g.
         * BLUETOOTH becomes bluetooth first. The loop removes each underscore and uppercases the
         * letter after it, and is not entered for any current constant since none has an
         * underscore.
         */
        public String toStringCamelCaseStyle() {
            String name = StringUtils.capitalizeFirstLetter(toString().toLowerCase(Locale.ENGLISH));

            while (name.contains("_")) {
                int firstInd = name.indexOf("_");
                String letterToChange = name.substring(firstInd + 1, firstInd + 2).toUpperCase(Locale.ENGLISH);

                name = name.substring(0, firstInd) + letterToChange + name.substring(firstInd + 2);
                name = name.replaceFirst("_", "");
            }

            return name;
        }
    }

    /**
     * Ties an enum name to a request code and the permission strings asked for together.
     */
    public static class PermissionGroup {
        /**
         * Built on first use and then shared by every caller.
         */
        private static List<PermissionGroup> mPermissionGroups;

        private PermissionGroupName mName;
        private int mRequestCode;
        private String[] mPermissions;

        /**
         * Synchronized so that concurrent first calls build the list once. Request codes run 1 to
         * 6 in list order, and the BLUETOOTH group is added only on API 31 or higher, so on older
         * devices getByName(BLUETOOTH) returns null.
         */
        public static synchronized List<PermissionGroup> getPermissionGroups() {
            if (mPermissionGroups == null) {
                mPermissionGroups = new ArrayList<PermissionGroup>();
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.LOCATION, 1, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CAMERA, 2, Manifest.permission.CAMERA));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.STORAGE, 3, Manifest.permission.WRITE_EXTERNAL_STORAGE));
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.CONTACTS, 4, Manifest.permission.READ_CONTACTS));
                //noinspection MagicNumber
                if(Build.VERSION.SDK_INT >= 31) {
                    mPermissionGroups.add(new PermissionGroup(PermissionGroupName.BLUETOOTH, 5, Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN));
                }

                List<String> permissions = new ArrayList<String>();
                permissions.add(Manifest.permission.READ_PHONE_STATE);
                permissions.add(Manifest.permission.CALL_PHONE);
                mPermissionGroups.add(new PermissionGroup(PermissionGroupName.PHONE, 6, permissions.toArray(new String[permissions.size()])));
            }
            return mPermissionGroups;
        }

        /**
         * Linear search over the shared list; returns null when the group is not built on this API
         * level.
         */
        public static PermissionGroup getByName(PermissionGroupName name) {
            for (PermissionGroup pg : getPermissionGroups()) {
                if (pg.getName().equals(name)) {
                    return pg;
                }
            }

            return null;
        }

        /**
         * Returns the first group whose permissions contain the given string, or null if none
         * does.
         */
        private static PermissionGroup getByPermission(String permission) {
            for (PermissionGroup pg : getPermissionGroups()) {
                for (String p : pg.getPermissions()) {
                    if (p.equals(permission)) {
                        return pg;
                    }
                }
            }

            return null;
        }

        private PermissionGroup(PermissionGroupName name, int requestCode, String... permissions) {
            mName = name;
            mRequestCode = requestCode;
            mPermissions = permissions;
        }

        public PermissionGroupName getName() {
            return mName;
        }

        public int getRequestCode() {
            return mRequestCode;
        }

        /**
         * Returns the group's own array, not a copy, so writes to it change the group.
         */
        public String[] getPermissions() {
            return mPermissions;
        }


    }

    /**
     * Queued unit of work. The action at the head of mRequestsQueue is the one running; each must
     * call callDone exactly once when its outcome is reported, or every later check waits forever.
     */
    private abstract static class PermissionAction implements Runnable {
        // Removes the finished action and starts the next queued one, if any
        void callDone() {
            synchronized (PermissionUtilsOld.class) {
                // Removes the finished action; the next one then runs on this thread while the
                // class lock is still held.
                mRequestsQueue.poll();

                PermissionAction next = mRequestsQueue.peek();

                if (next != null) {
                    next.run();
                }
            }
        }
    }

    /**
     * Created lazily and touched only under the PermissionUtilsOld class lock, both here and in
     * callDone.
     */
    private static Queue<PermissionAction> mRequestsQueue;

    private static synchronized void addActionToQueueAndStartIfNotBusy(final PermissionAction action) {
        if (mRequestsQueue == null) {
            mRequestsQueue = new LinkedList<PermissionAction>();
        }

        mRequestsQueue.add(action);

        // Size 1 means the queue was empty, so nothing else is running; otherwise the action waits
        // for callDone of the actions before it.
        if (mRequestsQueue.size() == 1) {
            mRequestsQueue.peek().run();
        }
    }

    /**
     * Queues a check of one permission group and reports the outcome to permissionsListener. Null
     * arguments, or an activity that does not implement RequestPermissionsListener, throw at once,
     * before anything is queued.
     */
    public static void checkPermissionGroup(final Activity activity, final PermissionGroupName permissionGroupName, final PermissionsListener permissionsListener) {
        if (activity == null || permissionsListener == null || permissionGroupName == null) {
            throw new RuntimeException("Wrong input data");
        } else if (!(activity instanceof RequestPermissionsListener)) {
            throw new RuntimeException("Activity must implement RequestPermissionsListener");
        }

        final PermissionGroup permissionGroup = PermissionGroup.getByName(permissionGroupName);

        addActionToQueueAndStartIfNotBusy(new PermissionAction() {
            @Override
            public void run() {
                if (permissionGroup == null) {
                    // No group on this API level, so no runtime permission is needed.
                    permissionsListener.onPermissionGroupAlreadyGranted(permissionGroupName);
                    callDone();
                    return;
                }
                Log.d(TAG, "CheckPermission: " + permissionGroup.getName());
                // Partly granted groups are requested inside this call first; isGranted is true
                // only if the whole group ends up granted.
                isPermissionGroupAlreadyGranted(activity, permissionGroup, new CheckPermissionGroupCallback() {
                    @Override
                    public void permissionGroupChecked(boolean isGranted) {
                        if (isGranted) {
                            Log.d(TAG, "PermissionAlreadyGranted");
                            permissionsListener.onPermissionGroupAlreadyGranted(permissionGroupName);
                            callDone();
                        } else {
                            // The platform reports no rationale both before the first request and
                            // after a permanent decline, so the stored asked-once flag tells these
                            // apart. Only the group's first permission is checked for a rationale.
                            if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissionGroup.getPermissions()[0]) && QuameraApplication.atLeastOnceAskedForPermissionGroup(permissionGroup.getName())) {
                                Log.d(TAG, "OnPermissionDeclinedPermanently");

                                // A true return asks for the manual-grant dialog; false finishes
                                // the action with no further listener callback.
                                if (permissionsListener.onPermissionGroupDeclinedPermanently(permissionGroupName)) {
                                    // If the activity shows a dialog, the lambda finishes the
                                    // action when it closes; if it shows none, the settings screen
                                    // is opened right away.
                                    if (!((RequestPermissionsListener) activity).showGrantPermissionsManuallyDialog(permissionGroupName, which -> {
                                        if (which == DialogInterface.BUTTON_POSITIVE) {
                                            goToAppSettings();
                                            permissionsListener.onWentToSettings(permissionGroupName);
                                        } else {
                                            permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                        }

                                        callDone();
                                    })) {
                                        goToAppSettings();
                                        permissionsListener.onWentToSettings(permissionGroupName);
                                        callDone();
                                    }
                                } else {
                                    callDone();
                                }
                            } else {
                                Log.d(TAG, "OnNoPermission");
                                // A true return means the listener wants the system request; false
                                // ends the action with no further listener callback.
                                if (permissionsListener.onPermissionGroupNotYetGranted(permissionGroupName)) {
                                    // Written before the request, so the group counts as asked
                                    // even if no result comes back.
                                    QuameraApplication.commitBoolean("at_least_once_asked_for_permission_group_" + permissionGroup.getName().name(), true);
                                    ((RequestPermissionsListener) activity).requestPermissions(permissionGroup.getPermissions(), permissionGroup.getRequestCode(), new OnRequestPermissionsResultListener() {
                                        @Override
                                        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                                            // Accepted only if the request code matches and both
                                            // arrays have the group's size, e.g. 2 entries each
                                            // for LOCATION.
                                            if (requestCode == permissionGroup.getRequestCode() && permissions.length == permissionGroup.getPermissions().length && grantResults.length == permissionGroup.getPermissions().length) {
                                                // Every returned permission must belong to the
                                                // group; one unknown name makes the whole result a
                                                // decline.
                                                for (String permission : permissions) {
                                                    boolean found = false;
                                                    for (String p : permissionGroup.getPermissions()) {
                                                        if (permission.equals(p)) {
                                                            found = true;
                                                        }
                                                    }

                                                    if (!found) {
                                                        Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                                        permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                                        callDone();
                                                        return;
                                                    }
                                                }

                                                // All results must be PERMISSION_GRANTED; one
                                                // denial, e.g. fine location denied while coarse is
                                                // granted, makes the group declined.
                                                for (int grant : grantResults) {
                                                    if (grant != PackageManager.PERMISSION_GRANTED) {
                                                        Log.d(TAG, "OnPermissionDeclined");
                                                        permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                                        callDone();
                                                        return;
                                                    }
                                                }

                                                Log.d(TAG, "OnPermissionGranted");
                                                permissionsListener.onPermissionGroupGranted(permissionGroupName);
                                                callDone();
                                            } else {
                                                Log.d(TAG, "Wrong onRequestPermissionsResult data: OnPermissionDeclined");
                                                permissionsListener.onPermissionGroupDeclined(permissionGroupName);
                                                callDone();
                                            }
                                        }
                                    });

                                    Log.d(TAG, "Permissions of group " + permissionGroup.getName() + " requested");
                                } else {
                                    callDone();
                                }
                            }
                        }
                    }

                    // Posts the settings intent to the activity's UI thread, unlike the static
                    // goToAppSettings, which starts the same intent directly.
                    private void goToAppSettings() {
                        activity.runOnUiThread(() -> {
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.getPackageName(), null));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(intent);
                        });
                    }
                });
            }
        });
    }

    /**
     * True only if every listed permission is granted; with no arguments it returns true.
     */
    public static boolean arePermissionsAlreadyGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                continue;
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Reports true at once when every permission is granted, and false at once when none is. A
     * partly granted group, e.g. LOCATION with only coarse location, is requested in full. That
     * result is true only when the request code matches and all entries are granted; an empty
     * result array counts as not granted.
     */
    private static void isPermissionGroupAlreadyGranted(Activity activity, PermissionGroup permissionGroup, CheckPermissionGroupCallback callback) {
        boolean allGranted = true;
        boolean hasAny = false;

        for (String permission : permissionGroup.getPermissions()) {
            boolean b = arePermissionsAlreadyGranted(activity, permission);

            if (b) {
                hasAny = true;
            } else {
                allGranted = false;
            }
        }

        if (allGranted) {
            callback.permissionGroupChecked(true);
        } else if (hasAny) {
            ((RequestPermissionsListener) activity).requestPermissions(permissionGroup.getPermissions(), permissionGroup.getRequestCode(), new OnRequestPermissionsResultListener() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (requestCode == permissionGroup.getRequestCode()) {
                        boolean allGranted = grantResults.length > 0;

                        for (int grantResult : grantResults) {
                            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                                allGranted = false;
                                break;
                            }
                        }

                        callback.permissionGroupChecked(allGranted);
                    } else {
                        callback.permissionGroupChecked(false);
                    }
                }
            });
        } else {
            callback.permissionGroupChecked(false);
        }
    }

    /**
     * Names in the shared list's order; BLUETOOTH appears only on API 31 or higher.
     */
    public static List<PermissionGroupName> getAllPermissionGroupNames() {
        List<PermissionGroupName> result = new ArrayList<PermissionGroupName>();

        for (PermissionGroup pg : PermissionGroup.getPermissionGroups()) {
            result.add(pg.getName());
        }

        return result;
    }

    /**
     * Enum constant names such as LOCATION, since PermissionGroupName does not override toString.
     */
    public static List<String> getAllPermissionGroupsAsStrings() {
        List<String> result = new ArrayList<String>();

        for (PermissionGroupName pgn : getAllPermissionGroupNames()) {
            result.add(pgn.toString());
        }

        return result;
    }

    /**
     * Outcome callbacks for checkPermissionGroup. The two boolean methods decide whether the flow
     * goes on: true from onPermissionGroupNotYetGranted makes the system request, and true from
     * onPermissionGroupDeclinedPermanently leads to the manual-grant dialog or settings.
     */
    public static interface PermissionsListener {
        void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroup);

        boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroup);

        boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroup);

        void onPermissionGroupGranted(PermissionGroupName permissionGroup);

        void onPermissionGroupDeclined(PermissionGroupName permissionGroup);

        void onWentToSettings(PermissionGroupName permissionGroup);
    }

    /**
     * Folds all outcomes into onPermissionChecked. When a boolean method returns false the flow
     * ends without another callback, so those methods report not granted themselves.
     */
    public static abstract class SimplePermissionsListener implements PermissionsListener {
        private boolean mAskIfNotGranted;
        private boolean mShowDialogIfDeclinedPermanently;

        protected SimplePermissionsListener(boolean askIfNotGranted, boolean showDialogIfDeclinedPermanently) {
            mAskIfNotGranted = askIfNotGranted;
            mShowDialogIfDeclinedPermanently = showDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupAlreadyGranted(PermissionGroupName permissionGroup) {
            onPermissionChecked(permissionGroup, true);
        }

        @Override
        public boolean onPermissionGroupNotYetGranted(PermissionGroupName permissionGroup) {
            if (!mAskIfNotGranted) {
                onPermissionChecked(permissionGroup, false);
            }

            return mAskIfNotGranted;
        }

        @Override
        public boolean onPermissionGroupDeclinedPermanently(PermissionGroupName permissionGroup) {
            if (!mShowDialogIfDeclinedPermanently) {
                onPermissionChecked(permissionGroup, false);
            }

            return mShowDialogIfDeclinedPermanently;
        }

        @Override
        public void onPermissionGroupGranted(PermissionGroupName permissionGroup) {
            onPermissionChecked(permissionGroup, true);
        }

        @Override
        public void onPermissionGroupDeclined(PermissionGroupName permissionGroup) {
            onPermissionChecked(permissionGroup, false);
        }

        @Override
        public void onWentToSettings(PermissionGroupName permissionGroup) {
            onPermissionChecked(permissionGroup, false);
        }

        protected abstract void onPermissionChecked(PermissionGroupName permissionGroup, boolean granted);
    }

    /**
     * Receives the result of isPermissionGroupAlreadyGranted, either at once or after a system
     * request.
     */
    private interface CheckPermissionGroupCallback {
        void permissionGroupChecked(boolean isGranted);
    }
}
