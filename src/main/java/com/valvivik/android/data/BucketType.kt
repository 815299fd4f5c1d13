/*
 * Lists content bucket kinds, each with a fixed text label.
 */
package com.valvivik.android.data

enum class BucketType(val text: String) {
    MyFitness("My Fitness"),
    MyFood("My Food"),
    MyLook("My Look"),
    MyWellbeing("My Wellbeing"),
    MyBaby("My Baby"),
    PostJoinedContent("Post Joined Content"),
    Exercise("Exercise"),
    TheDocSays("The Doc Says"),
    Bookmark("Bookmark"),
    Welcome("Welcome"),
    Guy("Guy"),
    /**
     * This text has no space, unlike the multiword labels above.
     */
    NewHomeContents("NewHomeContents")
}
