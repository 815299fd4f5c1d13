package api.model

import com.google.gson.annotations.SerializedName

/**
 * Receipt of a Play purchase, sent for the server to check.
 */
data class ValidatePurchaseRequest(
    @SerializedName("order_id") val orderId: String?,
    @SerializedName("package_name") val packageName: String,
    @SerializedName("purchase_time") val purchaseTime: Long,
    @SerializedName("product_id") val productId: String,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("receipt") val receipt: String,
    @SerializedName("signature") val signature: String,
    @SerializedName("auto_renewing") val autoRenewing: Boolean,
    @SerializedName("purchase_token") val purchaseToken: String
)
