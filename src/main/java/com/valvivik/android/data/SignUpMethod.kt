/*
 * Three sign-up options with no extra fields, only name and ordinal.
 */
package com.valvivik.android.data

enum class SignUpMethod {
    Email,
    Facebook,
    Google
}
