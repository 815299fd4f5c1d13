package com.valvivik.android.ui.getstarted

import android.widget.EditText

/** Puts the cursor after the last character, e.g. after the password is shown or hidden. */
fun EditText.moveCursorToEnd() = setSelection(text.length)
