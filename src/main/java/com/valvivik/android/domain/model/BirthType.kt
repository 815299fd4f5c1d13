/*
 * Distinguishes vaginal birth from C-section as a two-value enum.
 */
package com.valvivik.android.domain.model

enum class BirthType {
    VAGINAL_BIRTH, C_SECTION
}
