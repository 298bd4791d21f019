/*
 * Retrofit service contract for the profile feature; it declares no endpoint methods.
 */
package ru.bradenix.trainer.featureprofile.data

interface ProfileApi
