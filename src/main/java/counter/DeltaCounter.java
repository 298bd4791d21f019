/*
 * Mutable int holder whose equality, hash and text, e.g. "DeltaCounter(count=3)", come from count
 * alone.
 */
package counter;

import app.ui.text.ComposeHelpers;

public final class DeltaCounter {
  /**
   * Writable, so changing it while stored in a hash-based collection changes its hash.
   */
  public int count;

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof DeltaCounter)) return false;
    DeltaCounter deltaCounter = (DeltaCounter) other;
    return this.count == deltaCounter.count;
  }

  @Override
  public final int hashCode() {
    return Integer.hashCode(count);
  }

  @Override
  public final String toString() {
    return ComposeHelpers.buildIntString(new StringBuilder("DeltaCounter(count="), count, ')');
  }
}
