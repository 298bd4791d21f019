/*
 * Provides shared static helpers used across the app: zipped JSON serialization of a single entry,
 * a chunked stream reader that joins its buffers, size tables for one-tap button styles, coroutine
 * start wrappers, and Compose helpers for state, span styles and edge effects. A small tokenizer
 * (consumeText, emitToken and flushSpaces) shares its state through Ref holders. The caller owns
 * the remaining text, the open-token stack, the output builder and the pending-space count, and
 * each call mutates them in place. A recursive walker passes a node tree to enter, exit and text
 * callbacks. The zip helpers are paired: deserializeFromZip reads back only the first entry that
 * serializeToZip writes.
 */
package app.helpers

import android.os.Build
import android.widget.EdgeEffect

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.F0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.node.v
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import callbacks.StringCallback

import com.arkivanov.decompose.value.Value

import com.vk.id.onetap.common.button.style.OneTapButtonSizeStyle

import entries.EntryMap
import entries.EntryPair

import json.JsonProvider

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.util.ArrayDeque
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.math.min

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.decodeFromStream
import kotlinx.serialization.json.encodeToStream

import render.NodeCallback
import render.TextCallback

/**
 * Base type whose subclasses must implement onAttach and onDetach, while shouldIntercept defaults
 * to false and onReset to doing nothing; every helper lives in the companion so Java callers can
 * reach it statically.
 */
abstract class SharedHelpers {
    open fun shouldIntercept(): Boolean = false

    open fun onReset() {}

    abstract fun onAttach()

    abstract fun onDetach()

    companion object {
        // Process-wide nullable flag that stays null until some caller assigns it, so readers must
        // handle three states rather than two.
        @JvmField
        var enabled: Boolean? = null

        // Writes data as JSON through the serializer into a single zip entry at compression level
        // 7 and returns the whole archive as bytes; IOException from the streams propagates to the
        // caller.
        @JvmStatic
        @Throws(IOException::class)
        fun <T> serializeToZip(data: T, strategy: KSerializer<T>): kotlin.ByteArray = ByteArrayOutputStream().use { byteStream ->
            ZipOutputStream(byteStream).use { zipStream ->
                zipStream.setLevel(7)
                val entry = ZipEntry("Entry")
                zipStream.putNextEntry(entry)
                // Closing the buffered wrapper flushes it and closes the zip stream beneath it,
                // which finishes the entry and writes the archive trailer; the outer use then
                // closes an already-closed stream.
                BufferedOutputStream(zipStream, DEFAULT_BUFFER_SIZE).use { bufferedStream ->
                    JsonProvider.json.encodeToStream(strategy, data, bufferedStream) }
            }

            // The bytes are taken only after both inner streams are closed, because reading them
            // earlier would return an archive with no trailer.
            byteStream.toByteArray() }

        // Positions the zip stream at the first entry and decodes JSON from it with the given
        // serializer, ignoring the entry name and any later entries.
        @JvmStatic
        fun <T> kotlin.ByteArray.deserializeFromZip(strategy: KSerializer<T>): T =
            ZipInputStream(ByteArrayInputStream(this)).use { zipStream ->
                zipStream.nextEntry
                BufferedInputStream(zipStream, DEFAULT_BUFFER_SIZE).use { bufferedStream ->
                    JsonProvider.json.decodeFromStream(strategy, bufferedStream)
                }
            }

        // Mirrors a Decompose Value into Compose state that recomposes only when a new value is
        // structurally unequal to the current one.
        @JvmStatic
        @Composable
        fun <T : Any> Value<T>.rememberMeasuredValue(): MutableState<T> {
            val policy = structuralEqualityPolicy<T>()
            // Keyed on the Value, so a different Value instance starts a fresh state seeded with
            // its current value.
            val state = remember(this, policy) { mutableStateOf(value, policy) }

            // The subscription is cancelled on disposal or when the Value key changes, so an old
            // Value never writes into the state that replaced it.
            DisposableEffect(this) {
                val subscription = subscribe { state.value = it }
                onDispose { subscription.cancel() }
            }
            return state }

        // Reads the input to its end into a queue of growing buffers and then joins them, which
        // avoids copying the data repeatedly as it grows; totalRead is capped at 2147483639 bytes.
        @JvmStatic
        @Throws(IOException::class)
        fun readAllBytes(input: com.google.firebase.messaging.d_2): kotlin.ByteArray {  // Create buffers for the input data, starting from an appropriate size for the
            // input stream.
            val chunks = ArrayDeque<kotlin.ByteArray>(20)
            // Evaluates to min(8192, max(128, 0)), so the first buffer always holds 128 bytes.
            var chunkSize = min(DEFAULT_BUFFER_SIZE, max(128, Integer.highestOneBit(0) * 2))
            // Read data into buffers.
            var totalRead = 0
            while (totalRead < 2147483639) {
                // The last buffer is trimmed so that totalRead can never go past the cap.
                val remainingBuffer = chunkSize.coerceAtMost(2147483639 - totalRead)
                val buffer = ByteArray(remainingBuffer)
                chunks.add(buffer)
                var bytesRead = 0
                while (bytesRead < buffer.size) {
                    val success: Int = input.read(buffer, bytesRead, buffer.size - bytesRead)
                    // At end of stream only totalRead bytes are real, and joinChunks drops the
                    // unfilled tail of the last buffer.
                    if (success == -1) {
                        return joinChunks(chunks, totalRead)
                    }
                    bytesRead += success
                    totalRead += success
                }  // Increase the chunk size
                // Buffers grow fourfold below 4096 and twofold after that: 128, 512, 2048, 8192,
                // 16384 and so on; the Long product keeps the multiplication from wrapping before
                // the clamp.
                val newChunkSize = chunkSize.toLong() * (if (chunkSize < 4096) 4 else 2)
                if (newChunkSize > Int.MAX_VALUE) {
                    chunkSize = Int.MAX_VALUE
                } else if (newChunkSize < Int.MIN_VALUE) {
                    chunkSize = Int.MIN_VALUE
                } else {
                    chunkSize = newChunkSize.toInt()
                }
            }

            // check if the input stream is exhausted
            if (input.read() != -1) {
                // Reached only when the cap is filled exactly; any further byte means the data
                // cannot fit in a single array.
                throw OutOfMemoryError("input is too large to fit in a byte array")
            }
            // Combine all the chunks into a single array.
            return joinChunks(chunks, 2147483639)
        }

        // Runs the suspending lambda on the current thread, returning its result directly or the
        // suspension marker if it suspends; completion is resumed later in that case.
        @JvmStatic
        fun <R, T> (suspend R.() -> T).startSuspendFunction(receiver: R, completion: Continuation<T>): Any? =
            startCoroutineUninterceptedOrReturn(receiver, completion)

        // Checks only the first count slots, so nulls at or after index count pass; the message
        // names the first null index found.
        @JvmStatic
        fun requireNonNullElements(count: Int, array: kotlin.Array<out Any?>) {
            for (i in 0 until count) {
                if (array[i] == null) {
                    throw NullPointerException("at index $i")
                }
            }
        }

        // DEFAULT shares the medium size of 16sp, small styles get 14sp and large styles 17sp; the
        // exhaustive when makes a new style a compile error here.
        @JvmStatic
        fun OneTapButtonSizeStyle.fontSize(): TextUnit {
            val size = when (this) {
                OneTapButtonSizeStyle.DEFAULT,
                OneTapButtonSizeStyle.MEDIUM_40,
                OneTapButtonSizeStyle.MEDIUM_42,
                OneTapButtonSizeStyle.MEDIUM_44,
                OneTapButtonSizeStyle.MEDIUM_46 -> 16
                OneTapButtonSizeStyle.SMALL_32,
                OneTapButtonSizeStyle.SMALL_34,
                OneTapButtonSizeStyle.SMALL_36,
                OneTapButtonSizeStyle.SMALL_38 -> 14
                OneTapButtonSizeStyle.LARGE_48,
                OneTapButtonSizeStyle.LARGE_50,
                OneTapButtonSizeStyle.LARGE_52,
                OneTapButtonSizeStyle.LARGE_54,
                OneTapButtonSizeStyle.LARGE_56 -> 17
            }
            return size.sp
        }

        // Line heights follow the same three groups as fontSize, each 4 or 5 sp above the font
        // size: 18, 20 and 22.
        @JvmStatic
        fun OneTapButtonSizeStyle.lineHeight(): TextUnit {
            val size = when (this) {
                OneTapButtonSizeStyle.DEFAULT,
                OneTapButtonSizeStyle.MEDIUM_40,
                OneTapButtonSizeStyle.MEDIUM_42,
                OneTapButtonSizeStyle.MEDIUM_44,
                OneTapButtonSizeStyle.MEDIUM_46 -> 20
                OneTapButtonSizeStyle.SMALL_32,
                OneTapButtonSizeStyle.SMALL_34,
                OneTapButtonSizeStyle.SMALL_36,
                OneTapButtonSizeStyle.SMALL_38 -> 18
                OneTapButtonSizeStyle.LARGE_48,
                OneTapButtonSizeStyle.LARGE_50,
                OneTapButtonSizeStyle.LARGE_52,
                OneTapButtonSizeStyle.LARGE_54,
                OneTapButtonSizeStyle.LARGE_56 -> 22
            }
            return size.sp
        }

        @JvmStatic
        fun requireNonNull(obj: Any?, message: String) {
            if (obj == null) {
                throw NullPointerException(message)
            }
        }

        // Copies the first totalLength bytes of the queued chunks in order into one array and
        // consumes the chunks it reads. Example: chunks of 128 and 512 bytes with totalLength 300
        // take all 128 from the first and 172 from the second.
        @JvmStatic
        fun joinChunks(chunks: ArrayDeque<kotlin.ByteArray>, totalLength: Int): kotlin.ByteArray {
            if (chunks.isEmpty()) return ByteArray(0)

            val result = chunks.remove()

            // If we have only one chunk and it's filled completely, return it directly.
            if (result.size == totalLength) return result

            // If the first chunk is longer than totalLength this goes negative, the loop is
            // skipped and copyOf below truncates instead.
            var remaining = totalLength - result.size
            // Create a new array to hold the joined data.
            val joinedResult = result.copyOf(totalLength)

            // Each chunk is removed from the queue as it is read, so the queue must hold enough
            // bytes to cover totalLength.
            while (remaining > 0) {
                val nextChunk = chunks.remove()
                val toCopy = minOf(remaining, nextChunk.size)
                System.arraycopy(nextChunk, 0, joinedResult, totalLength - remaining, toCopy)
                remaining -= toCopy
            }

            return joinedResult
        }

        // Appends the count of held-back spaces and always resets it to zero, so calling it twice
        // never writes spaces twice; a count of 3 appends three spaces.
        @JvmStatic
        fun flushSpaces(pendingSpaces: Ref.IntRef, output: Ref.ObjectRef<StringBuilder>) {
            val count = pendingSpaces.element
            if (count > 0) {
                output.element.append(" ".repeat(count))
            }
            pendingSpaces.element = 0
        }

        // Splits the remaining text into tokens, closing the innermost open token first.
        @JvmStatic
        fun consumeText(
            remaining: Ref.ObjectRef<String>,
            openTokens: ArrayList<String>,
            output: Ref.ObjectRef<StringBuilder>,
            pendingSpaces: Ref.IntRef,
        ) {
            // Example: with open token "abc" and remaining "abcdef", the first pass closes "abc"
            // and the second opens "def", so the output gains "abcdef" and the stack ends as
            // ["def"].
            while (remaining.element.length > 0) {
                val top = openTokens.lastOrNull()
                // A match against the innermost open token wins over cutting a fresh
                // three-character piece, which keeps openings and closings paired.
                if (top != null && remaining.element.startsWith(top)
                    && remaining.element.length >= top.length) {
                    val rest = remaining.element.substring(top.length)
                    emitToken(remaining, openTokens, output, pendingSpaces, top)
                    remaining.element = rest
                    continue
                }
                // Pieces are at most three characters, and a shorter tail is taken whole as the
                // final piece.
                val head = if (remaining.element.length >= 3) {
                    remaining.element.substring(0, 3)
                } else {
                    remaining.element
                }
                val rest = if (remaining.element.length >= 3) {
                    remaining.element.substring(3)
                } else {
                    ""
                }
                emitToken(remaining, openTokens, output, pendingSpaces, head)
                remaining.element = rest
            }
        }

        // Appends a non-empty token to the output, closing it when it equals the innermost open
        // token and otherwise opening it. Pending spaces are written only before an opening token.
        @JvmStatic
        fun emitToken(
            remaining: Ref.ObjectRef<String>,
            openTokens: ArrayList<String>,
            output: Ref.ObjectRef<StringBuilder>,
            pendingSpaces: Ref.IntRef,
            token: String,
        ) {
            if (token.length == 0) {
                return
            }
            if (token == openTokens.lastOrNull()) {
                openTokens.removeLast()
            } else {
                flushSpaces(pendingSpaces, output)
                openTokens.add(token)
            }
            output.element.append(token)
            // If the token was all of the remaining text, the text is emptied; consumeText then
            // overwrites it with its own remainder.
            if (token.equals(remaining.element)) {
                remaining.element = ""
            }
        }

        // Builds the coroutine without starting or dispatching it; resuming the returned
        // continuation with Unit starts the body.
        @JvmStatic
        fun <R, T> (suspend R.() -> T).createCoroutine(receiver: R, completion: Continuation<T>): Continuation<Unit> =
            createCoroutineUnintercepted(receiver, completion)

        // Merges other over this style; when both carry different decorations, such as underline
        // and line-through, the result keeps both instead of letting other's decoration replace
        // this one.
        @JvmStatic
        fun SpanStyle.mergeWithDecoration(other: SpanStyle?): SpanStyle {
            if (other != null) {
                val decoration = textDecoration
                if (decoration != null) {
                    val otherDecoration = other.textDecoration
                    if (otherDecoration != null && decoration != otherDecoration) {
                        val combined = TextDecoration.combine(listOf(decoration, otherDecoration))
                        return merge(other.copy(textDecoration = combined))
                    }
                }
                // Reached when either side has no decoration or both are equal, so a non-null
                // decoration on other overrides this one as the plain merge does.
                return merge(other)
            }
            return this
        }

        // True when current equals expected, also once one pair of enclosing parentheses is removed.
        @JvmStatic
        fun matchesUnwrapped(current: String, expected: String?): Boolean {
            if (current.equals(expected)) {
                return true
            }
            // Example: "(a b)" with expected "a b" gives true; "(a)(b)" fails when depth first
            // returns to zero before the end; "((x))" compares "(x)" with "x" and gives false.
            if (current.length != 0) {
                var depth = 0
                for ((index, char) in current.withIndex()) {
                    if (index == 0 && char != '(') {
                        return false
                    }
                    if (char == '(') {
                        depth++
                    } else if (char == ')') {
                        depth--
                        if (depth == 0 && index != current.length - 1) {
                            return false
                        }
                    }
                }
                // A non-zero depth means the parentheses do not balance, as in "(a", and the
                // result is false.
                if (depth == 0) {
                    val inner = current.substring(1, current.length - 1)
                    return inner.trim() == expected
                }
                return false
            }
            return false
        }

        // Walks the node tree depth-first on the node type held in field a. Listed types become a
        // fixed single character, paired types skip their outer children, and other types wrap
        // their children in onEnter and onExit.
        @JvmStatic
        fun renderNode(
            node: u6.a_2,
            text: String,
            onEnter: NodeCallback,
            onExit: NodeCallback,
            onText: TextCallback,
            onSpecialText: StringCallback,
            onBlockText: TextCallback,
        ) {
            // The cast assumes every node, including each child reached through recursion, is a
            // u6.b_2.
            when ((node as u6.b_2).a) {
                t6.c_2.E -> onText.invoke(kotlin.reflect.x.X(node, text).toString())
                t6.c_2.q0 -> onText.invoke(" ")
                t6.c_2.I -> onText.invoke("'")
                t6.c_2.J -> onText.invoke("\"")
                t6.c_2.K -> onText.invoke("(")
                t6.c_2.L -> onText.invoke(")")
                t6.c_2.M -> onText.invoke("[")
                t6.c_2.N -> onText.invoke("]")
                t6.c_2.O -> onText.invoke("<")
                t6.c_2.P -> onText.invoke(">")
                t6.c_2.Q -> onText.invoke(":")
                t6.c_2.R -> onText.invoke("!")
                t6.c_2.a0 -> onText.invoke("*")
                org.intellij.markdown.flavours.gfm.b_2.g -> onText.invoke("~")
                t6.c_2.l, org.intellij.markdown.flavours.gfm.b_2.a -> {
                    // Skips the two marker nodes on each side.
                    onEnter.invoke(node)
                    // Assumes at least four children; the list is a copy, so the node's own
                    // children are not changed.
                    val children = node.a().toMutableList()
                    children.removeFirst()
                    children.removeFirst()
                    children.removeLast()
                    children.removeLast()
                    for (index in 0 until children.size) {
                        renderNode(children[index] as u6.a_2, text, onEnter, onExit, onText, onSpecialText, onBlockText)
                    }
                    onExit.invoke(node)
                }
                t6.c_2.k -> {
                    // Skips the marker node on each side.
                    onEnter.invoke(node)
                    val children = node.a().toMutableList()
                    children.removeFirst()
                    children.removeLast()
                    for (index in 0 until children.size) {
                        renderNode(children[index] as u6.a_2, text, onEnter, onExit, onText, onSpecialText, onBlockText)
                    }
                    onExit.invoke(node)
                }
                t6.c_2.h -> {
                    onEnter.invoke(node)
                    // Backticks are removed only when present at both ends of the string, and only
                    // one from each end.
                    onText.invoke(kotlin.reflect.x.X(node, text).removeSurrounding("`").toString())
                    onExit.invoke(node)
                }
                t6.c_2.r -> {
                    onEnter.invoke(node)
                    // Text of the child node without its first and last character.
                    val label = kotlin.reflect.x.T(node, t6.c_2.q)
                        ?.let { kotlin.reflect.x.X(it, text) }
                        ?.drop(1)
                        ?.dropLast(1)
                        ?.toString()
                    // When the child of type q is missing, an empty label is still passed, so
                    // onText always fires between enter and exit.
                    onText.invoke(label ?: "")
                    onExit.invoke(node)
                }
                // These two types are passed whole to their own callbacks, with no onEnter or
                // onExit around them.
                t6.c_2.o0 -> onSpecialText.invoke(kotlin.reflect.x.X(node, text).toString())
                t6.c_2.i -> onBlockText.invoke(kotlin.reflect.x.X(node, text).toString())
                else -> {
                    // All children are visited in order, so a new node type with no branch above
                    // renders by this generic path.
                    onEnter.invoke(node)
                    val children = node.a()
                    for (index in 0 until children.size) {
                        renderNode(children[index] as u6.a_2, text, onEnter, onExit, onText, onSpecialText, onBlockText)
                    }
                    onExit.invoke(node)
                }
            }
        }

        // Keeps the order of the non-null items; the result is allocated for the full input size
        // even when many items are null.
        @JvmStatic
        fun <T> filterNotNullItems(list: List<T?>): ArrayList<T> {
            val result = ArrayList<T>(list.size)
            for (index in 0 until list.size) {
                val item = list[index]
                if (item != null) {
                    result.add(item)
                }
            }
            return result
        }

        // Joins the elements with separator between them, never before the first; transform takes
        // priority over the type checks. A null element without transform is appended as "null" by
        // StringBuilder.
        @JvmStatic
        fun <T> joinList(list: List<T>, separator: String = ", ", transform: ((T) -> CharSequence)? = null): String {
            val builder = StringBuilder()
            builder.append("")
            var count = 0
            for (index in 0 until list.size) {
                val element = list[index]
                if (++count > 1) {
                    builder.append(separator)
                }
                if (transform != null) {
                    builder.append(transform(element))
                } else if (element == null || element is CharSequence) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        // EdgeEffect.getDistance exists only from API 31, so older devices report 0 as though the
        // effect were at rest.
        @JvmStatic
        fun getDistance(effect: EdgeEffect): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.distance
            }
            return 0f
        }

        // Sets a fixed height from buttonHeight, for example 52.dp for LARGE_52.
        @JvmStatic
        fun Modifier.applySizeModifier(style: OneTapButtonSizeStyle): Modifier =
            height(style.buttonHeight().dp)

        // Height in dp equals the number in the style name, and DEFAULT matches MEDIUM_44.
        @JvmStatic
        fun OneTapButtonSizeStyle.buttonHeight(): Int = when (this) {
            OneTapButtonSizeStyle.SMALL_32 -> 32
            OneTapButtonSizeStyle.SMALL_34 -> 34
            OneTapButtonSizeStyle.SMALL_36 -> 36
            OneTapButtonSizeStyle.SMALL_38 -> 38
            OneTapButtonSizeStyle.MEDIUM_40 -> 40
            OneTapButtonSizeStyle.MEDIUM_42 -> 42
            OneTapButtonSizeStyle.DEFAULT, OneTapButtonSizeStyle.MEDIUM_44 -> 44
            OneTapButtonSizeStyle.MEDIUM_46 -> 46
            OneTapButtonSizeStyle.LARGE_48 -> 48
            OneTapButtonSizeStyle.LARGE_50 -> 50
            OneTapButtonSizeStyle.LARGE_52 -> 52
            OneTapButtonSizeStyle.LARGE_54 -> 54
            OneTapButtonSizeStyle.LARGE_56 -> 56
        }

        // Returns a raw dp number rather than a Dp, for example 9f for MEDIUM_46; some styles
        // share a value, as SMALL_36 and MEDIUM_40 both give 6.
        @JvmStatic
        fun OneTapButtonSizeStyle.heightOf(): Float {
            val width = when (this) {
                OneTapButtonSizeStyle.SMALL_32 -> 4.dp
                OneTapButtonSizeStyle.SMALL_34 -> 5.dp
                OneTapButtonSizeStyle.SMALL_36, OneTapButtonSizeStyle.MEDIUM_40 -> 6.dp
                OneTapButtonSizeStyle.SMALL_38, OneTapButtonSizeStyle.MEDIUM_42 -> 7.dp
                OneTapButtonSizeStyle.DEFAULT, OneTapButtonSizeStyle.MEDIUM_44 -> 8.dp
                OneTapButtonSizeStyle.MEDIUM_46 -> 9.dp
                OneTapButtonSizeStyle.LARGE_48 -> 10.dp
                OneTapButtonSizeStyle.LARGE_50 -> 11.dp
                OneTapButtonSizeStyle.LARGE_52 -> 12.dp
                OneTapButtonSizeStyle.LARGE_54 -> 13.dp
                OneTapButtonSizeStyle.LARGE_56 -> 14.dp
            }
            return width.value
        }

        // Wraps the continuation with the interceptor from its context, so a resume is dispatched
        // rather than run on the caller's thread.
        @JvmStatic
        fun <T> Continuation<T>.interceptedOrSelf(): Continuation<T> = intercepted()

        @JvmStatic
        fun detachPages(node: v) {
            com.arkivanov.decompose.router.pages.a_2.M(node).B()
        }

        // Fades color by multiplying its alpha; a NaN factor or one of 1 or more leaves it
        // unchanged. Example: alpha 0.8 with factor 0.5 gives 0.4.
        @JvmStatic
        fun scaleColor(factor: Float, color: Color): Color {
            return if (factor.isNaN() || factor >= 1f) {
                color
            } else {
                color.copy(
                    alpha = color.alpha * factor,
                )
            }
        }

        @JvmStatic
        fun mapOfEntries(vararg entries: EntryPair): EntryMap {
            val pairs = ArrayList<Pair<Any?, Any?>>(entries.size)
            // No entry can be converted to a pair here, so any entry fails.
            if (entries.size > 0) {
                throw NullPointerException()
            }
            // With no entries the result is an EntryMap over an empty LinkedHashMap.
            val map = linkedMapOf(*pairs.toTypedArray())
            return EntryMap(map)
        }

        // Returns how far the pull moved the effect; below API 31 onPull is used and the whole
        // delta is reported as used.
        @JvmStatic
        fun onPullDistance(effect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
            if (Build.VERSION.SDK_INT >= 31) {
                return effect.onPullDistance(deltaDistance, displacement)
            }
            effect.onPull(deltaDistance, displacement)
            return deltaDistance
        }

        // Returns the first index at or after start that is not a space or tab, or text.length;
        // for "  \tx" from 0 it returns 3. A start at or past the end is returned unchanged.
        @JvmStatic
        fun skipSpacesAndTabs(text: CharSequence, start: Int): Int {
            var index = start
            while (index < text.length && (text[index] == ' ' || text[index] == '\t')) {
                index++
            }
            return index
        }

        // Ends groups until the index lies inside the current parent group.
        @JvmStatic
        fun climbToParent(writer: F0_2, applier: androidx.compose.runtime.e_2, index: Int) {
            while (true) {
                val parent = writer.v
                // The loop stops once index lies strictly between writer.v and writer.u_2, or when
                // writer.v and index are both 0. Otherwise each pass calls H, calls f on the
                // applier if d_2.o is true for the new current group, and calls i before checking
                // again.
                if (index > parent && index < writer.u_2 || parent == 0 && index == 0) {
                    return
                }
                writer.H()
                val current = writer.v
                val groups = writer.b
                if (androidx.compose.runtime.d_2.o(writer.p(current), groups)) {
                    applier.f()
                }
                writer.i()
            }
        }
    }
}
