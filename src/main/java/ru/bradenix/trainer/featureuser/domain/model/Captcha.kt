/*
 * Captcha image, typed as Any, paired with its content-disposition value.
 */
package ru.bradenix.trainer.featureuser.domain.model

data class Captcha(val contentDisposition: String, val image: Any)
