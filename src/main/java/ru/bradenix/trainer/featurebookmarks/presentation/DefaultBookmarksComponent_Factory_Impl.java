package ru.bradenix.trainer.featurebookmarks.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import dagger.internal.InstanceFactory;


import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.Slug;

/**
 * Adapts the delegate to the DefaultBookmarksComponent.Factory interface so callers can invoke it
 * with only the runtime arguments.
 */
public final class DefaultBookmarksComponent_Factory_Impl implements DefaultBookmarksComponent.Factory {
  private final DefaultBookmarksComponent_Factory delegateFactory;

  public DefaultBookmarksComponent_Factory_Impl(
      DefaultBookmarksComponent_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public DefaultBookmarksComponent invoke(ComponentContext componentContext, Function0 output,
      Slug trainSlug) {
    return delegateFactory.get(componentContext, output, trainSlug);
  }

  /**
   * Both create methods wrap the same single Impl instance in an InstanceFactory, so every get() on the returned
   * provider hands back that one factory object.
   */
  public static Provider<DefaultBookmarksComponent.Factory> create(
      DefaultBookmarksComponent_Factory delegateFactory) {
    return InstanceFactory.<DefaultBookmarksComponent.Factory>create(new DefaultBookmarksComponent_Factory_Impl(delegateFactory));
  }

  /**
   * Same as create, but typed as dagger.internal.Provider for callers that expect that interface instead of Provider.
   */
  public static dagger.internal.Provider<DefaultBookmarksComponent.Factory> createFactoryProvider(
      DefaultBookmarksComponent_Factory delegateFactory) {
    return InstanceFactory.<DefaultBookmarksComponent.Factory>create(new DefaultBookmarksComponent_Factory_Impl(delegateFactory));
  }
}
