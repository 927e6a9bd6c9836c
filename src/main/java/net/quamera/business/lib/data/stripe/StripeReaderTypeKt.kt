/*
 * Sorts reader types by connection: M2 and BB_POS count as Bluetooth and WISE_POS as internet. Any
 * other type, or null, makes both checks return false.
 */
@file:JvmName("StripeReaderTypeKt")

package net.quamera.business.lib.data.stripe

fun StripeReaderType?.isBluetoothReader() = this == StripeReaderType.M2 || this == StripeReaderType.BB_POS

fun StripeReaderType?.isInternetReader() = this == StripeReaderType.WISE_POS
