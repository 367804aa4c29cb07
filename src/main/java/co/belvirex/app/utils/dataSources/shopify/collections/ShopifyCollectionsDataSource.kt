/*
 * Looks up one collection by id or by handle through a single Storefront query. Only the named
 * variable is sent, so the other one stays null.
 */
package co.belvirex.app.utils.dataSources.shopify.collections

import co.belvirex.app.utils.dataSources.shopify.storefrontCall
import co.belvirex.app.utils.helpers.RetrofitHelper
import com.shopify.buy3.Storefront
import retrofit2.await

object ShopifyCollectionsDataSource : CollectionsDataSourceInterface {

    private const val COLLECTION_QUERY =
        "query Collection(\$id: ID, \$handle: String) { collection(id: \$id, handle: \$handle) { id handle title } }"

    override suspend fun findCollectionById(collectionId: String?) = findCollection("id" to collectionId)

    override suspend fun findCollectionByHandle(collectionHandle: String?) = findCollection("handle" to collectionHandle)

    /**
     * await suspends until the answer arrives and throws HttpException on a non-2xx status. A JSON
     * null collection comes back as null.
     */
    private suspend fun findCollection(variable: Pair<String, String?>): Storefront.Collection? {
        val response = storefrontCall(COLLECTION_QUERY, "Collection", mapOf(variable)).await()
        return RetrofitHelper.gson.fromJson(response.getAsJsonObject("data")["collection"], Storefront.Collection::class.java)
    }
}
