package ru.bradenix.trainer.coredata;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String LIBRARY_PACKAGE_NAME = "ru.bradenix.trainer.coredata";

  public static final String BUILD_TYPE = "release";

  /** The backend's address; the system property trainer.baseUrl points it elsewhere (README). */
  public static final String BASE_URL = System.getProperty("trainer.baseUrl", "https://training-app.example/");

  /** The game backend's address (no scheme); the system property trainer.gameBaseUrl points it elsewhere. */
  public static final String GAME_BASE_URL = System.getProperty("trainer.gameBaseUrl", "game.training-app.example/");

  public static final int VERSION_CODE = 121;

  public static final String VERSION_NAME = "3.2.8";
}
