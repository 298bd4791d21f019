/*
 * Lets one class serve many unrelated roles through two untyped slots, first and second. Each
 * constructor fills the slots for one role, and each interface method casts them back to the types
 * that role expects. As a strong bitmap cache it keeps a size-bounded LRU map in second and sends
 * bitmaps that are too large to the weak cache in first. As a lifecycle source it wraps an
 * androidx lifecycle in first and keeps a map from listeners to observers in second. Other roles
 * dispatch network callbacks, build emoji spans on demand, memoize serializer lookups and split
 * markdown text into leaf nodes.
 */
package bitmap.cache

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.graphics.Bitmap
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned

import androidx.lifecycle.D_2

import app.ContextHolder

import com.arkivanov.essenty.lifecycle.Lifecycle

import component.ComponentDependency
import component.ContextComponent

import di.ObjectPair

import dispatch.DispatchTask

import events.EventTracker
import events.StartEvent

import java.io.IOException
import java.lang.reflect.Type
import java.util.concurrent.Executor

import kotlin.reflect.KClass
import kotlin.reflect.KType

import kotlinx.serialization.internal.U_2
import kotlinx.serialization.internal.a0
import kotlinx.serialization.internal.b0_2
import kotlinx.serialization.internal.r_2

import lifecycle.LifecycleListener
import lifecycle.LifecycleSource

import markdown.ElementType
import markdown.ElementTypes

import okhttp3.G_2
import okhttp3.i_2

import provider.ValueProvider

import retrofit2.M_2
import retrofit2.m_2
import retrofit2.t_2
import retrofit2.w

import support.EmojiGlyph
import support.EmojiSpannable
import support.LifecycleObserverAdapter
import support.RasterizedEmojiSpan
import support.SpanProcessCallback

import syntax.CompositeNode
import syntax.LeafNode

import weakcache.WeakBitmapCache

/** Holds two references whose meaning depends on the role the instance is created for. */
open class CacheHolder : StrongBitmapCache, b0_2, SpanProcessCallback, retrofit2.f, retrofit2.g_2, i_2, LifecycleSource, ValueProvider {

    /**
     * Depends on the role: the wrapped lifecycle, the response callback, the emoji spannable built
     * on demand, the serializer compute function, the markdown source text, the ObjectPair, or the
     * weak bitmap cache.
     */
    @JvmField
    var first: Any? = null

    /**
     * Depends on the role: the listener-to-observer map, the call, the holder of an executor, the
     * serializer cache, the LRU bitmap map, or a value provider.
     */
    @JvmField
    var second: Any? = null

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * A listener that was never subscribed is ignored; only a stored adapter is removed from the
     * map and detached from the lifecycle in first.
     */
    override fun unsubscribe(callbacks: LifecycleListener?) {
        @Suppress("UNCHECKED_CAST")
        val listeners = second as HashMap<LifecycleListener?, D_2>
        val observer = listeners.remove(callbacks)
        if (observer != null) {
            (first as androidx.lifecycle.v).c(observer)
        }
    }

    override fun subscribe(callbacks: LifecycleListener?) {
        @Suppress("UNCHECKED_CAST")
        val listeners = second as HashMap<LifecycleListener?, D_2>
        // Subscribing the same listener twice throws IllegalStateException, which keeps each
        // listener paired with exactly one attached observer.
        check(!listeners.containsKey(callbacks)) { "Already subscribed" }
        val observer = LifecycleObserverAdapter(callbacks, coil.decode.v(this, 3, callbacks))
        // The adapter is stored under its listener so that unsubscribe can find and detach this
        // same instance later.
        listeners[callbacks] = observer
        (first as androidx.lifecycle.v).a(observer)
    }

    /**
     * Converts the raw response through the call in second and then reports to the callback in
     * first. A conversion failure goes to g and stops there; otherwise the parsed result goes to
     * j.
     */
    override fun c(response: G_2?) {
        val callback = first as retrofit2.g_2
        val call = second as w
        val parsed: M_2
        try {
            parsed = call.d(response)
        } catch (e: Throwable) {
            t_2.s(e)
            try {
                callback.g(call, e)
            } catch (e1: Throwable) {
                t_2.s(e1)
                e1.printStackTrace()
            }
            return
        }
        try {
            callback.j(call, parsed)
        } catch (e: Throwable) {
            t_2.s(e)
            e.printStackTrace()
        }
    }

    override fun d(): Type? = first as Type?

    override fun handleSpan(sequence: CharSequence, start: Int, end: Int, glyph: EmojiGlyph): Boolean {
        // A glyph whose flags include the bit with value 4 gets no span, but true is still
        // returned so processing goes on.
        if ((glyph.flags and 4) > 0) {
            return true
        }
        // The spannable is created only for the first glyph that needs a span, and reuses the
        // input if it is already Spannable. If no glyph gets a span, getResult returns null.
        if (first == null) {
            first = EmojiSpannable(if (sequence is Spannable) sequence else SpannableString(sequence))
        }
        val span = RasterizedEmojiSpan(glyph)
        (first as EmojiSpannable).setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return true
    }

    override fun getResult(): Any? = first as EmojiSpannable?

    override fun g(call: retrofit2.d_2?, e: Throwable?) {
        (second as m_2).a.execute(DispatchTask(this, 9, first as retrofit2.g_2?, e))
    }

    /**
     * Sends the IOException straight to the callback's g together with the call; a throwing
     * callback is printed, not propagated.
     */
    override fun h(connection: okhttp3.internal.connection.i_2?, e: IOException?) {
        try {
            (first as retrofit2.g_2).g(second as w, e)
        } catch (t: Throwable) {
            t_2.s(t)
            t.printStackTrace()
        }
    }

    /**
     * Memoizes compute by class and then by list of type arguments. The entry for the class comes
     * from the cache in second and is created when its reference is empty; the wrapped type list
     * then keys the stored result.
     */
    override fun i(key: KClass<*>, list: ArrayList<KType>): Result<kotlinx.serialization.c_2?> {
        val reference = (second as r_2).get(com.google.android.play.core.ktx.c_2.z(key)) as U_2
        // one entry per class, holding one result per list of type arguments
        val entry = (reference.reference.get() ?: reference.a { a0() }) as a0
        val keys = list.map { kotlinx.serialization.internal.M_2(it) }
        @Suppress("UNCHECKED_CAST")
        val compute = first as (KClass<*>, List<KType>) -> kotlinx.serialization.c_2?
        @Suppress("UNCHECKED_CAST")
        return entry.a.getOrPut(keys) {
            // runCatching also stores failures, so a compute that failed is not retried for the
            // same keys and the cached Result is returned as it is.
            runCatching { compute(key, list) }
        } as Result<kotlinx.serialization.c_2?>
    }

    override fun j(call: retrofit2.d_2?, response: M_2?) {
        (second as m_2).a.execute(DispatchTask(this, 8, first as retrofit2.g_2?, response))
    }

    /**
     * Maps each androidx state onto the essenty state with the same name; the when covers every
     * state, so it needs no else.
     */
    override fun getState(): Lifecycle.State =
        when ((first as androidx.lifecycle.v).b()) {
            androidx.lifecycle.Lifecycle.State.DESTROYED -> Lifecycle.State.DESTROYED
            androidx.lifecycle.Lifecycle.State.INITIALIZED -> Lifecycle.State.INITIALIZED
            androidx.lifecycle.Lifecycle.State.CREATED -> Lifecycle.State.CREATED
            androidx.lifecycle.Lifecycle.State.STARTED -> Lifecycle.State.STARTED
            androidx.lifecycle.Lifecycle.State.RESUMED -> Lifecycle.State.RESUMED
        }

    /**
     * With an executor in second, the call is wrapped together with that executor; with null, the
     * call itself is returned unchanged.
     */
    override fun l(w: w): Any = (second as Executor?)?.let { m_2(it, w) } ?: w

    /**
     * Unordered and ordered lists, and list items, get their specialised node classes; any other
     * type becomes a plain CompositeNode with the same children.
     */
    fun createCompositeNode(type: ElementType, list: ArrayList<*>): CompositeNode {
        if (type == ElementTypes.UNORDERED_LIST || type == ElementTypes.ORDERED_LIST) {
            return org.intellij.markdown.ast.impl.a_2(type, list)
        }
        val listItem = ElementTypes.LIST_ITEM
        if (type == listItem) {
            return org.intellij.markdown.ast.impl.b_2(listItem, list)
        }
        return CompositeNode(type, list)
    }

    /**
     * Entries are stored with their size, but only the bitmap and extras are handed back.
     */
    override fun get(key: CacheKey): CacheValue? {
        val cacheMap = second as BitmapLruCache
        (cacheMap.get(key) as CacheEntry?)?.let {
            return CacheValue(it.bitmap, it.extras)
        }
        return null
    }

    /**
     * Combines the context from the ObjectPair's second value with the dependency produced by the
     * provider in second.
     */
    override fun provide(): Any {
        val context = ((first as ObjectPair).second as ContextHolder).context
        val dependency = (second as ValueProvider).provide()
        return ContextComponent(context, dependency as ComponentDependency)
    }

    /**
     * For TEXT, source "ab\ncd" with start 0 and end 5 gives TEXT 0..2, EOL 2..3 and TEXT 3..5; a
     * break at the start of the range adds no empty TEXT leaf. Any other type gives one leaf from
     * start to end.
     */
    fun createLeafNodes(type: ElementType, start: Int, end: Int): List<LeafNode> {
        val text = ElementTypes.TEXT
        if (type == text) {
            // text runs are split at line breaks, each break becoming its own leaf
            val nodes = ArrayList<LeafNode>()
            var from = start
            while (from < end) {
                val source = first as String
                val newline = (from until end).firstOrNull { source[it] == '\n' } ?: -1
                if (newline == -1) {
                    break
                }
                if (newline > from) {
                    nodes.add(LeafNode(text, from, newline))
                }
                from = newline + 1
                nodes.add(LeafNode(ElementTypes.EOL, newline, from))
            }
            // Adds the text after the last break, or the whole range when it has no break.
            if (end > from) {
                nodes.add(LeafNode(text, from, end))
            }
            return nodes
        }
        return listOf(LeafNode(type, start, end))
    }

    /**
     * At background level or above, every entry is dropped. From running-low up to, but not
     * including, UI-hidden, the map shrinks to half its current size, so 8 size units trim to 4.
     * Other levels leave it unchanged.
     */
    override fun trimMemory(level: Int) {
        val cacheMap = second as BitmapLruCache
        if (level >= TRIM_MEMORY_BACKGROUND) {
            cacheMap.evictAll()
        } else if (level in TRIM_MEMORY_RUNNING_LOW..<TRIM_MEMORY_UI_HIDDEN) {
            cacheMap.trimToSize(cacheMap.size() / 2)
        }
    }

    /**
     * A bitmap larger than the whole LRU capacity cannot be held strongly, so any older strong
     * entry for the key is removed and the bitmap goes to the weak cache with its size.
     */
    override fun set(key: CacheKey, bitmap: Bitmap, map: Map<String, String>) {
        val size = coil.util.f.d(bitmap)
        val cacheMap = second as BitmapLruCache
        if (size <= cacheMap.maxSize()) {
            cacheMap.put(key, CacheEntry(bitmap, map, size))
        } else {
            cacheMap.remove(key)
            (first as WeakBitmapCache).set(key, bitmap, map, size)
        }
    }

    /**
     * The call goes to second and the callback to first, matching the casts in c, g, h and j.
     */
    constructor(call: retrofit2.d_2?, callback: retrofit2.g_2?) {
        second = call
        first = callback
    }

    /**
     * Markdown role: createLeafNodes scans the text in first for line breaks.
     */
    constructor(text: String) {
        val token = org.intellij.markdown.parser.a_2.a
        first = text
        second = token
    }

    constructor(startEvent: StartEvent, tracker: EventTracker?) {
        first = startEvent
        second = tracker
    }

    /**
     * Serializer role: second starts as an empty cache that i fills on demand.
     */
    constructor(compute: (KClass<*>, List<KType>) -> kotlinx.serialization.c_2?) {
        first = compute
        second = r_2()
    }

    /**
     * Leaves both slots null, which handleSpan relies on to create the spannable on its first
     * span.
     */
    constructor()
}
