package ru.bradenix.trainer.feature_minigames.presentation;

import callbacks.Callback;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.b_2;
import dagger.internal.c_2;

import inject.Provider;

/**
 * Adapts the DefaultMinigamesComponent.Factory interface onto the delegate factory.
 */
public final class DefaultMinigamesComponent_Factory_Impl implements DefaultMinigamesComponent.Factory {
  private final DefaultMinigamesComponent_Factory delegateFactory;

  public DefaultMinigamesComponent_Factory_Impl(DefaultMinigamesComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  /**
   * The interface lists onItemMenuLink near the end, but the delegate wants it fifth; the call
   * below moves it. expectedChapter is passed in the delegate's expectedGameId slot.
   */
  @Override
  public DefaultMinigamesComponent invoke(ComponentContext componentContext,
      boolean showEgeToks, String filterTag, String expectedChapter,
      Callback googleCredentialProvider,
      Callback autorizeGoogleProvider,
      Callback clientAuthorizerProvider,
      Callback itemsDataFlow, Callback closeMenu,
      Callback onItemMenuLink, Callback expectedDataProvider) {
    return delegateFactory.get(componentContext, showEgeToks, filterTag, expectedChapter, onItemMenuLink, googleCredentialProvider, autorizeGoogleProvider, clientAuthorizerProvider, itemsDataFlow, closeMenu, expectedDataProvider);
  }

  public static Provider create(
      DefaultMinigamesComponent_Factory delegateFactory) {
    // One wrapped instance serves every lookup of the factory.
    return new b_2(new DefaultMinigamesComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same object as create, typed as c_2.
   */
  public static c_2 createFactoryProvider(
      DefaultMinigamesComponent_Factory delegateFactory) {
    return new b_2(new DefaultMinigamesComponent_Factory_Impl(delegateFactory));
  }
}
