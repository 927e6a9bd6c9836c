/*
 * Fills in the edit screen's fixed resources for the shared photo edit base activity: a close
 * icon, the edit description header, the description label and a save button. The rest of the
 * behaviour is inherited from the base and its view model type.
 */
package net.quamera.business.activities.portfolio

import net.quamera.business.R
import net.quamera.business.mvvm.portfolio.PortfolioPhotoEditViewModel

class PortfolioPhotoEditActivity : PortfolioPhotoEditBaseActivity<PortfolioPhotoEditViewModel>() {

    override val headerIconResId: Int
        get() {
            return R.drawable.x_big
        }

    override val headerTextResId: Int
        get() {
            return R.string.portfolio_edit_description
        }

    override val descriptionLabelTextResId: Int
        get() {
            return R.string.description
        }

    override val bottomButtonTextResId: Int
        get() {
            return R.string.save
        }

}
