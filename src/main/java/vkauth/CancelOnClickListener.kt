/*
 * Dialog button listener that passes "Cancel" to webView.d when it is set, then dismisses the
 * dialog.
 */
package vkauth

import android.content.DialogInterface

import com.petersamokhin.vksdk.android.auth.view.VkAuthWebView

class CancelOnClickListener(
  val webView: VkAuthWebView
): DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface?,
    which: Int
  ) {
    webView.d?.invoke("Cancel")
    dialog!!.dismiss()
  }
}
