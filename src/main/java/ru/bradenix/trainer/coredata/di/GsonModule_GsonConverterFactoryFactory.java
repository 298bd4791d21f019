package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import com.google.gson.Gson;

import converter.JsonConverterFactory;

import dagger.internal.Factory;

import kotlin.reflect.x;

/**
 * Supplies the JsonConverterFactory that GsonModule builds from the injected Gson.
 */
public final class GsonModule_GsonConverterFactoryFactory implements Factory {
  private final ValueProvider gsonProvider;

  public GsonModule_GsonConverterFactoryFactory(ValueProvider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonConverterFactory get() {
    return gsonConverterFactory((Gson) gsonProvider.get());
  }

  public static GsonModule_GsonConverterFactoryFactory create(ValueProvider gsonProvider) {
    return new GsonModule_GsonConverterFactoryFactory(gsonProvider);
  }

  /**
   * The result goes through x.e before it is returned.
   */
  public static JsonConverterFactory gsonConverterFactory(Gson gson) {
    JsonConverterFactory converterFactory = GsonModule.INSTANCE.gsonConverterFactory(gson);
    x.e(converterFactory);
    return converterFactory;
  }
}
