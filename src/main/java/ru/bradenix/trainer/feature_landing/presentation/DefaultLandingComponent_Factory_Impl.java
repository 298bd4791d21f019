/*
 * Adapts DefaultLandingComponent_Factory to the DefaultLandingComponent.Factory interface. invoke
 * takes the interface's argument order and forwards to the delegate's get, which adds the injected
 * dependencies. Both static methods wrap a new adapter in an InstanceFactory, whose get() returns
 * that same adapter each time.
 */
package ru.bradenix.trainer.feature_landing.presentation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import com.arkivanov.decompose.value.Value;

public final class DefaultLandingComponent_Factory_Impl implements DefaultLandingComponent.Factory {
  private final DefaultLandingComponent_Factory delegateFactory;

  public DefaultLandingComponent_Factory_Impl(DefaultLandingComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultLandingComponent invoke(ComponentContext componentContext, Function0<Unit> titleProvider,
      Function0<Unit> subtitleProvider, Function0<Unit> sourceProvider,
      Function0<Unit> googleCredentialProvider,
      Value<ru.bradenix.trainer.coreui.extension.Nullable<ru.bradenix.trainer.featureuser.domain.model.User>> onNavigateToMenuOwner,
      boolean showDoctor, Function0<Unit> feedVariantProvider, String expectedFeedId,
      int landingXScroll) {
    // The interface puts landingXScroll last, but get expects it right after showDoctor, so this
    // call moves it there. For example, (…, true, feed, "id", 40) becomes (…, true, 40, feed,
    // "id").
    return delegateFactory.get(componentContext, titleProvider, subtitleProvider, sourceProvider, googleCredentialProvider, onNavigateToMenuOwner, showDoctor, landingXScroll, feedVariantProvider, expectedFeedId);
  }

  public static Provider create(
      DefaultLandingComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultLandingComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same object as create, typed as Provider for callers that need that interface.
   */
  public static Provider createFactoryProvider(
      DefaultLandingComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultLandingComponent_Factory_Impl(delegateFactory));
  }
}
