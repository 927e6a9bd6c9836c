package net.quamera.common.base.core.android.resolvers

import net.quamera.common.base.core.logic.resolvers.CoreCacheResolver

/**
 * Class containing methods that return data sources available for the user in the app
 */
abstract class CoreRealCacheResolver : CoreCacheResolver
