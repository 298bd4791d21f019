/*
 * Creates TrainDaysWidgetUpdaterImpl from an Android Context supplied by its one provider.
 */
package ru.bradenix.trainer.feature_stats.di;

import javax.inject.Provider;

import android.content.Context;

import dagger.internal.Factory;

public final class TrainDaysWidgetUpdaterImpl_Factory implements Factory {
  private final Provider contextProvider;

  public TrainDaysWidgetUpdaterImpl_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TrainDaysWidgetUpdaterImpl_Factory create(Provider contextProvider) {
    return new TrainDaysWidgetUpdaterImpl_Factory(contextProvider);
  }

  public static TrainDaysWidgetUpdaterImpl newInstance(Context context) {
    return new TrainDaysWidgetUpdaterImpl(context);
  }

  @Override
  public TrainDaysWidgetUpdaterImpl get() {
    // The Context is fetched and cast on each call, and each get() constructs a new updater.
    return newInstance((Context) contextProvider.get());
  }
}
