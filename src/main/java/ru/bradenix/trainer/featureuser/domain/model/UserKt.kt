/*
 * Null-safe ad check: a missing user always gets ads.
 */
@file:JvmName("UserKt")

package ru.bradenix.trainer.featureuser.domain.model

/**
 * After the null check, this is smart-cast to User, so the call resolves to the member, not this
 * extension.
 */
fun User?.isNeedShowAds() = (this == null) || isNeedShowAds()
