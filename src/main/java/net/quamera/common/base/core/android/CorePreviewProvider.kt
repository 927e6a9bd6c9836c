package net.quamera.common.base.core.android

import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Narrows CommonPreviewProvider to core view models and resolvers; adds no members.
 */
abstract class CorePreviewProvider<
        VIEW_MODEL : CoreViewModel<*, *, *, *, *, *, *, *, *, *>,
        RESOLVERS : CoreResolvers<*, *, *, *, *, *, *, *, *>
> : CommonPreviewProvider<VIEW_MODEL, RESOLVERS>()
