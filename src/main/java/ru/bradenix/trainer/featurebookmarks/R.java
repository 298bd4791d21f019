package ru.bradenix.trainer.featurebookmarks;

public final class R {
  private R() {
  }

  public static final class string {
    public static int bookmarks_my_answers = 2131820621;

    public static int bookmarks_no_answers = 2131820622;

    public static int bookmarks_remove = 2131820623;

    private string() {
    }
  }
}
