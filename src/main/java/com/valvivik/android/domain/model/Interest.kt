/*
 * Lists three interests, each with an integer index starting at 1.
 */
package com.valvivik.android.domain.model

enum class Interest(val index: Int) {

    FITNESS(1),
    WELLBEING(2),
    NUTRITION(3)
}
