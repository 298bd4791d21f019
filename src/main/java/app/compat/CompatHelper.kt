/*
 * Serves several unrelated roles through one class, and the constructor's mode value selects the
 * behaviour of getInstance. It acts as a pass-through time source, and as a session manager that
 * rejects any format whose r is set. It also builds and starts codecs, builds typefaces and hands
 * out discarding tracks, and most of its other overrides do nothing. The companion checks package
 * signatures and keeps primaryInstance, which stays null until initialize runs. Codec work flows
 * from createAdapter through createCodec, then configure and start, and ends in a
 * SyncCodecAdapter.
 */
package app.compat

import app.net.SharedHandler
import checks.Checks
import clock.TimeSource
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.TokLikeEvent
import drm.SessionEventDispatcher
import drm.SessionManager
import drm.SessionReference
import events.SubjectToggleEvent
import extractor.DiscardingTrack
import extractor.SeekInfo
import extractor.TokCommentEvent
import extractor.Track
import extractor.TrackSink
import mediacodec.SyncCodecAdapter
import platform.DeviceInfo
import playback.PlayerToken
import security.EngineFactory
import selection.AfterSubjectSelection

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.graphics.Typeface
import android.media.MediaCodec
import android.media.MediaCrypto
import android.media.MediaFormat
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.Surface

import androidx.compose.ui.graphics.x
import androidx.compose.ui.text.font.r_2
import androidx.compose.ui.text.font.v
import androidx.compose.ui.text.font.z_2
import androidx.media3.common.n_2
import androidx.media3.exoplayer.drm.DrmSession
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import androidx.preference.EditTextPreference
import androidx.preference.Preference
import androidx.profileinstaller.c_2

import com.google.common.collect.ImmutableList
import com.google.common.collect.ImmutableMap
import com.google.common.reflect.w

import java.io.IOException
import java.io.Serializable
import java.security.KeyPairGenerator
import java.security.MessageDigest
import java.security.Provider

import javax.crypto.KeyAgreement

class CompatHelper(
@JvmField val mode: Int
) : TimeSource, SessionManager, CodecAdapterFactory, AfterSubjectSelection, SubjectToggleEvent, EngineFactory, TrackSink, TokCommentEvent, z_2, c_2 {

    companion object {
        @JvmField var primaryInstance: CompatHelper? = null
        @JvmField var secondaryInstance: CompatHelper? = null
        @JvmField var tertiaryInstance: CompatHelper? = null

        /**
         * Validates the context before taking the class-level lock. Inside the lock, the null
         * check turns repeated calls into no-ops, so neither the instance nor
         * CertificateStore.initialize is created again while primaryInstance is non-null.
         */
        fun initialize(context: Context) {
            Checks.ensureNotNull(context)
            synchronized(CompatHelper::class.java) {
                if (primaryInstance == null) {
                    CertificateStore.initialize(context)
                    primaryInstance = CompatHelper(0).apply {
                        context.applicationContext
                    }
                }
            }
        }

        fun getLongDuration(): Long = x.i

        fun getShortDuration(): Long = x.b

        /**
         * Returns false for a null package or null signatures. Packages other than the two named
         * ones are matched against every entry of KnownSignatures.all. Those two are matched
         * against the full list only when applicationInfo is present and either bit of 0x81 is set
         * in its flags; otherwise only entry 0 is tried. For example, "com.google.android.gms"
         * with flags 0 is compared with KnownSignatures.all[0] alone.
         */
        fun isTrustedPackage(packageInfo: PackageInfo?): Boolean {
            if (packageInfo == null) {
                return false
            }

            // Play Store and Play services only need the first known signature unless they are system apps
            val checkAllSignatures = if ("com.android.vending" != packageInfo.packageName && "com.google.android.gms" != packageInfo.packageName) {
                true
            }
            else {
                val applicationInfo: ApplicationInfo? = packageInfo.applicationInfo
                applicationInfo != null && (applicationInfo.flags and 0x81) != 0
            }

            if (packageInfo.signatures == null) {
                return false
            }
            else {
                val matchedSig = if (checkAllSignatures) {
                    matchSignature(packageInfo, *KnownSignatures.all)
                }
                else {
                    matchSignature(packageInfo, KnownSignatures.all[0])
                }
                return matchedSig != null
            }
        }

        /**
         * Only a package with exactly one signature can match. Any other count logs the warning
         * and returns null. The single signature is wrapped in a ByteSignature and compared with
         * each candidate in order, and the first equal candidate is returned.
         */
        fun matchSignature(packageInfo: PackageInfo, vararg candidates: SignatureEntry): SignatureEntry? {
            val signatures = packageInfo.signatures

            if (signatures != null) {
                if (signatures.size != 1) {
                    Log.w("GoogleSignatureVerifier", "Package has more than one signature.")
                    return null
                }

                val sha = ByteSignature(signatures[0].toByteArray())
                for (i in candidates.indices) {
                    if (candidates[i].equals(sha)) {
                        return candidates[i]
                    }
                }
            }
            return null
        }

        fun getDefaultDuration(): Long = x.d

        /**
         * Returns Typeface.DEFAULT directly only when r_2.a(fontStyle, 0) holds, fontWeight is v.h
         * and the name is null or empty. Otherwise it starts from the named family, or from
         * DEFAULT for a null name, and applies fontWeight.a as the weight with italic taken from
         * r_2.a(fontStyle, 1). An empty name that misses the shortcut reaches Typeface.create
         * unchanged.
         */
        fun createTypeface(name: String?, fontWeight: v, fontStyle: Int): Typeface {
            if (r_2.a(fontStyle, 0) && fontWeight == v.h && (name == null || name.length == 0)) {
                return Typeface.DEFAULT
            }

            val baseTypeface = if (name == null) Typeface.DEFAULT else Typeface.create(name, 0)

            return Typeface.create(baseTypeface, fontWeight.a, r_2.a(fontStyle, 1))
        }

        /**
         * codecConfiguration.b must be a TokLikeEvent or the cast throws. Exceptions from
         * createByCodecName reach createAdapter while its obj is still null, so nothing is
         * released there.
         */
        fun createCodec(codecConfiguration: com.google.crypto.tink.internal.u): MediaCodec {
            val codecName = (codecConfiguration.b as TokLikeEvent).name
            android.os.Trace.beginSection("createCodec:$codecName")
            val mediaCodec = MediaCodec.createByCodecName(codecName)
            android.os.Trace.endSection()
            return mediaCodec
        }
    }

    override fun prepare() {}

    override fun release() {}

    override fun c(i: Int, obj: Serializable) {}

    /**
     * A mode of 7 yields a KeyAgreement, 8 a KeyPairGenerator, and any other value a
     * MessageDigest. A null provider falls back to the default provider lookup. For example,
     * CompatHelper(8).getInstance("EC", null) returns KeyPairGenerator.getInstance("EC").
     */
    override fun getInstance(name: String, provider: Provider?): Any {
        return when (mode) {
            7 -> if (provider == null) KeyAgreement.getInstance(name) else KeyAgreement.getInstance(name, provider)
            8 -> if (provider == null) KeyPairGenerator.getInstance(name) else KeyPairGenerator.getInstance(name, provider)
            else -> if (provider == null) MessageDigest.getInstance(name) else MessageDigest.getInstance(name, provider)
        }
    }

    override fun finishTracks() {}

    /**
     * Times pass through unchanged, so this source applies no offset or scaling to the wall-clock
     * value below.
     */
    override fun convertTime(j: Long): Long = j

    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Ignores fontFamily. Because "sans-serif" is never empty, the DEFAULT shortcut in
     * createTypeface cannot apply here.
     */
    override fun h(fontFamily: androidx.compose.ui.text.font.x, fontWeight: v, i: Int): Typeface {
        return createTypeface("sans-serif", fontWeight, i)
    }

    override fun onStart() {}

    override fun summaryFor(preference: Preference): CharSequence? {
        val editTextPreference = preference as EditTextPreference
        if (TextUtils.isEmpty(null)) {
            return editTextPreference.a.getString(R.string.no_sak_set)
        }
        return null
    }

    /**
     * Passing a null name means a matching style and weight return Typeface.DEFAULT, and any other
     * combination derives from DEFAULT.
     */
    override fun k(i: Int, fontWeight: v): Typeface {
        return createTypeface(null, fontWeight, i)
    }

    override fun preacquire(dispatcher: SessionEventDispatcher, format: n_2) = SessionReference.EMPTY

    override fun setSeekInfo(seekInfo: SeekInfo) {}

    override fun onStop() {}

    /**
     * Uses the same test on format.r as acquire, so a format reported as 1 is exactly one that
     * acquire answers with an error handler.
     */
    override fun cryptoTypeOf(format: n_2): Int {
        return if (format.r != null) 1 else 0
    }

    /**
     * Formats without r get null. Any format with r gets a SharedHandler wrapping a session
     * exception built from UnsupportedDrmException(1) paired with 6001, so no session is opened
     * here.
     */
    override fun acquire(dispatcher: SessionEventDispatcher, format: n_2): SharedHandler? {
        if (format.r == null) {
            return null
        }

        return SharedHandler(DrmSession.DrmSessionException(UnsupportedDrmException(1), 6001))
    }

    override fun setPlayer(looper: Looper?, player: PlayerToken) {}

    /**
     * Steps run in the order create, configure, start, and start must follow configure. If any
     * step throws an IOException or RuntimeException, the codec is released if it was already
     * created and the exception is rethrown. The casts of c, e, f and g must match the types
     * shown, or a ClassCastException triggers that same release.
     */
    override fun createAdapter(codecConfiguration: com.google.crypto.tink.internal.u): CodecAdapter {
        var obj: MediaCodec? = null

        try {
            obj = createCodec(codecConfiguration)
            android.os.Trace.beginSection("configureCodec")
            val surface = codecConfiguration.e as Surface?
            // Without an output surface, configure in detached-surface mode where supported
            val configFlags = if (surface == null && (codecConfiguration.b as TokLikeEvent).supportsDetachedSurface && DeviceInfo.sdkInt >= 35) 8 else 0
            obj.configure(
                codecConfiguration.c as MediaFormat,
                surface,
                codecConfiguration.f as MediaCrypto?,
                configFlags)
            android.os.Trace.endSection()
            android.os.Trace.beginSection("startCodec")
            obj.start()
            android.os.Trace.endSection()
            return SyncCodecAdapter(obj, codecConfiguration.g as w)
        } catch (e: IOException) {
            obj?.release()
            throw e
        } catch (e: RuntimeException) {
            obj?.release()
            throw e
        }
    }

    override fun reset() {}

    /**
     * Ignores both arguments and returns a new DiscardingTrack on every call.
     */
    override fun openTrack(i: Int, i2: Int): Track = DiscardingTrack()

    /**
     * Reads its argument rather than the mode field. For example, 7 gives 6, while 8 or 0 give 3.
     */
    fun mapModeToValue(value: Int): Int {
        return if (value == 7) 6 else 3
    }

    /**
     * obj is ignored; only mode is kept.
     */
    constructor(obj: Any?, mode: Int) : this(mode)

    /**
     * Mode 27 falls into the MessageDigest branch of getInstance. The ImmutableMap and
     * ImmutableList results are discarded.
     */
    constructor() : this(27) {
        ImmutableMap.of<Any, Any>()
        ImmutableList.of<Any>()
    }
}
