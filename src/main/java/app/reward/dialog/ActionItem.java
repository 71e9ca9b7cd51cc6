/*
 * Immutable value for one tappable entry in a debug list: the DebugAction it triggers plus a title
 * and a subtitle. ActionItemAdapter reads the three fields through the getters, and equals,
 * hashCode and toString each cover all three.
 */
package app.reward.dialog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ActionItem {
    private final DebugAction key;
    private final CharSequence title;
    private final CharSequence subtitle;

    /**
     * All three arguments are checked for null, so the getters never return null. Kotlin callers
     * that leave out the subtitle reach this constructor through the masked one below.
     */
    public ActionItem(DebugAction key, CharSequence title, CharSequence subtitle) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
    }

    // Default-argument constructor: bit 4 of the mask means the subtitle was omitted
    public ActionItem(DebugAction key, CharSequence title, CharSequence subtitle, int mask, DefaultConstructorMarker marker) {
        // A subtitle that was left out is replaced by an empty one, and ActionItemAdapter then
        // sets that subtitle view to GONE.
        this(key, title, (mask & 4) != 0 ? "" : subtitle);
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof ActionItem) {
                ActionItem actionItem = (ActionItem)object;
                // The CharSequence fields use the equals of their runtime class, so a String title
                // never equals a non-String title that holds the same characters.
                if (!Intrinsics.areEqual(this.key, actionItem.key) || !Intrinsics.areEqual(this.title, actionItem.title) || !Intrinsics.areEqual(this.subtitle, actionItem.subtitle)) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // The result is 961*hash(key) + 31*hash(title) + hash(subtitle); for example, hashes 2, 3
        // and 5 give 1922 + 93 + 5 = 2020. The null branches cannot be taken, because the
        // constructor rejects nulls.
        DebugAction keyValue = this.key;
        int keyHash = (keyValue != null ? keyValue.hashCode() : 0) * 31;
        CharSequence titleValue = this.title;
        int titleHash = (keyHash + (titleValue != null ? titleValue.hashCode() : 0)) * 31;
        CharSequence subtitleValue = this.subtitle;
        int subtitleHash = 0;
        if (subtitleValue != null) {
            subtitleHash = subtitleValue.hashCode();
        }
        return titleHash + subtitleHash;
    }

    public final DebugAction getKey() {
        return this.key;
    }

    public final CharSequence getSubtitle() {
        return this.subtitle;
    }

    public final CharSequence getTitle() {
        return this.title;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ActionItem(key=");
        builder.append(this.key);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        builder.append(")");
        return builder.toString();
    }
}
