/*
 * Serializable pair holding an advocate's code and name.
 */
package net.quamera.business.lib.data.jalnolix

import java.io.Serializable

/**
 * Unlike the Firestore classes, both fields are required and non-null.
 */
data class JalnolixReferral(val advocateCode: String, val advocateName: String) : Serializable
