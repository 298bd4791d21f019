package ru.bradenix.trainer.feature_stats.di;

import K5.a_2;

import android.content.Context;

import dagger.internal.c_2;

/**
 * The only dependency is a Context. A new updater is constructed on every get() call.
 */
public final class TrainDaysWidgetUpdaterImpl_Factory implements c_2 {
  private final a_2 contextProvider;

  public TrainDaysWidgetUpdaterImpl_Factory(a_2 contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static TrainDaysWidgetUpdaterImpl_Factory create(a_2 contextProvider) {
    return new TrainDaysWidgetUpdaterImpl_Factory(contextProvider);
  }

  public static TrainDaysWidgetUpdaterImpl newInstance(Context context) {
    return new TrainDaysWidgetUpdaterImpl(context);
  }

  @Override
  public TrainDaysWidgetUpdaterImpl get() {
    // The context is looked up on each get(), so the updater holds whichever Context the binding
    // provides.
    return newInstance((Context) contextProvider.get());
  }
}
