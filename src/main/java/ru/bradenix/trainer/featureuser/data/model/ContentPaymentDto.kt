/*
 * Holds subject ids plus tariff type, auto-renewal flag and month count, each with a default.
 */
package ru.bradenix.trainer.featureuser.data.model

data class ContentPaymentDto(
    val subjects: List<Int>,
    val tariff_type: Int = 3,
    val auto_renewal: Boolean = false,
    val count_months: Int = 1
)
