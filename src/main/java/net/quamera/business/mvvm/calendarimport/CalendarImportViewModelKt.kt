/*
 * Runs block only on a non-null, non-empty list, otherwise returns null.
 */
package net.quamera.business.mvvm.calendarimport

fun <R, T> List<T>?.letNotEmpty(block: (List<T>) -> R): R? =
    if (!isNullOrEmpty()) {
        block(this)
    } else {
        null
    }
