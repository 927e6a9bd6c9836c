/*
 * Reads the device contacts into ContactData records and hands them to a listener on the UI
 * thread. The entry point first asks PermissionUtilsOld about the contacts group. A grant, earlier
 * or just now, starts a background thread that queries name, phone and email rows, merges them per
 * contact id, and drops contacts with neither phone nor email. It also drops contacts that match
 * an existing merchant customer, then sorts by name and posts the list. A decline posts an empty
 * list with permissionGranted false and a flag telling whether the decline is permanent; going to
 * settings posts nothing.
 */
package net.quamera.business.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;
import android.telephony.PhoneNumberUtils;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.quamera.business.lib.data.business.ContactData;
import net.quamera.business.lib.data.business.customers.CustomerThin;
import net.quamera.business.lib.utils.StringJavaUtils;

public class ContactsHelper {


    /**
     * Returns at once; any result reaches onContactsImported later, on the UI thread.
     */
    public static void getContactsFromPhoneBase(final Activity activity, final List<CustomerThin> merchantCustomers, final OnContactsListener onContactsListener) {
        checkPermissionsAndStartTask(activity, merchantCustomers, onContactsListener);
    }

    private static void checkPermissionsAndStartTask(final Activity activity, final List<CustomerThin> merchantCustomers, final OnContactsListener onContactsListener) {
        PermissionUtilsOld.checkPermissionGroup(activity, PermissionUtilsOld.PermissionGroupName.CONTACTS, new PermissionUtilsOld.PermissionsListener() {
            @Override
            public boolean onPermissionGroupNotYetGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                return true;
            }

            @Override
            public void onPermissionGroupAlreadyGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                getContacts(activity, merchantCustomers, onContactsListener);
            }

            @Override
            public boolean onPermissionGroupDeclinedPermanently(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                // Posts an empty result flagged as permanently declined before handing false back
                // to PermissionUtilsOld.
                returnEmptyContacts(activity, onContactsListener, true);
                return false;
            }

            @Override
            public void onPermissionGroupGranted(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                getContacts(activity, merchantCustomers, onContactsListener);
            }

            @Override
            public void onPermissionGroupDeclined(PermissionUtilsOld.PermissionGroupName permissionGroupName) {
                returnEmptyContacts(activity, onContactsListener, false);
            }

            // Empty, so the listener gets no call when the user is sent to settings.
            @Override
            public void onWentToSettings(PermissionUtilsOld.PermissionGroupName permissionGroupName) {

            }
        });
    }


    private static void getContacts(final Activity activity, final List<CustomerThin> merchantCustomers, final OnContactsListener onContactsListener) {

        // The query and merging run on a new thread, and only the final callback is posted back
        // through runOnUiThread.
        new Thread(() -> {

            ContentResolver contentResolver = activity.getContentResolver();
            // The order here fixes the column indexes 0 to 7 read in the loop, so adding or moving
            // a column means changing those getString indexes too.
            String[] projection = new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                    ContactsContract.Contacts.DISPLAY_NAME,
                    ContactsContract.CommonDataKinds.Contactables.MIMETYPE,
                    ContactsContract.CommonDataKinds.Phone.NUMBER,
                    ContactsContract.CommonDataKinds.StructuredName.GIVEN_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.MIDDLE_NAME,
                    ContactsContract.CommonDataKinds.StructuredName.FAMILY_NAME,
                    ContactsContract.CommonDataKinds.Phone.PHOTO_THUMBNAIL_URI};
            // Three placeholders, matched one to one with the three MIME types in selectionArgs,
            // so only email, phone and structured-name rows are returned.
            String selection = ContactsContract.CommonDataKinds.Contactables.MIMETYPE + "=? OR " + ContactsContract.CommonDataKinds.Contactables.MIMETYPE + "=? OR " + ContactsContract.CommonDataKinds.Contactables.MIMETYPE + "=?";
            String[] selectionArgs = new String[]{ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE,
                    ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE};
            String sorting = ContactsContract.CommonDataKinds.Phone.CONTACT_ID;
            // The query may return null; in that case the loop is skipped and an empty list is
            // posted.
            Cursor cursor = contentResolver.query(
                    ContactsContract.Data.CONTENT_URI,
                    projection,
                    selection,
                    selectionArgs,
                    sorting);

            // Keyed by contact id, so the several rows of one contact merge into a single
            // ContactData.
            Map<String, ContactData> contactsInfoMap = new HashMap<>();

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        String id = cursor.getString(0);
                        String name = cursor.getString(1);
                        String type = cursor.getString(2);
                        // Phone.NUMBER is the generic DATA1 column: it holds the number on phone
                        // rows and the address on email rows, which is why both types read their
                        // value here.
                        String value = cursor.getString(3);
                        String givenName = cursor.getString(4);
                        String middleName = cursor.getString(5);
                        String familyName = cursor.getString(6);
                        String photoThumbnailUrl = cursor.getString(7);

                        // The skip comes before the map entry is made. A contact whose rows all
                        // have an empty value never gets an entry, and a structured-name row with
                        // an empty DATA1 is skipped along with its name parts.
                        if (StringJavaUtils.isNullOrEmpty(value)) {
                            continue; // empty contact info
                        }

                        if (!contactsInfoMap.containsKey(id) || contactsInfoMap.get(id) == null) {
                            contactsInfoMap.put(id, new ContactData());
                        }
                        ContactData contactData = contactsInfoMap.get(id);

                        // The display name is set while the contact has no name yet, and a
                        // structured name row may then replace it.
                        if (StringJavaUtils.isNullOrEmpty(contactData.getName())) {
                            contactData.setName(name);
                        }

                        if (ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE.equals(type)) {
                            boolean isEmergency = false;

                            try {
                                // Any exception leaves isEmergency false, so the number is then
                                // judged only by the * and # checks.
                                isEmergency = PhoneNumberUtils.isEmergencyNumber(value);
                            } catch (Exception ex) {
                                // Unknown error
                            }

                            // First valid cell phone, emergency-like numbers are ignored
                            if (!isEmergency && !value.contains("*") && !value.contains("#")
                                    && StringJavaUtils.isNullOrEmpty(contactData.getCellPhone())) {
                                // Later numbers never replace the first one kept. A value such as
                                // "*100#" is rejected, so a contact whose only numbers hold * or #
                                // ends up with no phone.
                                contactData.setCellPhone(value);
                            }
                        } else if (ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE.equals(type)) {
                            // First valid email
                            if (StringJavaUtils.isNullOrEmpty(contactData.getEmail())) {
                                // Later email rows for the same contact are ignored.
                                contactData.setEmail(value);
                            }
                        } else {
                            // Reached only for structured-name rows, the one remaining selected
                            // type. The name is usually already set from the display name above,
                            // so this rebuilds it from its parts.
                            if (!StringJavaUtils.isNullOrEmpty(contactData.getName())) // Override with StructuredName
                            {
                                // Joins the non-empty parts with single spaces. For example, given
                                // "Ana", no middle name and family "Silva" give "Ana Silva". When
                                // all three parts are empty, the display name stays.
                                String newName = "";
                                if (!StringJavaUtils.isNullOrEmpty(givenName)) {
                                    newName += givenName;
                                }

                                if (!StringJavaUtils.isNullOrEmpty(middleName)) {
                                    if (!StringJavaUtils.isNullOrEmpty(newName)) {
                                        newName += " ";
                                    }
                                    newName += middleName;
                                }

                                if (!StringJavaUtils.isNullOrEmpty(familyName)) {
                                    if (!StringJavaUtils.isNullOrEmpty(newName)) {
                                        newName += " ";
                                    }
                                    newName += familyName;
                                }

                                if (!StringJavaUtils.isNullOrEmpty(newName)) {
                                    contactData.setName(newName);
                                }
                            }
                        }

                        if (!StringJavaUtils.isNullOrEmpty(photoThumbnailUrl)) {
                            // Each row with a thumbnail overwrites the photo, so the last such row
                            // of the contact wins.
                            contactData.setPhoto(photoThumbnailUrl);
                        }
                    } while (cursor.moveToNext());
                }

                cursor.close();
            }

            // Copies the map values into a list so entries can be removed through its iterator.
            List<ContactData> contactsData = new ArrayList<>(contactsInfoMap.values());
            Iterator<ContactData> contactDataIterator = contactsData.iterator();
            ContactData contactData;
            while (contactDataIterator.hasNext()) {
                contactData = contactDataIterator.next();

                // Drops contacts that have only a name, since neither a phone nor an email was
                // accepted.
                if (StringJavaUtils.isNullOrEmpty(contactData.getCellPhone()) && StringJavaUtils.isNullOrEmpty(contactData.getEmail())) {
                    contactDataIterator.remove();
                }
            }

            // A null or empty customer list skips the filter, keeping every contact.
            if (merchantCustomers != null && merchantCustomers.size() > 0) {
                Iterator<ContactData> contactDataIterator1 = contactsData.iterator();
                ContactData contactData1;
                while (contactDataIterator1.hasNext()) {
                    contactData1 = contactDataIterator1.next();

                    boolean found = false;
                    for (CustomerThin merchantCustomer : merchantCustomers) {
                        // Phone numbers are compared with PhoneNumberUtils.compare, which compares
                        // loosely rather than by exact string. The email is tried for this
                        // customer only when the phone check fails, and it is matched ignoring
                        // case.
                        if (!StringJavaUtils.isNullOrEmpty(contactData1.getCellPhone())
                                && PhoneNumberUtils.compare(contactData1.getCellPhone(), merchantCustomer.getCellPhone())) {
                            found = true;
                            break;
                        } else if (!StringJavaUtils.isNullOrEmpty(contactData1.getEmail()) && contactData1.getEmail().equalsIgnoreCase(merchantCustomer.getEmail())) {
                            found = true;
                            break;
                        }
                    }

                    if (found) {
                        // Contacts that are already customers are removed, so the result holds
                        // only people not yet in the merchant's list.
                        contactDataIterator1.remove();
                    }
                }
            }

            Collections.sort(contactsData, new EmployeesListSortComparator());

            activity.runOnUiThread(() -> {
                // Reports permission granted and not permanently declined, even when the list ends
                // up empty.
                onContactsListener.onContactsImported(contactsData, true, false);
            });

        }).start();
    }

    /**
     * Shared by both decline paths; the list is always empty and permissionGranted is always
     * false.
     */
    private static void returnEmptyContacts(final Activity activity, final OnContactsListener onContactsListener, final boolean declinedPermanently) {
        activity.runOnUiThread(() -> {
            onContactsListener.onContactsImported(new ArrayList<>(), false, declinedPermanently);
        });
    }

    public interface OnContactsListener {
        void onContactsImported(List<ContactData> contactsData, boolean permissionGranted, boolean permissionDeclinedPermanently);
    }

    /**
     * Orders contacts by name with a collator for the default locale. Entries with a null name, or
     * null entries, sort before named ones.
     */
    private static class EmployeesListSortComparator implements Comparator<ContactData> {

        private java.text.Collator collator;

        private EmployeesListSortComparator() {
            collator = Collator.getInstance(Locale.getDefault());
            // SECONDARY strength makes case differences equal but keeps accent differences, so
            // "anna" and "Anna" tie while "ana" and "ána" do not.
            collator.setStrength(Collator.SECONDARY);
        }

        @Override
        public int compare(ContactData contactData0, ContactData contactData1) {
            if (contactData0 == null && contactData1 == null) {
                return 0;
            } else if (contactData0 != null && contactData0.getName() == null && contactData1 != null && contactData1.getName() == null) {
                return 0;
            } else if (contactData0 != null && contactData0.getName() != null) {
                if (contactData1 != null && contactData1.getName() != null) {
                    return collator.compare(contactData0.getName(), contactData1.getName());
                } else {
                    return 1; // Put invalid data at the beginning of list
                }
            } else {
                return -1; // Put invalid data at the beginning of list
            }
        }
    }
}
