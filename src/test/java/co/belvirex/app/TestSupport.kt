package co.belvirex.app

import backend.Backend
import co.belvirex.app.utils.dataSources.parse.ConfigDataSource
import co.belvirex.app.utils.enums.IntegrationsValues
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit

/**
 * The app as Robolectric created it from the manifest, with the backend stand-in running.
 */
fun startApp(): BelvirexBaseApplication {
    Backend.startOnce(ConfigDataSource.parseApplicationId)
    return RuntimeEnvironment.getApplication() as BelvirexBaseApplication
}

fun enable(vararg integrations: IntegrationsValues) = integrations.forEach {
    IntegrationsValues.getIntegration(it)!!.enabled = true
}

/**
 * Waits for the answer of a callback-style fetch; the error it reports is thrown.
 */
fun <T> await(fetch: (success: (T) -> Unit, error: (Throwable?) -> Unit) -> Unit): T {
    val answer = CompletableFuture<T>()
    fetch({ answer.complete(it) }, { answer.completeExceptionally(it ?: IllegalStateException()) })
    try {
        return answer.get(10, TimeUnit.SECONDS)
    } catch (exception: ExecutionException) {
        throw exception.cause!!
    }
}
