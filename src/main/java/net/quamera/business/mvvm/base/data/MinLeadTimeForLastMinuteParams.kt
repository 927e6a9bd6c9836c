/*
 * Holds a TimeInterval minimum lead time in a mutable property.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.lib.data.TimeInterval

class MinLeadTimeForLastMinuteParams(var minLeadTime : TimeInterval)
