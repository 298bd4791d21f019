package com.arkivanov.decompose.router.pages

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.V0_2
import androidx.compose.runtime.k_2
import androidx.compose.runtime.o_2
import androidx.compose.ui.graphics.G_2
import androidx.compose.ui.graphics.f0_2
import androidx.compose.ui.graphics.vector.E_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.graphics.x
import androidx.compose.ui.node.C_2
import androidx.compose.ui.node.b0_2
import androidx.compose.ui.node.c0_2
import androidx.compose.ui.node.j0_2
import androidx.compose.ui.node.j_2
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt
import androidx.compose.ui.platform.p_2
import androidx.compose.ui.q_2
import androidx.core.os.c_2
import androidx.glance.appwidget.protobuf.InvalidProtocolBufferException
import androidx.media3.common.B_2
import calendar.CalendarState
import calendar.CalendarStateInit
import checks.Preconditions
import colors.ColorResources
import com.kizitonwose.calendar.core.OutDateStyle
import encoding.Decoder
import encoding.Encoder
import geometry.FloatRect
import group.PartGroup
import `j$`.time.DayOfWeek
import `j$`.time.YearMonth
import `j$`.time.temporal.WeekFields
import java.nio.ByteBuffer
import java.util.Locale
import media.ByteParser
import media.Checks
import metadata.MetadataBuffer
import numbers.IntValues
import parsing.LocalResult
import parsing.ParsedNode
import parsing.TokenIterator
import parts.Part
import path.PathBuilder
import ranges.IndexRange
import tokens.ElementType
import tokens.TokenTypes
import unit.Dimension
import unit.IntBounds
import unit.LayoutConstraints

abstract class a_2 : com.vk.id.refresh.a_2 {

    companion object {
        @JvmField
        var infoIcon: f? = null

        @JvmField
        var cachedVector: f? = null

        @JvmStatic
        fun getInfoIcon(): f {
            val cached = infoIcon
            if (cached != null) {
                return cached
            }
            val builder = e_2("Outlined.Info", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val emptyPath = E_2.a
            val brush = f0_2(x.b)
            val pathBuilder = PathBuilder(2)
            pathBuilder.moveTo(11.0f, 7.0f)
            pathBuilder.horizontalLineToRelative(2.0f)
            pathBuilder.verticalLineToRelative(2.0f)
            pathBuilder.horizontalLineToRelative(-2.0f)
            pathBuilder.close()
            pathBuilder.moveTo(11.0f, 11.0f)
            pathBuilder.horizontalLineToRelative(2.0f)
            pathBuilder.verticalLineToRelative(6.0f)
            pathBuilder.horizontalLineToRelative(-2.0f)
            pathBuilder.close()
            pathBuilder.moveTo(12.0f, 2.0f)
            pathBuilder.curveTo(6.48f, 2.0f, 2.0f, 6.48f, 2.0f, 12.0f)
            pathBuilder.reflectiveCurveToRelative(4.48f, 10.0f, 10.0f, 10.0f)
            pathBuilder.reflectiveCurveToRelative(10.0f, -4.48f, 10.0f, -10.0f)
            pathBuilder.reflectiveCurveTo(17.52f, 2.0f, 12.0f, 2.0f)
            pathBuilder.close()
            pathBuilder.moveTo(12.0f, 20.0f)
            pathBuilder.curveToRelative(-4.41f, 0.0f, -8.0f, -3.59f, -8.0f, -8.0f)
            pathBuilder.reflectiveCurveToRelative(3.59f, -8.0f, 8.0f, -8.0f)
            pathBuilder.reflectiveCurveToRelative(8.0f, 3.59f, 8.0f, 8.0f)
            pathBuilder.reflectiveCurveToRelative(-3.59f, 8.0f, -8.0f, 8.0f)
            pathBuilder.close()
            e_2.a(builder, pathBuilder.nodes, 0, brush, null, 1.0f, 0, 2, 1.0f)
            return builder.b().also { infoIcon = it }
        }

        @JvmStatic
        fun getParcelableResult(bundle: Bundle, key: String?): Any? {
            if (Build.VERSION.SDK_INT >= 34) {
                return c_2.a(bundle, key)
            }
            val resultClass = androidx.activity.result.a_2::class.java
            val parcelable = bundle.getParcelable<Parcelable>(key)
            return if (!resultClass.isInstance(parcelable)) null else parcelable
        }

        // UTF-8 continuation bytes are 0x80..0xBF, i.e. -128..-65 as signed bytes.
        @JvmStatic
        fun isNotTrailingByte(value: Byte): Boolean {
            return value > -65
        }

        @JvmStatic
        fun maxOf(first: Dimension, second: Dimension): Comparable<*> {
            return if (first.compareTo(second) < 0) second else first
        }

        @JvmStatic
        fun <T : Comparable<T>> minOf(a: T, b: T): T {
            return if (a.compareTo(b) > 0) b else a
        }

        // -239 marks "no index yet" for the range bookkeeping below.
        @JvmStatic
        fun parseLinkLabel(iterator: TokenIterator): LocalResult? {
            val startType = iterator.type()
            val openBracket = TokenTypes.LBRACKET
            if (startType != openBracket) {
                return null
            }
            val ranges = ArrayList<IndexRange>()
            var current = iterator.advance()
            var lastIndex = -239
            var rangeStart = -239
            var closeBracket: ElementType
            var index: Int
            do {
                val type = current.type()
                closeBracket = TokenTypes.RBRACKET
                val isClose = type == closeBracket
                index = current.index
                if (isClose || current.type() == null) {
                    break
                }
                if (lastIndex + 1 != index) {
                    if (rangeStart != -239) {
                        ranges.add(IndexRange(rangeStart, lastIndex, 1))
                    }
                    rangeStart = index
                }
                if (current.type() == openBracket) {
                    lastIndex = index
                    break
                }
                current = current.advance()
                lastIndex = index
            } while (true)
            if (current.type() == closeBracket) {
                val start = iterator.index
                if (index == start + 1) {
                    return null
                }
                IndexRange.Companion
                val range = IndexRange(start, index + 1, 1)
                val labelType = TokenTypes.LINK_LABEL
                val parsedNodes = listOf(ParsedNode(range, labelType))
                if (rangeStart != -239) {
                    ranges.add(IndexRange(rangeStart, lastIndex, 1))
                }
                val furtherRanges = listOf(ranges)
                return LocalResult(current, parsedNodes, furtherRanges)
            }
            return null
        }

        // Like parseLinkLabel, but nested brackets are allowed and counted.
        @JvmStatic
        fun parseLinkText(iterator: TokenIterator): LocalResult? {
            val startType = iterator.type()
            val openBracket = TokenTypes.LBRACKET
            if (startType != openBracket) {
                return null
            }
            val ranges = ArrayList<IndexRange>()
            var current = iterator.advance()
            var depth = 1
            var lastIndex = -239
            var rangeStart = -239
            var closeBracket: ElementType
            var index: Int
            do {
                val type = current.type()
                closeBracket = TokenTypes.RBRACKET
                index = current.index
                if (type == null || current.type() == closeBracket && --depth == 0) {
                    break
                }
                if (lastIndex + 1 != index) {
                    if (rangeStart != -239) {
                        ranges.add(IndexRange(rangeStart, lastIndex, 1))
                    }
                    rangeStart = index
                }
                if (current.type() == openBracket) {
                    depth++
                }
                current = current.advance()
                lastIndex = index
            } while (true)
            if (current.type() == closeBracket) {
                IndexRange.Companion
                val start = iterator.index
                val range = IndexRange(start, index + 1, 1)
                val textType = TokenTypes.LINK_TEXT
                val parsedNodes = listOf(ParsedNode(range, textType))
                if (rangeStart != -239) {
                    ranges.add(IndexRange(rangeStart, lastIndex, 1))
                }
                val furtherRanges = listOf(ranges)
                return LocalResult(current, parsedNodes, furtherRanges)
            }
            return null
        }

        // Reads the 33-bit PCR of a transport stream packet, or the "unset" time if absent.
        @JvmStatic
        fun readPcrFromPacket(packet: ByteParser, startOfPacket: Int, pcrPid: Int): Long {
            packet.setPosition(startOfPacket)
            if (packet.bytesLeft() < 5) {
                return -9223372036854775807L
            }
            val header = packet.readInt()
            if ((0x800000 and header) != 0) {
                return -9223372036854775807L
            }
            if (((0x1fff00 and header) shr 8) != pcrPid) {
                return -9223372036854775807L
            }
            if ((header and 0x20) != 0 && packet.readUnsignedByte() >= 7 && packet.bytesLeft() >= 7 &&
                (packet.readUnsignedByte() and 0x10) == 16
            ) {
                val pcrBytes = ByteArray(6)
                packet.readBytes(pcrBytes, 0, 6)
                return ((pcrBytes[0].toLong() and 0xffL) shl 25) or ((pcrBytes[1].toLong() and 0xffL) shl 17) or
                    ((pcrBytes[2].toLong() and 0xffL) shl 9) or ((pcrBytes[3].toLong() and 0xffL) shl 1) or
                    ((pcrBytes[4].toLong() and 0xffL) shr 7)
            }
            return -9223372036854775807L
        }

        @JvmStatic
        fun rememberCalendarState(
            month: YearMonth?,
            week: DayOfWeek?,
            style: OutDateStyle?,
            composer: k_2,
            mask: Int
        ): CalendarState {
            val composerImpl = composer as o_2
            composerImpl.a0(1393080404)
            val currentMonth = YearMonth.now()
            val endMonth: YearMonth?
            if ((mask and 4) != 0) {
                endMonth = currentMonth
            } else {
                endMonth = month
            }
            var firstDay = week
            if ((mask and 8) != 0) {
                val locale = Locale.getDefault()
                firstDay = WeekFields.of(locale).firstDayOfWeek
            }
            val dayOfWeek = firstDay
            val outDateStyle = if ((mask and 0x10) != 0) OutDateStyle.EndOfRow else style
            val state = androidx.compose.runtime.saveable.a_2.d(
                arrayOf<Any?>(currentMonth, currentMonth, endMonth, dayOfWeek, outDateStyle),
                CalendarState.Saver, null,
                CalendarStateInit(currentMonth, currentMonth, dayOfWeek, endMonth, outDateStyle), composerImpl, 72, 4
            ) as CalendarState
            composerImpl.r(false)
            return state
        }

        @JvmStatic
        fun requireCoordinator(node: j_2, kind: Int): b0_2 {
            var coordinator = (node as q_2).a_3.h!!
            if (coordinator.K0() === node && c0_2.h(kind)) {
                coordinator = coordinator.o!!
            }
            return coordinator
        }

        @JvmStatic
        fun requireLayoutCoordinates(node: j_2): b0_2 {
            if (!(node as q_2).a_3.m) {
                Preconditions.throwIllegalState("Cannot get LayoutCoordinates, Modifier.Node is not attached.")
            }
            val coordinator = requireCoordinator(node, 2)
            if (!coordinator.K0().m) {
                Preconditions.throwIllegalState("LayoutCoordinates is not attached.")
            }
            return coordinator
        }

        @JvmStatic
        fun requireLayoutNode(node: j_2): C_2 {
            val coordinator = (node as q_2).a_3.h
                ?: Preconditions.throwIllegalStateForNull("Cannot obtain node coordinator. Is the Modifier.Node attached?")
            return coordinator.m
        }

        @JvmStatic
        fun requireOwner(node: j_2): j0_2 {
            val owner: p_2 = requireLayoutNode(node).j
                ?: Preconditions.throwIllegalStateForNull("This node does not have an owner.")
            return owner
        }

        @JvmStatic
        fun roundToIntRect(rect: FloatRect): IntBounds {
            return IntBounds(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom))
        }

        @JvmStatic
        fun byteToHex(value: Byte): String {
            val digits = okio.internal.b_2.a
            val chars = charArrayOf(digits[(value.toInt() shr 4) and 0xf], digits[value.toInt() and 0xf])
            return String(chars)
        }

        @JvmStatic
        fun intToHex(value: Int): String {
            var start = 0
            if (value == 0) {
                return "0"
            }
            val digits = okio.internal.b_2.a
            val chars = charArrayOf(
                digits[(value shr 28) and 0xf], digits[(value shr 24) and 0xf], digits[(value shr 20) and 0xf],
                digits[(value shr 16) and 0xf], digits[(value shr 12) and 0xf], digits[(value shr 8) and 0xf],
                digits[(value shr 4) and 0xf], digits[value and 0xf]
            )
            while (start < 8 && chars[start] == '0') {
                start++
            }
            return chars.concatToString(start, 8)
        }

        // Both longs pack two ints: the high half is x / width, the low half y / height.
        @JvmStatic
        fun intRectOf(offset: Long, size: Long): IntBounds {
            val left = (offset shr 32).toInt()
            val top = (offset and 0xffffffffL).toInt()
            return IntBounds(left, top, (size shr 32).toInt() + left, (size and 0xffffffffL).toInt() + top)
        }

        // Decodes a four-byte UTF-8 sequence into a surrogate pair.
        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun handleFourBytes(byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, resultArr: CharArray, resultPos: Int) {
            if (isNotTrailingByte(byte2) || ((byte2 + 112 + (byte1.toInt() shl 28)) shr 30) != 0 ||
                isNotTrailingByte(byte3) || isNotTrailingByte(byte4)
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            val codepoint = ((byte1.toInt() and 7) shl 18) or ((byte2.toInt() and 0x3f) shl 12) or
                ((byte3.toInt() and 0x3f) shl 6) or (byte4.toInt() and 0x3f)
            resultArr[resultPos] = ((codepoint ushr 10) + 55232).toChar()
            resultArr[resultPos + 1] = ((codepoint and 0x3ff) + 56320).toChar()
        }

        @JvmStatic
        fun isOneByte(value: Byte): Boolean {
            return value >= 0
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun handleTwoBytes(byte1: Byte, byte2: Byte, resultArr: CharArray, resultPos: Int) {
            if (byte1 < -62 || isNotTrailingByte(byte2)) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            resultArr[resultPos] = (((byte1.toInt() and 0x1f) shl 6) or (byte2.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        @Throws(InvalidProtocolBufferException::class)
        fun handleThreeBytes(byte1: Byte, byte2: Byte, byte3: Byte, resultArr: CharArray, resultPos: Int) {
            if (isNotTrailingByte(byte2) || byte1.toInt() == -32 && byte2 < -96 ||
                byte1.toInt() == -19 && byte2 >= -96 || isNotTrailingByte(byte3)
            ) {
                throw InvalidProtocolBufferException.invalidUtf8()
            }
            resultArr[resultPos] =
                (((byte1.toInt() and 0xf) shl 12) or ((byte2.toInt() and 0x3f) shl 6) or (byte3.toInt() and 0x3f)).toChar()
        }

        @JvmStatic
        fun addLayoutNodeChildren(vector: androidx.compose.runtime.collection.d_2, node: q_2) {
            val children = requireLayoutNode(node).v()
            var index = children.c
            if (index > 0) {
                index--
                val content = children.a
                do {
                    vector.c((content[index] as C_2).z.f as q_2)
                } while (--index >= 0)
            }
        }

        @JvmStatic
        fun pop(vector: androidx.compose.runtime.collection.d_2?): q_2? {
            return if (vector != null && !vector.l()) vector.o(vector.c - 1) as q_2 else null
        }

        @JvmStatic
        fun asJsonEncoder(encoder: Encoder) {
            if ((encoder as? kotlinx.serialization.json.o_2) == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Encoder to be JsonEncoder, got " +
                        encoder::class
                )
            }
        }

        @JvmStatic
        fun rangeEquals(aOffset: Int, bOffset: Int, byteCount: Int, a: ByteArray, b: ByteArray): Boolean {
            for (i in 0 until byteCount) {
                if (a[i + aOffset] != b[i + bOffset]) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun asJsonDecoder(decoder: Decoder): kotlinx.serialization.json.i_2 {
            val jsonDecoder: kotlinx.serialization.json.i_2?
            if (decoder is kotlinx.serialization.json.i_2) {
                jsonDecoder = decoder
            } else {
                jsonDecoder = null
            }
            if (jsonDecoder == null) {
                throw IllegalStateException(
                    "This serializer can be used only with Json format.Expected Decoder to be JsonDecoder, got " +
                        decoder::class
                )
            }
            return jsonDecoder
        }

        // Returns the node itself or its first delegate that handles the layout kind (bit 2).
        @JvmStatic
        fun findLayoutNode(node: q_2): androidx.compose.ui.node.v? {
            if ((node.c and 2) != 0) {
                if (node is androidx.compose.ui.node.v) {
                    return node
                }
                if (node is androidx.compose.ui.node.k_2) {
                    var current: q_2? = node.o
                    while (current != null) {
                        if (current is androidx.compose.ui.node.v) {
                            return current
                        }
                        if (current is androidx.compose.ui.node.k_2 && (current.c and 2) != 0) {
                            current = current.o
                            continue
                        }
                        current = current.f_2
                    }
                }
            }
            return null
        }

        @JvmStatic
        fun checkIntNoOverflow(a: Int, b: Int, methodName: String, condition: Boolean) {
            if (!condition) {
                throw ArithmeticException(
                    androidx.compose.foundation.contextmenu.b_2.o(
                        b, ")",
                        androidx.compose.ui.o_2.L("overflow: ", methodName, "(", a, ", ")
                    )
                )
            }
        }

        @JvmStatic
        fun checkLongNoOverflow(condition: Boolean, methodName: String, a: Long, b: Long) {
            if (!condition) {
                throw ArithmeticException("overflow: " + methodName + "(" + a + ", " + b + ")")
            }
        }

        @JvmStatic
        fun checkNonNegative(value: Long, name: String?) {
            if (value < 0L) {
                throw IllegalArgumentException(name + " (" + value + ") must be >= 0")
            }
        }

        @JvmStatic
        fun checkOffsetAndCount(size: Long, offset: Long, byteCount: Long) {
            if ((offset or byteCount) < 0L || offset > size || size - offset < byteCount) {
                throw ArrayIndexOutOfBoundsException("size=" + size + " offset=" + offset + " byteCount=" + byteCount)
            }
        }

        @JvmStatic
        fun checkRoundingUnnecessary(condition: Boolean) {
            if (!condition) {
                throw ArithmeticException("mode was UNNECESSARY, but rounding was necessary")
            }
        }

        @JvmStatic
        fun colorResource(composer: k_2, id: Int): Long {
            val localContext: V0_2 = AndroidCompositionLocals_androidKt.b
            val context = (composer as o_2).k(localContext) as Context
            return if (Build.VERSION.SDK_INT >= 23) {
                ColorResources.INSTANCE.getColor(context, id)
            } else {
                G_2.c(context.resources.getColor(id))
            }
        }

        @JvmStatic
        fun combine(vararg parts: Part): PartGroup {
            if (parts.size <= 0) {
                throw IllegalArgumentException("Failed requirement.")
            }
            return PartGroup(parts, 0)
        }

        @JvmStatic
        fun <T : Comparable<T>> compareNullable(first: T?, second: T?): Int {
            if (first === second) {
                return 0
            }
            if (first == null) {
                return -1
            }
            if (second == null) {
                return 1
            }
            return first.compareTo(second)
        }

        @JvmStatic
        fun containsPoint(rect: FloatRect, x: Float, y: Float): Boolean {
            val left = rect.left
            return x <= rect.right && left <= x && y <= rect.bottom && rect.top <= y
        }

        @JvmStatic
        fun hexToBytes(hex: String): ByteArray {
            if (hex.length % 2 != 0) {
                throw IllegalArgumentException("Expected a string of even length")
            }
            val size = hex.length / 2
            val bytes = ByteArray(size)
            for (i in 0 until size) {
                val position = i * 2
                val high = Character.digit(hex[position], 16)
                val low = Character.digit(hex[position + 1], 16)
                if (high == -1 || low == -1) {
                    throw IllegalArgumentException("input is not hexadecimal")
                }
                bytes[i] = (high * 16 + low).toByte()
            }
            return bytes
        }

        @JvmStatic
        fun bytesToHex(bytes: ByteArray): String {
            val builder = StringBuilder(bytes.size * 2)
            for (value in bytes) {
                val unsigned = value.toInt() and 0xff
                builder.append("0123456789abcdef"[unsigned / 16])
                builder.append("0123456789abcdef"[unsigned % 16])
            }
            return builder.toString()
        }

        // Width is only bounded when soft wrap or ellipsis is in effect; sizes are capped at 262142.
        @JvmStatic
        fun finalConstraints(constraints: Long, softWrap: Boolean, overflow: Int, maxIntrinsicWidth: Float): Long {
            val infinity = Int.MAX_VALUE
            var maxWidth: Int
            if (!softWrap && !IntValues.equal(overflow, 2) || !LayoutConstraints.hasBoundedWidth(constraints)) {
                maxWidth = Int.MAX_VALUE
            } else {
                maxWidth = LayoutConstraints.maxWidth(constraints)
            }
            if (LayoutConstraints.minWidth(constraints) != maxWidth) {
                maxWidth = IntValues.coerceIn(
                    androidx.compose.foundation.text.f.s(maxIntrinsicWidth),
                    LayoutConstraints.minWidth(constraints),
                    maxWidth
                )
            }
            val maxHeight = LayoutConstraints.maxHeight(constraints)
            val minWidth = Math.min(0, 262142)
            val cappedMaxWidth: Int
            if (maxWidth == Int.MAX_VALUE) {
                cappedMaxWidth = Int.MAX_VALUE
            } else {
                cappedMaxWidth = Math.min(maxWidth, 262142)
            }
            val heightLimit = com.google.android.play.core.ktx.c_2.f(
                if (cappedMaxWidth == Int.MAX_VALUE) minWidth else cappedMaxWidth
            )
            val cappedMaxHeight = if (maxHeight != Int.MAX_VALUE) Math.min(heightLimit, maxHeight) else infinity
            return com.google.android.play.core.ktx.c_2.b(minWidth, cappedMaxWidth, Math.min(heightLimit, 0), cappedMaxHeight)
        }
    }

    open fun decode(buffer: MetadataBuffer): B_2 {
        val data = buffer.data!!
        Checks.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return decodeBuffer(buffer, data)
    }

    abstract fun accept(value: com.vk.id.refresh.b_2)

    abstract fun filter(name: String, items: List<*>): List<*>

    abstract fun decodeBuffer(buffer: MetadataBuffer, data: ByteBuffer): B_2
}
