/*
 * Sets up the shared photo-edit screen for adding one photo by supplying resource ids for the
 * bottom button, the optional-description label, the header icon and the header title.
 */
package net.quamera.business.activities.portfolio

import net.quamera.business.R
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel

class PortfolioSinglePhotoAddActivity
    : PortfolioPhotoEditBaseActivity<PortfolioSinglePhotoAddViewModel>() {

    override val bottomButtonTextResId = R.string.my_work_add_photo

    override val descriptionLabelTextResId = R.string.description_optional

    override val headerIconResId = R.drawable.arrow_left_black

    override val headerTextResId = R.string.description
}
