/*
 * Returns full name, else phone, else email, skipping empty values, otherwise null.
 */
@file:JvmName("PosCustomerInfoKt")

package net.quamera.business.lib.data.business.pos

fun PosCustomerInfo?.getNamePhoneOrMail(): String? = this?.takeIf { !it.fullName.isNullOrEmpty() }?.fullName
    ?: this?.takeIf { !it.phone.isNullOrEmpty() }?.phone
    ?: this?.takeIf { !it.email.isNullOrEmpty() }?.email
