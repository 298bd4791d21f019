/*
 * Records one text edit as the replaced text, its replacement, the edit offset, and packed
 * selections before and after. The constructor fills defaults from a bit mask, rejects an edit
 * where both texts are empty, and classifies it as Insert, Delete or Replace. getDeleteType then
 * refines a Delete by comparing the two selections.
 */
package text.history;

import androidx.compose.foundation.text.input.internal.undo.TextDeleteType;
import androidx.compose.foundation.text.input.internal.undo.TextEditType;
import androidx.compose.ui.text.TextRange;

public final class TextEditRecord {
    public final boolean canMerge;
    public final long postSelection;
    public final String postText;
    public final long preSelection;
    public final String preText;
    public final int start;
    public final long timestamp;
    public final TextEditType type;

    public TextEditRecord(int start, String preText, String postText, long preSelection, long postSelection, long timestamp, boolean canMerge, int defaultsMask) {
        // Bits of defaultsMask select the default timestamp (0x20) and canMerge (0x40) values
        long resolvedTimestamp = (defaultsMask & 0x20) != 0 ? System.currentTimeMillis() : timestamp;
        boolean resolvedCanMerge = (defaultsMask & 0x40) != 0 ? true : canMerge;
        this.start = start;
        this.preText = preText;
        this.postText = postText;
        this.preSelection = preSelection;
        this.postSelection = postSelection;
        this.timestamp = resolvedTimestamp;
        this.canMerge = resolvedCanMerge;
        if (this.preText.isEmpty() && this.postText.isEmpty()) {
            throw new IllegalArgumentException("Either pre or post text must not be empty".toString());
        } else {
            // Examples: "" to "a" is Insert, "ab" to "" is Delete, "a" to "b" is Replace.
            this.type = this.preText.isEmpty() && !this.postText.isEmpty() ? TextEditType.Insert : !this.preText.isEmpty() && this.postText.isEmpty() ? TextEditType.Delete : TextEditType.Replace;
        }
    }

    public final TextDeleteType getDeleteType() {
        if (type != TextEditType.Delete) {
            return TextDeleteType.NotByUser;
        }
        // A delete that leaves text selected is not classed as a user delete.
        if (!TextRange.isCollapsed(postSelection)) {
            return TextDeleteType.NotByUser;
        }
        // The upper 32 bits of a packed selection hold its start offset
        if (TextRange.isCollapsed(preSelection)) {
            // Both cursors collapsed: a cursor moving from 5 to 4 gives Start, while equal or
            // rising offsets give End.
            return (int) (preSelection >> 32) > (int) (postSelection >> 32) ? TextDeleteType.Start : TextDeleteType.End;
        }
        // An expanded selection removed in place, starting at the edit offset and matching the
        // cursor after, counts as Inner.
        if ((int) (preSelection >> 32) == (int) (postSelection >> 32) && (int) (preSelection >> 32) == start) {
            return TextDeleteType.Inner;
        }
        return TextDeleteType.NotByUser;
    }
}
