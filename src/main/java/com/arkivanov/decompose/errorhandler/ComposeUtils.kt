package com.arkivanov.decompose.errorhandler

import media.SubjectToggleEvent
import media.Checks
import functions.AfterSubjectSelection
import functions.ScopedContent
import functions.ScrollAction
import functions.SlotContent
import functions.ValueProvider
import path.PathBuilder
import errors.Preconditions
import geometry.Bounds
import offset.Offsets
import calendar.CalendarLayoutState
import calendar.CalendarListContent
import calendar.CalendarSnapInfoProvider
import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner
import compat.AutofillIdHolder
import compat.AutofillIds
import parser.ParseResult
import parser.ParsedNode
import parser.TokenIterator
import tokens.TokenType
import tokens.TokenTypes
import ranges.TextRange
import text.history.TextEditRecord
import undo.ChangeStore
import math.IntArithmetic
import com.arkivanov.decompose.router.pages.a_2

import android.os.Build
import android.text.InputFilter
import android.text.method.TransformationMethod
import android.util.Base64
import android.view.View
import android.view.autofill.AutofillId

import androidx.compose.animation.core.s_2
import androidx.compose.animation.e0
import androidx.compose.foundation.gestures.L_2
import androidx.compose.foundation.gestures.snapping.g_2
import androidx.compose.foundation.gestures.snapping.h_2
import androidx.compose.foundation.layout.q0_2
import androidx.compose.foundation.lazy.t_2
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collection.d_2
import androidx.compose.runtime.remember
import androidx.compose.runtime.s0_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.graphics.vector.f
import androidx.compose.ui.graphics.x
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.semantics.j_2
import androidx.compose.ui.semantics.l_2
import androidx.compose.ui.semantics.p_2
import androidx.compose.ui.semantics.r_2
import androidx.compose.ui.text.K_2
import androidx.glance.appwidget.protobuf.ByteString

import coil.size.Scale

import com.kizitonwose.calendar.compose.ContentHeightMode
import com.vk.id.OAuth

import java.io.IOException
import java.math.BigInteger
import java.math.RoundingMode
import java.security.GeneralSecurityException
import java.security.spec.ECField
import java.security.spec.ECFieldFp
import java.security.spec.ECParameterSpec
import java.security.spec.EllipticCurve

import kotlin.math.max
import kotlin.math.min
import kotlin.time.DurationUnit

import okhttp3.G_2

abstract class ComposeUtils {
    /**
     * Sets whether or not all caps is enabled.
     */
    abstract fun setAllCapsEnabled(enabled: Boolean)
    /**
     * Returns true if all caps is enabled.
     */
    abstract fun isAllCapsEnabled(): Boolean
    /**
     * Returns a transformed [TransformationMethod] that wraps an existing method.
     */
    abstract fun wrapTransformationMethod(original: TransformationMethod): TransformationMethod
    abstract fun setCollapsed(collapsed: Boolean)
    /**
     * Applies the appropriate [InputFilter]s
     */
    abstract fun applyInputFilters(old: Array<InputFilter>): Array<InputFilter>
    companion object {
        @JvmField
        var enabled: Boolean = true
        @JvmField
        var iconCache: f? = null
        @JvmField
        var moreVertIcon: f? = null

        @JvmStatic
        fun toArgbInt(packedValue: Long): Int {
            return android.graphics.Color.argb(
                /* alpha = */
                (x.e(packedValue) * 255.0f + 0.5f).toInt(),
                /* red = */
                (x.i(packedValue) * 255.0f + 0.5f).toInt(),
                /* green = */
                (x.h(packedValue) * 255.0f + 0.5f).toInt(),
                /* blue = */
                (x.f(packedValue) * 255.0f + 0.5f).toInt()
            )
        }
        @JvmStatic
        fun skipFlags(reader: SubjectToggleEvent) {
            reader.skipBits(3)
            reader.skipBits(8)
            val hasAttributes: Boolean = reader.readBit()
            val hasExtensions: Boolean = reader.readBit()
            if (hasAttributes) {
                reader.skipBits(5)
            }
            if (hasExtensions) {
                reader.skipBits(6)
            }
        }
        @JvmStatic
        fun skipPayload(reader: SubjectToggleEvent) {
            val serviceDataPresented: Boolean
            val pointCount: Int
            val serviceDataMaximalValue: Int = reader.readBits(2)
            if (serviceDataMaximalValue == 0) {
                reader.skipBits(6)
                return
            }
            pointCount = readVariableLength(reader, 5, 8, 16) + 1
            if (serviceDataMaximalValue == 1) {
                reader.skipBits(pointCount * 7)
                return
            }
            if (serviceDataMaximalValue == 2) {
                serviceDataPresented = reader.readBit()
                val multiplier: Int = if (serviceDataPresented) 1 else 5
                val aggregationLengthBitLength: Int = if (serviceDataPresented) 7 else 5
                val instantTiltBitLength: Int = if (serviceDataPresented) 8 else 6
                var i: Int = 0
                while (i < pointCount) {
                    val instantTilt: Int
                    if (reader.readBit()) {
                        reader.skipBits(7)
                        instantTilt = 0
                    } else {
                        if (reader.readBits(2) == 3 &&
                            reader.readBits(aggregationLengthBitLength) * multiplier != 0
                        ) {
                            reader.skipBit()
                        }
                        instantTilt = reader.readBits(instantTiltBitLength) * multiplier
                        if (instantTilt != 0 && instantTilt != 180) {
                            reader.skipBit()
                        }
                        reader.skipBit()
                    }
                    if (instantTilt != 0 && instantTilt != 180 && reader.readBit()) {
                        i++
                    }
                    i++
                }
                return
            }
        }

        @JvmStatic
        @Throws(IOException::class)
        fun buildOAuthPayload(auth: OAuth): String {
            val serviceName ="sdk_oauth"
            val payload = """{"name":"$serviceName","params":{"oauth":"${auth.serverName}"}}"""
            val encodedData = Base64.encodeToString(payload.toByteArray(Charsets.UTF_8), 0)

            return encodedData.replace("\n", "")
        }
        @JvmStatic
        fun getAutofillId(view: View): AutofillIdHolder? {
            if (Build.VERSION.SDK_INT >= 26) {
                val id: AutofillId = AutofillIds.getAutofillId(view)
                return AutofillIdHolder(id)
            }
            return null
        }
        @JvmStatic
        fun collectScrollCaptureNodes(
            root: p_2,
            scrollAreaDepth: Int,
            consumer: AfterSubjectSelection,
        ) {
            val recorders: d_2<p_2> =
                d_2(arrayOfNulls<p_2>(16))

            recorders.e(recorders.c, root.g(false, false, false))
            while (recorders.m()) {
                val rootNode: p_2 = recorders.o(recorders.c - 1)
                if (m0_2.m(rootNode)) {
                    val config = rootNode.d
                    if (config.a.containsKey(r_2.j)) {
                        continue
                    }
                    val coordinator = rootNode.c()
                        ?: Preconditions.throwMissing("Expected semantics node to have a coordinator.")
                    val nodeRect: Bounds = a_2.O(androidx.compose.ui.layout.r_2.e(coordinator))
                    if (nodeRect.left < nodeRect.right && nodeRect.top < nodeRect.bottom) {
                        val scrollCapturable: ScrollAction? =
                            l_2.c(config, j_2.e) as ScrollAction?
                        val viewportNode: androidx.compose.ui.semantics.i_2? =
                            l_2.c(config, r_2.q) as androidx.compose.ui.semantics.i_2?
                        if (scrollCapturable != null && viewportNode != null &&
                            ((viewportNode.b as ValueProvider).invoke() as Number).toFloat() > 0f
                        ) {
                            consumer.invoke(
                                androidx.compose.ui.scrollcapture.f(
                                    rootNode,
                                    scrollAreaDepth + 1,
                                    nodeRect,
                                    coordinator
                                )
                            )

                            // Process this node's children with an increased depth.
                            collectScrollCaptureNodes(rootNode, scrollAreaDepth + 1, consumer)
                            continue
                        }
                        recorders.e(recorders.c, rootNode.g(false, false, false))
                    }
                }
            }
        }
        @JvmStatic
        @Composable
        fun CalendarLazyLayout(
            modifier: androidx.compose.ui.r_2,
            state: CalendarLayoutState,
            snapToItems: Boolean,
            userScrollEnabled: Boolean,
            reverseLayout: Boolean,
            contentPadding: q0_2,
            heightMode: ContentHeightMode,
            calendarScope: androidx.compose.runtime.internal.a_2,
            headerFactory: SlotContent?,
            headerKeyFactory: ScopedContent?,
            footerFactory: SlotContent?,
            footerKeyFactory: ScopedContent?,
        ) {
            val listState: t_2 = state.listState
            val flingBehavior: L_2 =
                if (snapToItems) {
                    val snapLayoutInfoProvider: g_2 = remember(listState) {
                        CalendarSnapInfoProvider(
                            androidx.compose.foundation.gestures.snapping.c_2(listState, h_2.c)
                        )
                    }
                    androidx.compose.foundation.gestures.snapping.f.d(snapLayoutInfoProvider)
                } else {
                    val decaySpec: s_2 = e0.a()
                    remember(decaySpec) { androidx.compose.foundation.gestures.t_2(decaySpec) }
                }
            val scope: AfterSubjectSelection =
                remember(
                    state,
                    heightMode,
                    calendarScope,
                    headerFactory,
                    headerKeyFactory,
                    footerFactory,
                    footerKeyFactory
                ) {
                    CalendarListContent(
                        state,
                        heightMode,
                        calendarScope,
                        headerFactory,
                        headerKeyFactory,
                        footerFactory,
                        footerKeyFactory
                    )
                }
            androidx.compose.foundation.lazy.b_2.c(
                modifier = modifier,
                state = listState,
                contentPadding = contentPadding,
                reverseLayout = reverseLayout,
                flingBehavior = flingBehavior,
                userScrollEnabled = userScrollEnabled,
                content = scope,
            )
        }
        @JvmStatic
        @Composable
        fun CalendarLazyLayoutWithDefaults(
            modifier: androidx.compose.ui.r_2,
            state: CalendarLayoutState,
            snapToItems: Boolean,
            userScrollEnabled: Boolean,
            reverseLayout: Boolean,
            contentPadding: q0_2,
            heightMode: ContentHeightMode,
            calendarScope: androidx.compose.runtime.internal.a_2,
            headerFactory: SlotContent?,
            headerKeyFactory: ScopedContent?,
            footerFactory: SlotContent?,
            footerKeyFactory: ScopedContent?,
        ) {
            // Always uses snapping, user scrolling, no reversal, wrap height and no key or footer slots.
            CalendarLazyLayout(
                modifier,
                state,
                true, true, false, contentPadding,
                ContentHeightMode.Wrap, calendarScope, headerFactory, null, null, null
            )
        }

        /**
         * Packs two ints as one `long` value. The int [val1] is packed
         * as the upper 32 bits of the long, the int [val2] is packed
         * as the lower 32 bits.
         */
        @JvmStatic
        fun packIntPair(val1: Int, val2: Int): Long {
            return val1.toLong() shl 32 or (val2.toLong() and 0xFFFFFFFFL)
        }

        @JvmStatic
        fun logFine(
            task: Task,
            queue: TaskQueue,
            message: String,
        ) {
            TaskRunner.logger.fine(queue.name + " " + "%-22s".format(message) + ": " + task.name)
        }
        @JvmStatic
        fun safeAddLong(a: Long, b: Long): Long {
            val result = a + b
            a_2.m(((a xor b) < 0L) or ((a xor result) >= 0L), "checkedAdd", a, b)
            return result
        }
        /** Multiplies [l] by 64 with overflow checks.  */
        @JvmStatic
        fun safeMultiplyBy64(l:Long): Long {
            val leadingZeros = l.countLeadingZeroBits() + ( -l-1 ).countLeadingZeroBits() + (64L).countLeadingZeroBits() + ( -64L-1 ).countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return l * 64
            }
            a_2.m(leadingZeros >= Long.SIZE_BITS, "checkedMultiply", l, 64L)
            val result = l * 64
            a_2.m(l == 0L || result / l == 64.toLong(), "checkedMultiply", l, 64L)

            return result
        }

        @JvmStatic
        fun computeScaleFactor(
            srcWidth: Int,
            srcHeight: Int,
            dstWidth: Int,
            dstHeight: Int,
            scale: Scale
        ): Double {
            val widthPercent = dstWidth / srcWidth.toDouble()
            val heightPercent = dstHeight / srcHeight.toDouble()
            return when (scale) {
                Scale.FILL -> max(widthPercent, heightPercent)
                Scale.FIT -> min(widthPercent, heightPercent)
            }
        }
        @JvmStatic
        fun convertDuration(value: Double, sourceUnit: DurationUnit, targetUnit: DurationUnit): Double {
            var duration = targetUnit.timeUnit.convert(1, sourceUnit.timeUnit)
            return if (duration > 0) value * duration
            else value / sourceUnit.timeUnit.convert(1, targetUnit.timeUnit)
        }
        @JvmStatic
        fun convertDurationLong(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
            targetUnit.timeUnit.convert(value, sourceUnit.timeUnit)

        @JvmStatic
        fun readCompositionLocal(
            node: androidx.compose.ui.node.i_2,
            local: s0_2,
        ): Any? {
            if (!(node as androidx.compose.ui.q_2).a_3.m) {
                Preconditions.throwError(
                    "Cannot read CompositionLocal because the Modifier node is not currently attached."
                )
            }
            val locals = a_2.M(node).v as androidx.compose.runtime.internal.f
            return androidx.compose.runtime.d_2.Z(locals, local)
        }

        @JvmStatic
        fun divideRounded(a: Long, b: Long, mode: RoundingMode): Long {
            var div = a / b
            val aRem = a - b * div // safe from overflow
            if (aRem == 0L) {
                return div
            }
            val signum = 1 or ((a xor b) shr (Long.SIZE_BITS - 1)).toInt()
            val increment: Boolean =
                when (mode) {
                    RoundingMode.UNNECESSARY -> {
                        a_2.p(aRem == 0L)
                        return div
                    }
                    RoundingMode.DOWN -> return div
                    RoundingMode.FLOOR -> {
                        if (signum < 0) true else return div
                    }
                    RoundingMode.UP -> {
                        true
                    }
                    RoundingMode.CEILING -> {
                        if (signum > 0) true else return div
                    }
                    RoundingMode.HALF_DOWN, RoundingMode.HALF_UP, RoundingMode.HALF_EVEN -> {
                        val absRem = Math.abs(aRem)
                        val cmpRemToHalfDivisor = absRem - (Math.abs(b) - absRem)
                        // subtracting two nonnegative longs can't overflow
                        if (cmpRemToHalfDivisor == 0L) {
                            // exactly on the half mark
                            mode == RoundingMode.HALF_UP || (mode == RoundingMode.HALF_EVEN && (div and 1L) != 0L)
                        } else cmpRemToHalfDivisor > 0L
                    }
                    else -> throw AssertionError()
                }
            return if (increment) div + signum else div
        }

        @JvmStatic
        fun saturatedMultiply(a: Long, b: Long): Long {
            val leadingZeros = a.countLeadingZeroBits() + a.inv().countLeadingZeroBits() + b.countLeadingZeroBits() + b.inv().countLeadingZeroBits()
            if (leadingZeros > Long.SIZE_BITS + 1) {
                return a * b
            }
            // Long.MAX_VALUE for a non-negative product, Long.MIN_VALUE for a negative one.
            val limit = ((a xor b) ushr (Long.SIZE_BITS - 1)) + Long.MAX_VALUE
            if ((leadingZeros < Long.SIZE_BITS) or ((b == Long.MIN_VALUE) and (a < 0L))) {
                return limit
            }
            val result = a * b
            if (a != 0L && result / a != b) {
                return limit
            }
            return result
        }

        @JvmStatic
        fun escapeProtoString(string: ByteString): String {
            val s = StringBuilder(string.size())
            for (i in 0 until string.size()) {
                val b: Int = string.byteAt(i).toInt()
                when (b) {
                    '\u0007'.code -> s.append("\\a")
                    '\b'.code -> s.append("\\b")
                    '\u000c'.code -> s.append("\\f")
                    '\n'.code -> s.append("\\n")
                    '\r'.code -> s.append("\\r")
                    '\t'.code -> s.append("\\t")
                    '\u000b'.code -> s.append("\\v")
                    '\\'.code -> s.append("\\\\")
                    '\''.code -> s.append("\\'")
                    '"'.code -> s.append("\\\"")
                    else -> if (b in 32..126) {
                        s.append(b.toChar())
                    } else {
                        s.append('\\')
                        s.append(((b ushr 6 and 0x3) + '0'.code).toChar())
                        s.append(((b ushr 3 and 0x7) + '0'.code).toChar())
                        s.append(((b and 0x7) + '0'.code).toChar())
                    }
                }
            }
            return s.toString()
        }
        @JvmStatic
        @Throws(GeneralSecurityException::class)
        fun getFieldBitLength(curve: EllipticCurve): Int {
            val fp: ECParameterSpec? = com.google.crypto.tink.internal.a_2.a
            val field: ECField = curve.field
            if (field !is ECFieldFp) {
                throw GeneralSecurityException("Only curves over prime order fields are supported")
            }
            return (field as ECFieldFp).p.subtract(BigInteger.ONE).bitLength()
        }

        @JvmStatic
        fun formatDuration(ns: Long): String {
            val str =
                when {
                    ns <= -999_500_000 -> "${(ns - 500_000_000) / 1_000_000_000} s "
                    ns <= -999_500 -> "${(ns - 500_000) / 1_000_000} ms"
                    ns <= 0 -> "${(ns - 500) / 1_000} µs"
                    ns < 999_500 -> "${(ns + 500) / 1_000} µs" // < 1 ms
                    ns < 999_500_000 -> "${(ns + 500_000) / 1_000_000} ms" // < 1 s
                    else -> "${(ns + 500_000_000) / 1_000_000_000} s " // >= 1 s
                }
            return "%6s".format(str)
        }

        /** Binary GCD of two non-negative values. */
        @JvmStatic
        fun gcdLong(pNum: Long, qNum: Long): Long {
            a_2.n(pNum, "a")
            a_2.n(qNum, "b")
            if (pNum == 0L) {
                return qNum
            }
            if (qNum == 0L) {
                return pNum
            }
            val pTrailingZeros = pNum.countTrailingZeroBits()
            var p = pNum shr pTrailingZeros
            val qTrailingZeros = qNum.countTrailingZeroBits()
            var q = qNum shr qTrailingZeros
            while (p != q) {
                val delta = p - q
                val minDeltaOrZero = (delta shr (Long.SIZE_BITS - 1)) and delta
                val absDelta = delta - minDeltaOrZero - minDeltaOrZero
                q += minDeltaOrZero
                p = absDelta shr absDelta.countTrailingZeroBits()
            }
            return p shl min(pTrailingZeros, qTrailingZeros)
        }

        @JvmStatic
        fun getMoreVert(): f {
            val cached = moreVertIcon
            if (cached != null) {
                return cached
            }
            val builder = e_2("Rounded.MoreVert", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val fill = androidx.compose.ui.graphics.f0_2(x.b)
            val path = PathBuilder(2)
            path.moveTo(12.0f, 8.0f)
            path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            path.reflectiveCurveToRelative(-2.0f, 0.9f, -2.0f, 2.0f)
            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            path.close()
            path.moveTo(12.0f, 10.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            path.moveTo(12.0f, 16.0f)
            path.curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
            path.reflectiveCurveToRelative(0.9f, 2.0f, 2.0f, 2.0f)
            path.reflectiveCurveToRelative(2.0f, -0.9f, 2.0f, -2.0f)
            path.reflectiveCurveToRelative(-0.9f, -2.0f, -2.0f, -2.0f)
            path.close()
            e_2.a(builder, path.nodes, 0, fill, null, 1.0f, 0, 2, 1.0f)
            return builder.b().also { moreVertIcon = it }
        }

        @JvmStatic
        fun isCacheable(response: G_2, request: com.google.crypto.tink.internal.u): Boolean {
            when (response.d) {
                200, 203, 204, 300, 301, 308, 404, 405, 410, 414, 501 -> {}
                302, 307 -> {
                    if (G_2.b("Expires", response) == null && response.a().c == -1 &&
                        !response.a().f && !response.a().e
                    ) {
                        return false
                    }
                }
                else -> return false
            }
            return !response.a().b && !request.g().b
        }

        @JvmStatic
        fun parseInlineLink(iterator: TokenIterator): ParseResult? {
            val linkText = a_2.H(iterator) ?: return null
            val afterText = linkText.position
            if (afterText.nextType() != TokenTypes.LPAREN) {
                return null
            }
            var current = afterText.advance().advance()
            if (current.currentType() == TokenTypes.WHITESPACE) {
                current = current.advance()
            }

            var destination: ParseResult? = null
            if (current.currentType() != TokenTypes.WHITESPACE && current.currentType() != TokenTypes.RPAREN) {
                val angled = current.currentType() == TokenTypes.LT
                var end = if (angled) current.advance() else current
                var insideParens = false
                while (end.currentType() != null && (!angled || end.currentType() != TokenTypes.GT)) {
                    if (!angled) {
                        if (end.currentType() == TokenTypes.LPAREN) {
                            if (insideParens) {
                                break
                            }
                            insideParens = true
                        }
                        val nextType = end.nextType()
                        val nextChar = end.charLookup(1)
                        if (nextChar == '\u0000' || Character.isSpaceChar(nextChar) ||
                            com.google.android.play.core.ktx.c_2.J(nextChar) || nextType == null
                        ) {
                            break
                        }
                        if (nextType == TokenTypes.RPAREN) {
                            if (!insideParens) {
                                break
                            }
                            insideParens = false
                        }
                    }
                    end = end.advance()
                }
                if (end.currentType() != null && !insideParens) {
                    destination = ParseResult(
                        end,
                        listOf(ParsedNode(TextRange(current.index, end.index + 1, 1), TokenTypes.LINK_DESTINATION)),
                        emptyList()
                    )
                }
            }
            if (destination != null) {
                current = destination.position.advance()
                if (current.currentType() == TokenTypes.WHITESPACE) {
                    current = current.advance()
                }
            }

            var title: ParseResult? = null
            if (current.currentType() != TokenTypes.WHITESPACE) {
                val closingType: TokenType? =
                    if (current.currentType() == TokenTypes.DOUBLE_QUOTE || current.currentType() == TokenTypes.SINGLE_QUOTE) {
                        current.currentType()
                    } else if (current.currentType() == TokenTypes.LPAREN) {
                        TokenTypes.RPAREN
                    } else {
                        null
                    }
                if (closingType != null) {
                    var end = current.advance()
                    while (end.currentType() != null && end.currentType() != closingType) {
                        end = end.advance()
                    }
                    if (end.currentType() != null) {
                        title = ParseResult(
                            end,
                            listOf(ParsedNode(TextRange(current.index, end.index + 1, 1), TokenTypes.LINK_TITLE)),
                            emptyList()
                        )
                    }
                }
            }
            if (title != null) {
                current = title.position.advance()
                if (current.currentType() == TokenTypes.WHITESPACE) {
                    current = current.advance()
                }
            }
            if (current.currentType() != TokenTypes.RPAREN) {
                return null
            }
            val nodes = linkText.nodes +
                (destination?.nodes ?: emptyList()) +
                (title?.nodes ?: emptyList()) +
                ParsedNode(TextRange(iterator.index, current.index + 1, 1), TokenTypes.INLINE_LINK)
            return ParseResult(current, nodes, linkText.pending)
        }

        /** Reads a value stored in up to three fields; each later field is added when the previous one is saturated. */
        @JvmStatic
        fun readVariableLength(reader: SubjectToggleEvent, firstBits: Int, secondBits: Int, thirdBits: Int): Int {
            Checks.checkArgument(max(max(firstBits, secondBits), thirdBits) <= 31)
            val firstMax = (1 shl firstBits) - 1
            val secondMax = (1 shl secondBits) - 1
            IntArithmetic.checkedAdd(IntArithmetic.checkedAdd(firstMax, secondMax), 1 shl thirdBits)
            if (reader.bitsLeft() < firstBits) {
                return -1
            }
            var value = reader.readBits(firstBits)
            if (value == firstMax) {
                if (reader.bitsLeft() < secondBits) {
                    return -1
                }
                val second = reader.readBits(secondBits)
                value += second
                if (second == secondMax) {
                    if (reader.bitsLeft() < thirdBits) {
                        return -1
                    }
                    value += reader.readBits(thirdBits)
                }
            }
            return value
        }

        @JvmStatic
        fun recordTextChange(
            history: ChangeStore,
            before: androidx.compose.foundation.text.input.f,
            after: androidx.compose.foundation.text.input.f,
            changeList: ChangeStore,
            allowMerge: Boolean,
        ) {
            val changes = changeList.changes as d_2<*>
            val count = changes.c
            if (count > 1) {
                history.record(
                    TextEditRecord(0, before.a.toString(), after.a.toString(), before.b, after.b, 0L, false, 32)
                )
            } else if (count == 1) {
                val preChange = changes.a[0] as androidx.compose.foundation.text.input.internal.l_2
                val preRange = androidx.compose.ui.text.E_2.b(preChange.c, preChange.d)
                val postChange = (changeList.changes as d_2<*>).a[0] as androidx.compose.foundation.text.input.internal.l_2
                val postRange = androidx.compose.ui.text.E_2.b(postChange.a, postChange.b)
                if (!K_2.c(preRange) || !K_2.c(postRange)) {
                    history.record(
                        TextEditRecord(
                            K_2.f(preRange),
                            androidx.compose.ui.text.E_2.o(preRange, before),
                            androidx.compose.ui.text.E_2.o(postRange, after),
                            before.b,
                            after.b,
                            0L,
                            allowMerge,
                            32
                        )
                    )
                }
            }
        }

        /** Rounds both coordinates of a packed offset and packs them as x in the upper and y in the lower 32 bits. */
        @JvmStatic
        fun roundOffset(packedOffset: Long): Long {
            val roundedX = Math.round(Offsets.getX(packedOffset))
            return (Math.round(Offsets.getY(packedOffset)).toLong() and 0xffffffffL) or (roundedX.toLong() shl 32)
        }
    }
}
