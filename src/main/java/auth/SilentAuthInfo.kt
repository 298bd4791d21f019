/*
 * Holds one user's auth record (token, expiry, names, photo links, phone, provider package and
 * provider entries) and flattens it into an Android Parcel. writeToParcel emits the fields in one
 * fixed sequence, and CREATOR must read them back in that same sequence.
 */
package auth

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import creators.CreatorFactory

data class SilentAuthInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val firstName: String,
    val photo50: String?,
    val photo100: String?,
    val photo200: String?,
    val lastName: String,
    val phone: String?,
    val serviceInfo: String?,
    val extras: Bundle?,
    val weight: Int,
    val userHash: String,
    val applicationProviderPackage: String?,
    val providerInfoItems: List<SilentTokenProviderInfo>,
    val providerAppId: Int
) : Parcelable {
    /**
     * Fields go out in declaration order, but userId is written twice: first as an Int taken from
     * its value, then as a Parcelable just before providerAppId. Any reader that skips either copy
     * misaligns every later field.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(userId.value.toInt())
            writeString(uuid)
            writeString(token)
            writeLong(expireTime)
            writeString(firstName)
            writeString(photo50)
            writeString(photo100)
            writeString(photo200)
            writeString(lastName)
            writeString(phone)
            writeString(serviceInfo)
            // A null extras Bundle is still written, as a null marker, so the read order stays
            // intact.
            writeParcelable(extras, 0)
            writeInt(weight)
            writeString(userHash)
            writeString(applicationProviderPackage)
            // Each list element is a SilentTokenProviderInfo, so it is flattened through that
            // class's own writeToParcel.
            writeList(providerInfoItems)
            writeParcelable(userId, 0)
            writeInt(providerAppId)
        }
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SilentAuthInfo> = CreatorFactory(9)
    }
}
