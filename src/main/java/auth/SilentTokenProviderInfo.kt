/*
 * Holds one provider's token entry for a user and flattens it into a Parcel for transfer, for
 * example inside SilentAuthInfo's provider list.
 */
package auth

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId
import creators.CreatorFactory

data class SilentTokenProviderInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val weight: Int,
    val applicationProviderPackage: String?
) : Parcelable {

    /**
     * Unlike SilentAuthInfo, userId goes first and only as a Parcelable. The reading side must
     * follow this six-field order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(userId, 0)
        parcel.writeString(uuid)
        parcel.writeString(token)
        parcel.writeLong(expireTime)
        parcel.writeInt(weight)
        parcel.writeString(applicationProviderPackage)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SilentTokenProviderInfo> = CreatorFactory(10)
    }
}
