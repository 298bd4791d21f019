/*
 * Orders values by one of several rules picked by type, which is fixed at construction. Each call
 * casts both arguments to the class that rule expects, so one instance must only sort values of
 * that class.
 */
package app.sort

import androidx.compose.animation.P_2

import com.arkivanov.decompose.router.pages.a_2
import com.vk.id.internal.auth.app.h_2

import ranking.RankedEntry

import v2.ValueEntry

class OrderComparator(
  val type: Int
): Comparator<Any?> {
  override fun compare(
    o1: Any?,
    o2: Any?
  ): Int {
    when(type) {
      0 -> {
        val first = o1 as AfterSubjectSelection
        val second = o2 as AfterSubjectSelection
        when {
          (null == first.recyclerView) != (null == second.recyclerView) -> return if(null == first.recyclerView) 1 else -1
          first.pinned != second.pinned -> return if(!first.pinned) 1 else -1
        }
        // Higher priority sorts first, and ties fall back to ascending index: priorities 5 and 3
        // give 3 - 5 = -2, so the first stays ahead.
        return (second.priority - first.priority).takeIf {
          it != 0
        } ?: (first.index - second.index).takeIf {
          it != 0
        } ?: 0
      }
      1 -> {
        o1 as P_2
        throw NullPointerException()
      }
      2 -> return (o1 as Comparable<Any?>).compareTo(o2 as Comparable<Any?>)
      // Passes the arguments to a_2.t in swapped order compared with mode 5 and the default
      // branch.
      3 -> return a_2.t((o2 as h_2).b, (o1 as h_2).b)
      4 -> {
        val first = o1 as RankedEntry
        val second = o2 as RankedEntry
        // Ascending rank, then ascending priority, then the label rule, because Boolean compareTo
        // puts false before true.
        var cp = first.rank.compareTo(second.rank)
        if(cp == 0) {
          cp = first.info.priority.compareTo(second.info.priority)
          // Entries with a non-empty label sort after those without one
          if(cp == 0) cp = (first.info.label != "").compareTo(second.info.label != "")
        }
        return cp
      }
      5 -> return a_2.t((o1 as okio.internal.f).a, (o2 as okio.internal.f).a)
      else -> return a_2.t((o1 as ValueEntry).value, (o2 as ValueEntry).value)
    }
  }
}
