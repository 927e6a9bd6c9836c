/*
 * Gives this layer a fragment base that adds nothing to the core fragment.
 */
package net.quamera.business.basic.android.fragments

import net.quamera.common.base.core.android.fragments.CoreFragment

abstract class BasicFragment : CoreFragment()
