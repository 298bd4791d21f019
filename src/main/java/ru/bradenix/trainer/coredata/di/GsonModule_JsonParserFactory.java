package ru.bradenix.trainer.coredata.di;

import inject.ValueProvider;

import com.google.gson.Gson;

import dagger.internal.Factory;

import kotlin.reflect.x;

import ru.bradenix.trainer.coredata.JsonParser;

/**
 * Supplies a JsonParser from GsonModule, built over the injected Gson.
 */
public final class GsonModule_JsonParserFactory implements Factory {
  private final ValueProvider gsonProvider;

  public GsonModule_JsonParserFactory(ValueProvider gsonProvider) {
    this.gsonProvider = gsonProvider;
  }

  @Override
  public JsonParser get() {
    return jsonParser((Gson) gsonProvider.get());
  }

  public static GsonModule_JsonParserFactory create(ValueProvider gsonProvider) {
    return new GsonModule_JsonParserFactory(gsonProvider);
  }

  /**
   * The result goes through x.e before it is handed to callers.
   */
  public static JsonParser jsonParser(Gson gson) {
    JsonParser parser = GsonModule.INSTANCE.jsonParser(gson);
    x.e(parser);
    return parser;
  }
}
