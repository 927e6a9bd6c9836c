/*
 * Picks the horizontal slide pair for a login or sign-up content change based only on the target
 * state, pairing an incoming slide with an outgoing one that both use default tween timing.
 */
package net.quamera.business.activities.onboarding

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
import net.quamera.business.mvvm.onboarding.LoginOrSignUpViewModel

// Slides the content in one direction when moving to sign-up and in the other when moving back to login
internal object LoginSignUpTransition : Function1<AnimatedContentTransitionScope<LoginOrSignUpViewModel.LoginSignUpState>, ContentTransform> {
    override fun invoke(scope: AnimatedContentTransitionScope<LoginOrSignUpViewModel.LoginSignUpState>): ContentTransform {
        // Any target other than SignUp, including a login state, takes the second branch.
        return if (scope.targetState is LoginOrSignUpViewModel.LoginSignUpState.SignUp) {
            // With a full width of 300, the new content enters from 300 and the old content leaves
            // toward -300.
            slideInHorizontally(tween(), SignUpSlideInOffset) togetherWith
                slideOutHorizontally(tween(), SignUpSlideOutOffset)
        } else {
            // Mirrored: the new content enters from -300 and the old content leaves toward 300.
            slideInHorizontally(tween(), LoginSlideInOffset) togetherWith
                slideOutHorizontally(tween(), LoginSlideOutOffset)
        }
    }
}
