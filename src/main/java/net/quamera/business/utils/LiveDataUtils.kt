/*
 * Builds a MutableLiveData that already holds the given starting value.
 */
package net.quamera.business.utils

import androidx.lifecycle.MutableLiveData

fun <T> mutableLiveDataOf(value: T): MutableLiveData<T> = MutableLiveData(value)
