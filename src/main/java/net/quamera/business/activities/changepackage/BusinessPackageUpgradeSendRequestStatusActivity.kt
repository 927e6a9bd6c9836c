/*
 * Status screen with no code of its own; BaseStatusActivity supplies all behaviour, typed with the
 * upgrade send-request status view model.
 */
package net.quamera.business.activities.changepackage

import net.quamera.business.activities.BaseStatusActivity
import net.quamera.business.mvvm.changepackage.BusinessPackageUpgradeSendRequestStatusViewModel

class BusinessPackageUpgradeSendRequestStatusActivity : BaseStatusActivity<BusinessPackageUpgradeSendRequestStatusViewModel>() {

}
