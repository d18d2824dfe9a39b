/*
 * Lists the product fields that both banner classes implement; durationRate may be null.
 */
package app.billing

interface ProductInfo {
    val productId: String
    val duration: Int
    val durationType: String
    val price: String
    val durationRate: Float?
}
