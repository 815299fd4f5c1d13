/*
 * Lists the six bundle kinds; declaration order fixes each ordinal.
 */
package com.valvivik.android.domain.model

enum class BundleType {
    Fitness, Home, Story, EvveNex, Kitchen, More
}
