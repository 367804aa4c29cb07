package co.belvirex.app.utils.dataSources.shopify.collections

import com.shopify.buy3.Storefront

interface CollectionsDataSourceInterface {

    /**
     * @return the collection, or null when the shop has none with that id
     */
    suspend fun findCollectionById(collectionId: String?): Storefront.Collection?

    /**
     * @return the collection, or null when the shop has none with that handle
     */
    suspend fun findCollectionByHandle(collectionHandle: String?): Storefront.Collection?
}
