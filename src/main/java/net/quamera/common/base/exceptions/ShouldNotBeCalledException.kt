package net.quamera.common.base.exceptions

/**
 * Thrown by members that exist only to satisfy an interface and must never run, such as the
 * unused parts of a mocked resolver.
 */
class ShouldNotBeCalledException(
    message: String = "This method should not be called"
) : IllegalStateException(message)
