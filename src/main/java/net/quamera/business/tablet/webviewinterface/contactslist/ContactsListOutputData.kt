/*
 * Reply sent to the web view: the contact rows, serialized as contacts, plus two access flags that
 * both default to true.
 */
package net.quamera.business.tablet.webviewinterface.contactslist

import com.google.gson.annotations.SerializedName

class ContactsListOutputData(
        @SerializedName("contacts") val name: List<List<String?>>,
        @SerializedName("accessGranted") val accessGranted: Boolean = true,
        @SerializedName("accessDeniedPermanently") val accessDeniedPermanently: Boolean = true
)
