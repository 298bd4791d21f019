/*
 * Builds a kotlinx.serialization ObjectSerializer for the Profile config object, using its fully
 * qualified name as the serial name and no annotations.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object ConfigProfileDescriptor : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> =
      ObjectSerializer("ru.bradenix.trainer.featureroot.DefaultRootComponent.Config.Profile",
      DefaultRootComponent.Config.Profile, arrayOf<Annotation>())
}
