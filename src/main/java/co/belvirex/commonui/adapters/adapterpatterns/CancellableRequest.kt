package co.belvirex.commonui.adapters.adapterpatterns

/**
 * A request under way; cancel() cancels its HTTP call.
 */
fun interface CancellableRequest {
    fun cancel()
}
