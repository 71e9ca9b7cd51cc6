/*
 * Immutable value for a toggle entry in a debug list: a DebugAction key, a title, a subtitle and
 * the current checked state. equals, hashCode and toString cover all four fields, so the same
 * entry with its state flipped is a different value.
 */
package app.reward.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class SwitchItem {
    private final boolean checked;
    private final DebugAction key;
    private final CharSequence subtitle;
    private final CharSequence title;

    /**
     * Unlike ActionItem, this class has no default-argument constructor, so every caller supplies
     * a subtitle. A null key, title or subtitle is rejected.
     */
    public SwitchItem(DebugAction key, CharSequence title, CharSequence subtitle, boolean checked) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.checked = checked;
    }

    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SwitchItem) {
                SwitchItem switchItem = (SwitchItem)object;
                if (!Intrinsics.areEqual(this.key, switchItem.key) || !Intrinsics.areEqual(this.title, switchItem.title) || !Intrinsics.areEqual(this.subtitle, switchItem.subtitle) || this.checked != switchItem.checked) return false;
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * The result is ((31*hash(key) + hash(title))*31 + hash(subtitle))*31 + c, where c is 1 when
     * checked and 0 otherwise. Two items that differ only in checked therefore hash exactly 1
     * apart.
     */
    public int hashCode() {
        DebugAction keyValue = this.key;
        int keyHash = (keyValue != null ? keyValue.hashCode() : 0) * 31;
        CharSequence titleValue = this.title;
        int titleHash = (keyHash + (titleValue != null ? titleValue.hashCode() : 0)) * 31;
        CharSequence subtitleValue = this.subtitle;
        int subtitleHash = (titleHash + (subtitleValue != null ? subtitleValue.hashCode() : 0)) * 31;
        int checkedHash = this.checked ? 1 : 0;
        return subtitleHash + (checkedHash != 0 ? 1 : checkedHash);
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

    public final boolean isChecked() {
        return this.checked;
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("SwitchItem(key=");
        builder.append(this.key);
        builder.append(", title=");
        builder.append(this.title);
        builder.append(", subtitle=");
        builder.append(this.subtitle);
        // The checked flag is printed under the label "switch", not "checked".
        builder.append(", switch=");
        builder.append(this.checked);
        builder.append(")");
        return builder.toString();
    }
}
