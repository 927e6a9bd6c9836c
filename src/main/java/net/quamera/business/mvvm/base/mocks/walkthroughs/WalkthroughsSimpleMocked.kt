/*
 * Supplies mock walkthrough modal content built from drawable and string resources. One function
 * assembles five Content entries, each with an image, a title, a description and a button label
 * read through the given ResourcesResolver. listOfNotNull always keeps the first entry and keeps
 * the other four only when onlyOneItem is false.
 */
package net.quamera.business.mvvm.base.mocks.walkthroughs

import net.quamera.business.R
import net.quamera.business.mvvm.base.resolvers.ResourcesResolver
import net.quamera.business.mvvm.walkthroughs.WalkthroughsSimpleModalsViewModel
import net.quamera.business.views.walkthroughs.WalkthroughModalParams

object WalkthroughsSimpleMocked {

    /**
     * All five entries are built, and their strings resolved, before takeIf decides on the last
     * four, so getString is called twenty times whatever onlyOneItem is. For example, with the
     * default true, takeIf yields null for entries two to five and the list holds one item; with
     * false it holds five in order, the last showing the get_started label instead of next.
     */
    fun getContentList(
        resourcesResolver: ResourcesResolver,
        onlyOneItem: Boolean = true,
    ): List<WalkthroughsSimpleModalsViewModel.Content> = listOfNotNull(
        WalkthroughsSimpleModalsViewModel.Content(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_1),
            title = resourcesResolver.getString(R.string.walkthroughs_marketing_title_1),
            description = resourcesResolver.getString(R.string.walkthroughs_marketing_description_1),
            button = resourcesResolver.getString(R.string.next),
        ),
        WalkthroughsSimpleModalsViewModel.Content(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_2),
            title = resourcesResolver.getString(R.string.walkthroughs_marketing_title_2),
            description = resourcesResolver.getString(R.string.walkthroughs_marketing_description_2),
            button = resourcesResolver.getString(R.string.next),
        ).takeIf { !onlyOneItem },
        WalkthroughsSimpleModalsViewModel.Content(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_3),
            title = resourcesResolver.getString(R.string.walkthroughs_marketing_title_3),
            description = resourcesResolver.getString(R.string.walkthroughs_marketing_description_3),
            button = resourcesResolver.getString(R.string.next),
        ).takeIf { !onlyOneItem },
        WalkthroughsSimpleModalsViewModel.Content(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_4),
            title = resourcesResolver.getString(R.string.walkthroughs_marketing_title_4),
            description = resourcesResolver.getString(R.string.walkthroughs_marketing_description_4),
            button = resourcesResolver.getString(R.string.next),
        ).takeIf { !onlyOneItem },
        WalkthroughsSimpleModalsViewModel.Content(
            image = WalkthroughModalParams.Image.Drawable(R.drawable.walkthrough_marketing_tab_5),
            title = resourcesResolver.getString(R.string.walkthroughs_marketing_title_5),
            description = resourcesResolver.getString(R.string.walkthroughs_marketing_description_5),
            button = resourcesResolver.getString(R.string.get_started),
        ).takeIf { !onlyOneItem },
    )
}
