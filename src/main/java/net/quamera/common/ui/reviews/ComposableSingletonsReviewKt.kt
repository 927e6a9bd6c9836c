package net.quamera.common.ui.reviews

import androidx.compose.runtime.Composable

// Shared composable lambdas used by the review components.
object ComposableSingletonsReviewKt {
  /**
   * Each property holds a single lambda instance, shared by all callers.
   */
  internal val usersIcon: @Composable () -> Unit = ReviewUsersIconLambda

  internal val boldText: @Composable (String) -> Unit = ReviewBoldTextLambda

  internal val usersIconAlt: @Composable () -> Unit = ReviewUsersIconAltLambda
}
