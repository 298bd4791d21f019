/*
 * Builds DefaultBookmarksComponent instances by combining three values from the caller (component
 * context, output callback, train slug) with a TrainRepository taken from the stored provider. The
 * static create wraps a provider, get resolves it, and newInstance makes the constructor call
 * directly.
 */
package ru.bradenix.trainer.featurebookmarks.presentation;

import kotlin.jvm.functions.Function0;

import com.arkivanov.decompose.ComponentContext;

import javax.inject.Provider;

import ru.bradenix.trainer.coredomain.Slug;
import ru.bradenix.trainer.featuretrain.domain.TrainRepository;

public final class DefaultBookmarksComponent_Factory {
  private final Provider<TrainRepository> trainRepositoryProvider;

  public DefaultBookmarksComponent_Factory(Provider<TrainRepository> trainRepositoryProvider) {
    this.trainRepositoryProvider = trainRepositoryProvider;
  }

  public DefaultBookmarksComponent get(ComponentContext componentContext, Function0 output,
      Slug trainSlug) {
    // The repository is requested from the provider on every get call, not once at construction,
    // so how long it lives follows however that provider is bound.
    return newInstance(componentContext, output, trainSlug, trainRepositoryProvider.get());
  }

  public static DefaultBookmarksComponent_Factory create(
      Provider<TrainRepository> trainRepositoryProvider) {
    return new DefaultBookmarksComponent_Factory(trainRepositoryProvider);
  }

  public static DefaultBookmarksComponent newInstance(ComponentContext componentContext,
      Function0 output, Slug trainSlug, TrainRepository trainRepository) {
    return new DefaultBookmarksComponent(componentContext, output, trainSlug, trainRepository);
  }
}
