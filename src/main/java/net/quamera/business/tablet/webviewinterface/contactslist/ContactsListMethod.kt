/*
 * Reads the phone's contacts through ContactsHelper and answers the web view with them as rows of
 * strings. The reply also carries whether access was granted and whether it was denied
 * permanently. Everything is posted from inside the helper's callback, so the reply goes out only
 * when that callback runs.
 */
package net.quamera.business.tablet.webviewinterface.contactslist

import net.quamera.business.lib.data.business.ContactData
import net.quamera.business.tablet.webviewinterface.WebViewInterfaceMethod
import net.quamera.business.utils.ContactsHelper

class ContactsListMethod : WebViewInterfaceMethod<Unit, ContactsListOutputData>() {

    override fun process(inputData: Unit?) {
        ContactsHelper.getContactsFromPhoneBase(activity, null)
        { contacts: List<ContactData>,
          accessGranted: Boolean,
          accessDeniedPermanently: Boolean ->
            postResultToWebView(ContactsListOutputData(translateForSending(contacts), accessGranted, accessDeniedPermanently))
        }
    }

    /**
     * Converts each contact to a list of name, cell phone, email and photo.
     */
    private fun translateForSending(contactDataList: List<ContactData>): ArrayList<ArrayList<String?>> {
        // Each row keeps the fixed order name, cell phone, email, photo, and missing fields stay
        // null, so the web side reads fields by position; an empty contact list gives an empty
        // result.
        val result: ArrayList<ArrayList<String?>> = ArrayList<ArrayList<String?>>()
        var singleKV: ArrayList<String?>
        for (contactData: ContactData in contactDataList) {
            singleKV = ArrayList<String?>()
            singleKV.add(contactData.name)
            singleKV.add(contactData.cellPhone)
            singleKV.add(contactData.email)
            singleKV.add(contactData.photo)
            result.add(singleKV)
        }
        return result
    }
}
