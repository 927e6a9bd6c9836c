/*
 * Wraps a StaffersActivity.State value to pass as screen parameters.
 */
package net.quamera.business.mvvm.base.data

import net.quamera.business.activities.staffers.StaffersActivity

class StaffersParams(val state : StaffersActivity.State)
