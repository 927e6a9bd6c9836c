/*
 * Keys portfolio rows by position only: index 2 gives "portfolioRow_2", and the row is ignored.
 */
package net.quamera.business.fragments

import net.quamera.business.mvvm.profile.ProfileRedesignViewModel.ProfileRedesignViewState.PortfolioPhotoRow

internal object PortfolioRowKey : (Int, PortfolioPhotoRow) -> String by { rowIndex, _ -> "portfolioRow_$rowIndex" }
