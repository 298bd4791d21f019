/*
 * Abstract base whose single value slot means different things depending on the constructor that
 * filled it, with kind recording which one ran. As a Boolean property delegate, setValue swaps the
 * value and reports the old and new values to afterChange. As a reflective type walker, value
 * holds the set of types already visited, and collectTypes sends each type to a visit method.
 * buildTree turns a list of markers into a tree through the addChild and createNode hooks. The
 * remaining abstract members are separate hooks for key formats, table invalidation and view
 * measurement.
 */
package app.sort

import android.graphics.Rect
import android.view.View

import androidx.compose.runtime.collection.a_2
import androidx.fragment.app.`SpecialEffectsController$Operation$State`
import androidx.fragment.app.T_2
import androidx.fragment.app.V_2

import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.crypto.tink.shaded.protobuf.Z_2

import app.compat.CompatHelper
import delegate.ValueDelegate
import marker.PMMarker
import tree.TreeNode

import java.lang.reflect.GenericArrayType
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.lang.reflect.WildcardType
import java.security.GeneralSecurityException
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet

import kotlin.reflect.KProperty

import org.intellij.markdown.MarkdownParsingException
import org.intellij.markdown.parser.i_2
import org.intellij.markdown.parser.j_2

/**
 * value is cast at each use: to Boolean? in the delegate methods and to HashSet<Type> in
 * collectTypes. Calling one of these on an instance built for another role throws
 * ClassCastException.
 */
abstract class ValueHolder(
  @JvmField var value: Any?,
  @JvmField val kind: Int
): ValueDelegate {
  /**
   * Stores the source itself as value, with kind 0.
   */
  constructor(
    source: LayoutSource
  ): this(source, 0) {
    Rect()
  }
  /**
   * Starts with the empty visited set that collectTypes needs.
   */
  constructor(): this(HashSet<Type>(), 5)
  constructor(
    tables: Array<String>
  ): this(tables, 4)
  constructor(
    v: V_2,
    helper: CompatHelper
  ): this(helper, 3)
  open fun setValue(
    newValue: Any?,
    property: KProperty<*>
  ) {
    // The old value is read before it is overwritten so that afterChange receives both values.
    val oldValue = value as Boolean?
    val changedValue = newValue as Boolean?
    value = changedValue
    afterChange(property, oldValue, changedValue)
  }
  open fun collectTypes(
    vararg types: Type?
  ) {
    // Null entries are skipped. A type already in the set is not visited again, which ends
    // recursion on self-referencing types if a visit method calls collectTypes again.
    for(type in types) {
      if(type != null) {
        val visited = value as HashSet<Type>
        // Each type is visited once; a failed visit forgets the type again
        if(visited.add(type)) {
          try {
            when(type) {
              is TypeVariable<*> -> visitTypeVariable(type)
              is WildcardType -> visitWildcard(type)
              is ParameterizedType -> visitParameterized(type)
              is Class<*> -> visitClass(type)
              is GenericArrayType -> visitGenericArray(type)
              else -> throw AssertionError("Unknown type: $type")
            }
          } catch(e: Throwable) {
            visited.remove(type)
            throw e
          }
        }
      }
    }
  }
  /**
   * These three visits do nothing unless overridden; subclasses must handle only type variables
   * and wildcards.
   */
  open fun visitClass(
    c: Class<*>?
  ) {
  }
  open fun visitGenericArray(
    genericArray: GenericArrayType
  ) {
  }
  open fun visitParameterized(
    parameterized: ParameterizedType
  ) {
  }
  abstract fun visitTypeVariable(
    typeVariable: TypeVariable<*>
  )
  abstract fun visitWildcard(
    wildcard: WildcardType
  )
  override fun getValue(
    thisRef: Any?,
    property: KProperty<*>
  ): Any? {
    return value as Boolean?
  }
  abstract fun afterChange(
    property: KProperty<*>,
    oldValue: Boolean?,
    newValue: Boolean?
  )
  open fun buildTree(
    production: ArrayList<PMMarker>
  ): TreeNode {
    // Every marker opens at its start and, unless it is empty, closes at its end
    val events = ArrayList<j_2>()
    for(index in 0 until production.size) {
      val marker = production[index]
      val range = marker.range
      val start = range.start
      events.add(j_2(start, index, marker))
      val end = range.end
      if(end != start) {
        events.add(j_2(end, index, marker))
      }
    }
    // The walk below depends on this order, which comes from j_2's own comparison, putting each
    // nested marker's events between its parent's events.
    events.sort()
    val markersStack = a_2()
    // With no markers there is nothing to build, so the call fails instead of returning an empty
    // tree.
    if(events.isEmpty()) {
      throw MarkdownParsingException("nonsense")
    }
    // The first and last sorted events must belong to one marker; that marker becomes the root
    // enclosing all the others.
    if(events.first().c != events.last().c) {
      throw MarkdownParsingException("more than one root?\nfirst: ${events.first().c}\nlast: ${events.last().c}")
    }
    var i = 0
    val size = events.size
    while(i < size) {
      val event = events[i]
      val stackItems = markersStack.b as ArrayList<*>
      // addChild runs for every event before the stack changes, with the children list of the
      // innermost open frame, or null when no frame is open.
      addChild(event, if(stackItems.isEmpty()) null else (markersStack.last() as Pair<*, *>).second as List<i_2>)
      // When event.a() is true, a new frame with an empty children list is pushed. Otherwise the
      // event closes its marker.
      if(event.a()) {
        markersStack.add(Pair(event, ArrayList<i_2>()))
      } else {
        val marker = event.c
        val range = marker.range
        val children: List<i_2>
        // An empty marker added only one event and never pushed a frame, so it closes with no
        // children and pops nothing.
        if(range.start == range.end) {
          children = ArrayList()
        } else {
          val pair = markersStack.pop() as Pair<*, *>
          // The frame on top must belong to the same marker. If not, two ranges overlap without
          // one nesting inside the other.
          if((pair.first as j_2).c != marker) {
            throw MarkdownParsingException("Intersecting parsed nodes detected: ${(pair.first as j_2).c} vs $marker")
          }
          children = pair.second as List<i_2>
        }
        // An empty stackItems at this point marks the closed marker as the root.
        val isRoot = stackItems.isEmpty()
        val node = createNode(event, children, isRoot)
        // The root returns its node.a at once. Any other node is appended to the children of the
        // frame now on top, so each parent collects its children in event order.
        if(isRoot) {
          i++
          // Closing the root must consume the last event
          if(i != events.size) {
            throw MarkdownParsingException("")
          }
          return node.a
        }
        ((markersStack.last() as Pair<*, *>).second as MutableList<i_2>).add(node)
      }
      i++
    }
    throw AssertionError("markers stack should close some time thus would not be here!")
  }
  abstract fun addChild(
    node: j_2,
    children: List<i_2>?
  )
  abstract fun createNode(
    node: j_2,
    children: List<i_2>,
    isRoot: Boolean
  ): i_2
  open fun cancel() {
    throw NullPointerException()
  }
  /**
   * Only kind 1 prints the held Boolean; every other kind uses Object's default text.
   */
  override fun toString(): String {
    return when(kind) {
      1 -> "ObservableProperty(value=${value as Boolean?})"
      else -> super.toString()
    }
  }
  open fun isOperationVisible(): Boolean {
    val stateCompanion: T_2 = `SpecialEffectsController$Operation$State`.Companion
    throw NullPointerException()
  }
  /**
   * Returns an empty map unless a subclass overrides it.
   */
  open fun keyFormats(): Map<*, *> {
    return Collections.emptyMap<Any, Any>()
  }
  abstract fun onInvalidated(
    tables: Set<*>
  )
  @Throws(InvalidProtocolBufferException::class)
  abstract fun parseKeyFormat(
    byteString: ByteString
  ): Z_2
  @Throws(GeneralSecurityException::class)
  abstract fun validateKeyFormat(
    keyFormat: Z_2
  )
  abstract fun createKey(
    keyFormat: Z_2
  ): Z_2
  abstract fun getDecoratedStart(
    view: View
  ): Int
  abstract fun getDecoratedEnd(
    view: View
  ): Int
  abstract fun getEndAfterPadding(): Int
  abstract fun getStartAfterPadding(): Int
  abstract fun getTotalSpace(): Int
  companion object {
    @JvmStatic
    fun forOrientation(
      source: LayoutSource,
      i: Int
    ): ValueHolder = when(i) {
      0 -> OrientedHolder(source, 0)
      1 -> OrientedHolder(source, 1)
      else -> throw IllegalArgumentException("invalid orientation")
    }
  }
}
