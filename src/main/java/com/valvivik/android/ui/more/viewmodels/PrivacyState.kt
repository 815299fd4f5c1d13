package com.valvivik.android.ui.more.viewmodels

/** Outcomes of the privacy screen's password-confirmed actions. */
sealed class PrivacyState {
    object DataExported : PrivacyState()
    object Error : PrivacyState()
    object AccountRemoved : PrivacyState()
}
