/*
 * Shared stateless click handler that closes whichever dialog its button belongs to.
 */
package com.valvivik.android.ui.more.fragments

import android.content.DialogInterface

object DismissListener : DialogInterface.OnClickListener {
  override fun onClick(dialogInterface: DialogInterface, which: Int) {
    dialogInterface.dismiss()
  }
}
