/*
 * Describes a picture with its list of sizes and derives a medium-quality link from them.
 */
package com.valvivik.android.data

data class VimeoVideoPictureInfo (
        val uri: String,
        val active: Boolean,
        val type: String,
        val sizes: List<Size>,
        val resource_key: String
){

        data class Size(
                val width: Int,
                val height: Int,
                val link: String
        )

        val mediumQuality: String?
                get(){
                        /**
                         * The narrowest size at least 960 wide wins (640, 1280, 1920 gives 1280);
                         * otherwise the first listed size is used, or null if there are none.
                         */
                        return sizes.filter { it.width >= 960 }.sortedBy { it.width }.firstOrNull()?.link
                                ?: sizes.firstOrNull()?.link
                }
}
