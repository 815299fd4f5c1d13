/*
 * Sends the typed password to the privacy fragment's view model to delete the account; an empty
 * field makes the confirm click do nothing.
 */
package com.valvivik.android.ui.more.fragments

import android.content.DialogInterface
import android.widget.EditText

class DeletePasswordListener(
  private val text: EditText,
  private val fragment: PrivacyFragment
) : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    if (text.text.toString().isNotEmpty()) {
      fragment.viewModel.deleteAccount(text.text.toString())
    }
  }
}
