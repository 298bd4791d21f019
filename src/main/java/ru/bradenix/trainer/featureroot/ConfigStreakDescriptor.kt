/*
 * Builds a kotlinx.serialization ObjectSerializer for the Streak config object, using its fully
 * qualified name as the serial name and no annotations.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object ConfigStreakDescriptor : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> =
      ObjectSerializer("ru.bradenix.trainer.featureroot.DefaultRootComponent.Config.Streak",
      DefaultRootComponent.Config.Streak, arrayOf<Annotation>())
}
