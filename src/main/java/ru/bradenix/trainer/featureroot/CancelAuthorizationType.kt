/*
 * Updater that clears the authorization type by always returning null.
 */
package ru.bradenix.trainer.featureroot

import ru.bradenix.trainer.coredomain.AuthType

private object CancelAuthorizationType : (AuthType?) -> AuthType? {
  override operator fun invoke(p1: AuthType?): AuthType? = null
}
