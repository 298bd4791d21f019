/*
 * Declares an empty final class with no fields or methods.
 */
package ru.bradenix.trainer.featureuser.di;

public final class HiltWrapper_UserModule {
}
