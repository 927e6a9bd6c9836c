/*
 * Builds a callback taking a delay and an action as a pair, and schedules the action through the
 * receiver's own delayed-post helper; receivers that are neither an activity nor a fragment ignore
 * it.
 */
package net.quamera.business.activities.base

import net.quamera.business.fragments.BaseFragment

internal fun ViewModelContainer<*>.postDelayed() =
    { (delay, action): Pair<Int, Function0<Unit>> ->
        when (this) {
            is BaseActivity -> {
                postDelayedAction(delay) { action() }
            }

            is BaseFragment -> {
                postDelayedAction(delay) { action() }
            }

            else -> {}
        }
    }
