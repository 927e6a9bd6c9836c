package net.quamera.business.utils

import android.app.Activity
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import net.quamera.business.lib.data.business.importinvite.ContactParams

object ContactsUtils {

    /**
     * The phone's contacts that have a phone number or an email, sorted by name. Asks for the
     * contacts permission when needed; without it the list is empty.
     */
    suspend fun getContactsList(activity: Activity): List<ContactParams> = suspendCancellableCoroutine { continuation ->
        ContactsHelper.getContactsFromPhoneBase(activity, null) { contactsData, _, _ ->
            if (continuation.isActive) {
                continuation.resume(contactsData.map { ContactParams(it.name, it.email, it.cellPhone) })
            }
        }
    }
}
