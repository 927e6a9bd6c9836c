package net.quamera.business.activities.portfolio

import net.quamera.business.R
import net.quamera.business.mvvm.portfolio.PortfolioSinglePhotoAddViewModel

/**
 * Adding one photo reuses the photo edit screen and only supplies its texts and header icon.
 */
class PortfolioSinglePhotoAddActivity
    : PortfolioPhotoEditBaseActivity<PortfolioSinglePhotoAddViewModel>() {

    override fun getBottomButtonTextResId() = R.string.my_work_add_photo

    override fun getDescriptionLabelTextResId() = R.string.description_optional

    override fun getHeaderIconResId() = R.drawable.arrow_left_black

    override fun getHeaderTextResId() = R.string.description
}
