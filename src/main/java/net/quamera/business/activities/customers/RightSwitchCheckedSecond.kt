/*
 * Invoking it sets the held activity's header switch to checked.
 */
package net.quamera.business.activities.customers

private class RightSwitchCheckedSecond(val activity: EditCustomerActivity) : () -> Unit {
    override fun invoke() = activity.binding.header.setSwitchChecked(true)
}
