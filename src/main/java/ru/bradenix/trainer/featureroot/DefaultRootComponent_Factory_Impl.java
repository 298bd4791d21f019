package ru.bradenix.trainer.featureroot;

import inject.Provider;

import com.arkivanov.decompose.e_2;

import dagger.internal.b_2;
import dagger.internal.c_2;

/**
 * Implements DefaultRootComponent.Factory, so callers only need to pass the component context; all
 * other wiring comes from delegateFactory.
 */
public final class DefaultRootComponent_Factory_Impl implements DefaultRootComponent.Factory {
  private final DefaultRootComponent_Factory delegateFactory;

  public DefaultRootComponent_Factory_Impl(DefaultRootComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultRootComponent invoke(e_2 componentContext) {
    return delegateFactory.get(componentContext);
  }

  /**
   * Wraps the implementation in b_2 and exposes it as a Provider of the factory interface.
   */
  public static Provider<DefaultRootComponent.Factory> create(
      DefaultRootComponent_Factory delegateFactory) {
    return new b_2(new DefaultRootComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same b_2 wrapper as create but returns it as c_2. Both methods construct a new
   * implementation on every call.
   */
  public static c_2 createFactoryProvider(
      DefaultRootComponent_Factory delegateFactory) {
    return new b_2(new DefaultRootComponent_Factory_Impl(delegateFactory));
  }
}
