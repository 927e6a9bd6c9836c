/*
 * Mutable holder for hint text with an optional title; image defaults to 0.
 */
package net.quamera.business.mvvm.base.data

class HintParams(
    var title: String? = null,
    var hint: String,
    var image: Int = 0
)
