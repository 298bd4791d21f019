// Stand-in for petersamokhin vksdk-android auth (not served here): the sign-in result types.
package com.petersamokhin.vksdk.android.auth.model

sealed class VkAuthResult {
    data class Code(val code: String, val state: String?) : VkAuthResult()
    data class Error(val error: String, val description: String?) : VkAuthResult()
}
