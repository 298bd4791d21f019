/*
 * Adapts DefaultMinigamesComponent_Factory to DefaultMinigamesComponent.Factory by reordering
 * invoke's arguments into the order the delegate's get expects. Both static methods wrap a new
 * adapter in an InstanceFactory, whose get() returns that adapter each time.
 */
package ru.bradenix.trainer.feature_minigames.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class DefaultMinigamesComponent_Factory_Impl implements DefaultMinigamesComponent.Factory {
  private final DefaultMinigamesComponent_Factory delegateFactory;

  public DefaultMinigamesComponent_Factory_Impl(DefaultMinigamesComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultMinigamesComponent invoke(ComponentContext componentContext,
      boolean showEgeToks, String filterTag, String expectedChapter,
      Function0 googleCredentialProvider,
      Function0 autorizeGoogleProvider,
      Function0 clientAuthorizerProvider,
      Function0 itemsDataFlow, Function0 closeMenu,
      Function0 onItemMenuLink, Function0 expectedDataProvider) {
    // invoke receives onItemMenuLink tenth, just before expectedDataProvider, but get wants it
    // fifth, right after the id string, so this call moves it forward. expectedChapter fills get's
    // expectedGameId slot.
    return delegateFactory.get(componentContext, showEgeToks, filterTag, expectedChapter, onItemMenuLink, googleCredentialProvider, autorizeGoogleProvider, clientAuthorizerProvider, itemsDataFlow, closeMenu, expectedDataProvider);
  }

  public static Provider create(
      DefaultMinigamesComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultMinigamesComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same object as create, typed as Factory.
   */
  public static Factory createFactoryProvider(
      DefaultMinigamesComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultMinigamesComponent_Factory_Impl(delegateFactory));
  }
}
