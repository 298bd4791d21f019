/*
 * Pairs a SilentAuthInfo with a separate, provider-level weight.
 */
package auth

data class SilentAuthInfoWithProviderWeight(
    val info: SilentAuthInfo,
    val providerWeight: Int
)
