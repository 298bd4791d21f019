/*
 * Holds four read-only values of independent types, covariant in each.
 */
package ru.bradenix.trainer.coredomain

data class Quadriple<out A, out B, out C, out D>(
    val first: A,
    val second: B,
    val third: C,
    val fourth: D
)
