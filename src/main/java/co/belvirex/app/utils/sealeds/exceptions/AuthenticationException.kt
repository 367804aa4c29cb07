/*
 * A sealed authentication failure whose one case carries a fixed missing-token message.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AuthenticationException(message: String?) : Exception(message) {
    class InvalidAuthTokenException : AuthenticationException("Error: no auth token for the current user.")
}
