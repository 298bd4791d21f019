// Stand-in for VK SDK core (com.vk:android-sdk-core, not served here): a VK user's id.
package com.vk.dto.common.id

data class UserId(val value: Long)
