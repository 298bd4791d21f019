/*
 * Lists subject identifiers whose lowercase constant names double as their strings.
 */
package ru.bradenix.trainer.coredomain

enum class Slug {
    history,
    literature,
    ru_lang,
    biology,
    eng_lang,
    math,
    profile_math,
    chemistry,
    physics,
    informatics,
    social_studies,
    geography,
}
