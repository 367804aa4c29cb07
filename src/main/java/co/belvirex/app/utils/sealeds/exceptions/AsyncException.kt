/*
 * Sealed failures of asynchronous fetches: a failed fetch, or null data.
 */
package co.belvirex.app.utils.sealeds.exceptions

sealed class AsyncException(message: String?) : Exception(message) {
    class FetchFailedException(message: String?) : AsyncException(message)
    class NullDataException(message: String?) : AsyncException(message)
}
