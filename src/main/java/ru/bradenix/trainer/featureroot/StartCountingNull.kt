/*
 * Maps any nullable Int, whether present or null, to null.
 */
package ru.bradenix.trainer.featureroot

private object StartCountingNull : (Int?) -> Int? {

    override fun invoke(
        value: Int?
    ): Int? = null

}
