/*
 * Wraps a UriHandler in a no-argument callback that opens one fixed chat link each time it is
 * invoked.
 */
package ru.bradenix.trainer.feature_landing.presentation

import androidx.compose.ui.platform.UriHandler
import kotlin.jvm.internal.Lambda

private class OpenChatLinkLambda(
  private val linkHandler: UriHandler,
) : Lambda<Unit>(0), Function0<Unit> {
  override fun invoke() {
    linkHandler.openUri("https://vk.com/im?peers=100000001_c100_100000002&sel=-100000003")
  }
}
