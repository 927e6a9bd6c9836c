/*
 * Mutable holder for a portfolio photo's file string, description and selected category ids, set
 * first from the constructor.
 */
package net.quamera.business.data

class PortfolioPhoto(photoFile: String, description: String, selectedCategoriesId: List<Int>) {

    var photoFile: String = photoFile

    var description: String = description

    var selectedCategoriesId: List<Int> = selectedCategoriesId
}
