/*
 * Builds the horizontal slide that plays when the login and sign-up forms replace each other,
 * pairing the entering and leaving panes.
 */
package net.quamera.business.activities.login

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import net.quamera.business.mvvm.login.LoginOrSignUpViewModel

// Slides in the opposite direction depending on whether sign-up or login is the target state.
internal object LoginOrSignUpTransition :
    (AnimatedContentTransitionScope<LoginOrSignUpViewModel.LoginSignUpState>) -> ContentTransform {
    override fun invoke(
        transitionScope: AnimatedContentTransitionScope<LoginOrSignUpViewModel.LoginSignUpState>,
    ): ContentTransform {
        // Example with width 1080: going to sign-up, the new pane enters from x = 1080 (right) and
        // the old pane leaves to x = -1080 (left).
        return if (transitionScope.targetState is LoginOrSignUpViewModel.LoginSignUpState.SignUp) {
            // Both halves use a default tween and togetherWith runs them at once, so enter and
            // exit share one duration.
            slideInHorizontally(
                animationSpec = tween(),
                initialOffsetX = SignUpSlideInOffset,
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(),
                targetOffsetX = SignUpSlideOutOffset,
            )
        } else {
            // Any target other than sign-up takes this branch, mirroring it: in from -1080, out to
            // 1080.
            slideInHorizontally(
                animationSpec = tween(),
                initialOffsetX = LoginSlideInOffset,
            ) togetherWith slideOutHorizontally(
                animationSpec = tween(),
                targetOffsetX = LoginSlideOutOffset,
            )
        }
    }
}
