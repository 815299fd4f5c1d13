package com.valvivik.android.data

/**
 * Enum for various supported video qualities, to enforce compile-time checking.
 * [resolution] represents the height.
 */
enum class VimeoVideoQuality(resolution: Int) {
    /**
     * Constants run from lowest to highest height, so ordinal order follows resolution.
     */
    Low270(270),
    Medium360(360),
    Medium480(480),
    Medium540(540),
    HD720(720),
    HD1080(1080);
}
