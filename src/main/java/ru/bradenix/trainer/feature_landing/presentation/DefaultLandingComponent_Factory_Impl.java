package ru.bradenix.trainer.feature_landing.presentation;

import callbacks.Callback;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;
import dagger.internal.Factory;

import javax.inject.Provider;

import owner.MenuOwner;

/**
 * Adapts the DefaultLandingComponent.Factory interface onto the delegate factory.
 */
public final class DefaultLandingComponent_Factory_Impl implements DefaultLandingComponent.Factory {
  private final DefaultLandingComponent_Factory delegateFactory;

  public DefaultLandingComponent_Factory_Impl(DefaultLandingComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The interface takes landingXScroll last, while the delegate expects it after showDoctor; the
   * call below reorders it, so keep both orders in sync.
   */
  @Override
  public DefaultLandingComponent invoke(ComponentContext componentContext, Callback titleProvider,
      Callback subtitleProvider, Callback sourceProvider,
      Callback googleCredentialProvider,
      MenuOwner onNavigateToMenuOwner,
      boolean showDoctor, Callback feedVariantProvider, String expectedFeedId,
      int landingXScroll) {
    return delegateFactory.get(componentContext, titleProvider, subtitleProvider, sourceProvider, googleCredentialProvider, onNavigateToMenuOwner, showDoctor, landingXScroll, feedVariantProvider, expectedFeedId);
  }

  public static Provider create(
      DefaultLandingComponent_Factory delegateFactory) {
    // The same wrapped instance is returned for every lookup, so one Impl serves all callers.
    return InstanceFactory.create(new DefaultLandingComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same object as create, typed as c_2 for callers that need that interface.
   */
  public static c_2 createFactoryProvider(
      DefaultLandingComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultLandingComponent_Factory_Impl(delegateFactory));
  }
}
