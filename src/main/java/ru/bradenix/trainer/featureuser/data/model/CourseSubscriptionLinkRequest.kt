/*
 * Wraps a ContentPaymentDto together with bank type, source and an optional phone.
 */
package ru.bradenix.trainer.featureuser.data.model

data class CourseSubscriptionLinkRequest(
    val content_payment: ContentPaymentDto,
    val bank_type: Int = 1,
    val source: String = "trainer_app_android",
    val phone: String?,
) {
    /**
     * Wraps bare subject ids, so ContentPaymentDto defaults apply: tariff_type 3, one month, no
     * auto-renewal.
     */
    constructor(
        bank_type: Int = 1,
        source: String = "trainer_app_android",
        phone: String?,
        subjects: List<Int>
    ): this(
        content_payment = ContentPaymentDto(subjects),
        bank_type = bank_type,
        source = source,
        phone = phone
    )
}
