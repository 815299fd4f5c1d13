/*
 * Holds one row for BundleContentAdapter. Its type picks the layout, and selected and progress are
 * mutable so the adapter and click listener can change them in place.
 */
package workout

data class BundleContentListAdapterItem(
    val serverId: String = "-1",
    val contentId: Int? = 0,
    val id: Int? = 0,
    val dupIndex: Int? = 0,
    val bundleId: Int? = 0,
    val sortValue: Int? = 0,
    val title: String? = null,
    val time: String? = null,
    val videoUrl: String = "",
    val completed: Boolean = false,
    var selected: Boolean = false,
    var progress: Int = 0,
    // 0 = item, 1 = header, 2 = loading item, 3 = loading header
    val type: Int = 0
)
