/*
 * Inflates a data-binding layout and returns its typed binding; the !! throws when DataBindingUtil
 * returns null.
 */
package net.quamera.common.ui.old.utils

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

fun <T : ViewDataBinding> Activity.inflateActivity(@LayoutRes id: Int): T {
    // With no parent, the root stays detached for the caller to attach.
    return DataBindingUtil.inflate<T>(layoutInflater, id, null, false)!!
}

fun <T : ViewDataBinding> ViewGroup.inflateView(@LayoutRes id: Int): T {
    // Attaches the inflated root to this group at once.
    return DataBindingUtil.inflate<T>(
        LayoutInflater.from(context), id,
        this, true
    )!!
}
