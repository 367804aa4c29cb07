package com.shopify.buy3

/**
 * Stand-in for the Shopify Buy SDK's Storefront models, which no registry serves: the fields the
 * app reads, filled from the Storefront API's JSON.
 */
class Storefront {

    class Collection(val id: String, val handle: String, val title: String)

    class Product(
        val id: String,
        val handle: String,
        val title: String,
        val vendor: String,
        val productType: String,
        val tags: List<String>,
        val price: String
    )
}
