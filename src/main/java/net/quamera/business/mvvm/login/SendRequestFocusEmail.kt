package net.quamera.business.mvvm.login

// Skips the hint request on the coming focus and asks for focus on the email field
private suspend fun LoginOrSignUpViewModel.sendRequestFocusEmail() {
    // Set before sending, so the flag is already on when focus arrives.
    skipHintRequestAfterFocus = true
    requestFocusEmailEvent.send(Unit)
}
