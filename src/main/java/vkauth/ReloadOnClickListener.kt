/*
 * Dialog button listener that clears the owner's loading flag, then loads webView.e through
 * loadUrl when it is non-null, and finally dismisses the dialog.
 */
package vkauth

import android.content.DialogInterface

import com.petersamokhin.vksdk.android.auth.view.VkAuthWebView

class ReloadOnClickListener(
  val owner: AuthWebViewClient,
  val webView: VkAuthWebView
): DialogInterface.OnClickListener {
  override fun onClick(
    dialog: DialogInterface?,
    which: Int
  ) {
    owner.loading = false
    webView.e?.let(webView::loadUrl)
    dialog!!.dismiss()
  }
}
