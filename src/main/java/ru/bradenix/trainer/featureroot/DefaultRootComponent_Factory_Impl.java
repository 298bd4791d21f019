package ru.bradenix.trainer.featureroot;

import javax.inject.Provider;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;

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
  public DefaultRootComponent invoke(ComponentContext componentContext) {
    return delegateFactory.get(componentContext);
  }

  /**
   * Wraps the implementation in an InstanceFactory and exposes it as a Provider of the factory
   * interface.
   */
  public static Provider<DefaultRootComponent.Factory> create(
      DefaultRootComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultRootComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Builds the same InstanceFactory wrapper as create but returns it as Dagger's own Provider.
   * Both methods construct a new
   * implementation on every call.
   */
  public static dagger.internal.Provider<DefaultRootComponent.Factory> createFactoryProvider(
      DefaultRootComponent_Factory delegateFactory) {
    return InstanceFactory.create(new DefaultRootComponent_Factory_Impl(delegateFactory));
  }
}
