/*
 * Builds a kotlinx.serialization ObjectSerializer for the Onboarding config object, using its
 * fully qualified name as the serial name and no annotations.
 */
package ru.bradenix.trainer.featureroot

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

private object ConfigOnboardingDescriptor : () -> KSerializer<*> {
  override operator fun invoke(): KSerializer<*> =
      ObjectSerializer("ru.bradenix.trainer.featureroot.DefaultRootComponent.Config.Onboarding",
      DefaultRootComponent.Config.Onboarding, arrayOf<Annotation>())
}
