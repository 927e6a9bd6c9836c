/*
 * Gives this layer an activity base that adds nothing to the core activity.
 */
package net.quamera.business.basic.android.activities

import net.quamera.common.base.core.android.activities.CoreActivity

abstract class BasicActivity : CoreActivity()
