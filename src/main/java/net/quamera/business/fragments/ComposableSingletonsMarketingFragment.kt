/*
 * Holds seven composable lambdas that each run with a MarketingViewModel as receiver. Each one
 * calls start with a new EntryDataObject, and they differ only in how that object's argument is
 * given.
 */
package net.quamera.business.fragments

import androidx.compose.runtime.Composable
import net.quamera.business.mvvm.marketing.MarketingViewModel

/**
 * Passes false explicitly, as do the next four values.
 */
public val marketingPreview1: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject(false)) }

public val marketingPreview2: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject(false)) }

public val marketingPreview3: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject(false)) }

public val marketingPreview4: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject(false)) }

public val marketingPreview5: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject(false)) }

/**
 * Omits the argument, so EntryDataObject's default value applies; the next value does the same.
 */
public val marketingPreview6: @Composable MarketingViewModel.() -> Unit =  { start(MarketingViewModel.EntryDataObject()) }

public val marketingPreview7: @Composable MarketingViewModel.() -> Unit = { start(MarketingViewModel.EntryDataObject()) }
