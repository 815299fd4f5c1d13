/*
 * Two periods, each holding readable text that differs from its constant name.
 */
package com.valvivik.android.data

enum class StoryContentPeriod(val text:String) {
    PostConceive("Post-conceive"),
    PrePregnancy("Pre-pregnancy")
}
