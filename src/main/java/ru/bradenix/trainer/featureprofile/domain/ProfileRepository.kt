/*
 * Domain-level contract for profile data; it declares no operations.
 */
package ru.bradenix.trainer.featureprofile.domain

interface ProfileRepository
