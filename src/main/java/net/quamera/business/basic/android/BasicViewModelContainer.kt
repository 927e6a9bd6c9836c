/*
 * Narrows the core view-model container to the basic layer, so an implementer must bind a
 * BasicViewModel, a BasicActivity and BasicResolvers.
 */
package net.quamera.business.basic.android

import android.view.View
import net.quamera.business.basic.android.activities.BasicActivity
import net.quamera.business.basic.logic.resolvers.BasicResolvers
import net.quamera.business.basic.logic.viewmodels.BasicViewModel
import net.quamera.common.base.core.android.CoreViewModelContainer
import net.quamera.common.base.navigation.BaseEntryDataObject

/**
 * Every type argument of those two generics stays a star projection, and no members are added.
 */
interface BasicViewModelContainer<VIEW_MODEL : BasicViewModel<*, *, *, *, *, *, *, *, *, *>,
        ACTIVITY : BasicActivity,
        RESOLVERS : BasicResolvers<*, *, *, *, *, *, *, *, *>> :
    CoreViewModelContainer<VIEW_MODEL, ACTIVITY, RESOLVERS> {
}
