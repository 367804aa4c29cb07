/*
 * Storefront filter sources: one without an integration, so it has empty sort options, and one
 * tied to chubbies-shopify settings.
 */
package co.belvirex.app.collection.utils.datasources.filter.shopify

import co.belvirex.app.utils.dataSources.shopify.ShopifyProductsDataSource
import co.belvirex.app.utils.enums.IntegrationsValues

object ShopifyFilterDataSource : ShopifyProductsDataSource(null)

object ChubbiesShopifyFilterDataSource : ShopifyProductsDataSource(IntegrationsValues.CHUBBIES_SHOPIFY)
