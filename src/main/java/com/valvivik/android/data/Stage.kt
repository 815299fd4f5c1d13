/*
 * Three fixed stages; each constant carries only its name and ordinal.
 */
package com.valvivik.android.data

enum class Stage {
    PREGNANT,
    NEW_MOM,
    TRYING_TO_CONCEIVE
}
