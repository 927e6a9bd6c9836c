/*
 * Gives this layer a preview provider base that reuses the core one with the same view model and
 * resolvers bounds.
 */
package net.quamera.business.basic.android

import net.quamera.common.base.core.android.CorePreviewProvider
import net.quamera.common.base.core.logic.resolvers.CoreResolvers
import net.quamera.common.base.core.logic.viewmodels.CoreViewModel

/**
 * Star projections let any concrete view model or resolver set fit, whatever its own type
 * arguments are.
 */
abstract class BasicPreviewProvider<
        VIEW_MODEL: CoreViewModel<*, *, *, *, *, *, *, *, *, *>,
        RESOLVERS: CoreResolvers<*, *, *, *, *, *, *, *, *>
> : CorePreviewProvider<VIEW_MODEL, RESOLVERS>()
