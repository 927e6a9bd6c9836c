/*
 * Supplies an empty composable extension on any base view model, so it emits no UI.
 */
package net.quamera.business.mvvm.base.mocks

import androidx.compose.runtime.Composable

import net.quamera.business.mvvm.base.BaseViewModel

internal val quameraPreviewProviderLambda: @Composable BaseViewModel<*>.() -> Unit = {}
