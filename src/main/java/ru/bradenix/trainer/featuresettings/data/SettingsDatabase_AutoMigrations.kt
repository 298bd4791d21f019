/*
 * Upgrades the SettingsEntity table from version 1 to version 4 by adding columns, with one
 * migration per version step. A database at version 1 runs all three migrations in order.
 */
package ru.bradenix.trainer.featuresettings.data

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

// The auto-migrations SettingsDatabase declares, written the way room-compiler generates them. The
// exported schemas of versions 1-3 are not in the checkout: each step adds the columns that carry
// a default (or may be null) in SettingsEntity, in field order.

internal class SettingsDatabase_AutoMigration_1_2_Impl : Migration(1, 2) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    // A NOT NULL column needs a DEFAULT so that existing rows receive a value. Here that value is
    // false.
    db.execSQL("ALTER TABLE `SettingsEntity` ADD COLUMN `isOnboardingCompleted` INTEGER NOT NULL DEFAULT false")
    db.execSQL("ALTER TABLE `SettingsEntity` ADD COLUMN `isRedirectedToTelegram` INTEGER NOT NULL DEFAULT false")
  }
}

internal class SettingsDatabase_AutoMigration_2_3_Impl : Migration(2, 3) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    // This column is nullable with a NULL default, which matches the nullable bind and read in
    // SettingsDao_Impl.
    db.execSQL("ALTER TABLE `SettingsEntity` ADD COLUMN `showOprosTooltip` INTEGER DEFAULT NULL")
    db.execSQL("ALTER TABLE `SettingsEntity` ADD COLUMN `isRedirectsClicked` INTEGER NOT NULL DEFAULT false")
  }
}

internal class SettingsDatabase_AutoMigration_3_4_Impl : Migration(3, 4) {
  public override fun migrate(db: SupportSQLiteDatabase) {
    db.execSQL("ALTER TABLE `SettingsEntity` ADD COLUMN `isFreeLessonSent` INTEGER NOT NULL DEFAULT false")
  }
}
