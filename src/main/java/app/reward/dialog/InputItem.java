/*
 * Value holder for one debug input row: a DebugAction key, a title and subtitle, an optional hint,
 * text and input type, and an action string. Only inputText can change after construction. equals,
 * hashCode and toString all cover all seven fields, so two items with the same field values are
 * interchangeable as collection elements.
 */
package app.reward.dialog;

import kotlin.jvm.internal.Intrinsics;

public final class InputItem {
    private final DebugAction key;
    private final String title;
    private final String subtitle;
    private final CharSequence inputHint;
    /**
     * The only mutable field. It takes part in equals and hashCode, so changing it alters the
     * item's identity in hashed collections.
     */
    private CharSequence inputText;
    private final Integer inputType;
    private final String inputAction;

    public InputItem(DebugAction key, String title, String subtitle, CharSequence inputHint,
                     CharSequence inputText, Integer inputType, String inputAction) {
        // key, title, subtitle and inputAction must be non-null, or the constructor throws.
        // inputHint, inputText and inputType may be null.
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(title, "title");
        Intrinsics.checkParameterIsNotNull(subtitle, "subtitle");
        Intrinsics.checkParameterIsNotNull(inputAction, "inputAction");
        this.key = key;
        this.title = title;
        this.subtitle = subtitle;
        this.inputHint = inputHint;
        this.inputText = inputText;
        this.inputType = inputType;
        this.inputAction = inputAction;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof InputItem) {
                InputItem inputItem = (InputItem) o;
                // Compares the fields in declaration order with null-safe areEqual and stops at
                // the first mismatch.
                return Intrinsics.areEqual(this.key, inputItem.key) && Intrinsics.areEqual((Object) this.title, (Object) inputItem.title) && Intrinsics.areEqual((Object) this.subtitle, (Object) inputItem.subtitle) && Intrinsics.areEqual(this.inputHint, inputItem.inputHint) && Intrinsics.areEqual(this.inputText, inputItem.inputText) && Intrinsics.areEqual(this.inputType, inputItem.inputType) && Intrinsics.areEqual((Object) this.inputAction, (Object) inputItem.inputAction);
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        DebugAction key = this.key;
        int actionHash = 0;
        // Folds the field hashes left to right as (acc + h) * 31, counting null as 0. With only
        // key and title, the running value is (h(key) * 31 + h(title)) * 31. The last field,
        // inputAction, is added without a final multiply.
        int keyHash = (key != null ? key.hashCode() : 0) * 31;
        String title = this.title;
        int titleHash = (keyHash + (title != null ? title.hashCode() : 0)) * 31;
        String subtitle = this.subtitle;
        int subtitleHash = (titleHash + (subtitle != null ? subtitle.hashCode() : 0)) * 31;
        CharSequence inputHint = this.inputHint;
        int hintHash = (subtitleHash + (inputHint != null ? inputHint.hashCode() : 0)) * 31;
        CharSequence inputText = this.inputText;
        int textHash = (hintHash + (inputText != null ? inputText.hashCode() : 0)) * 31;
        Integer inputType = this.inputType;
        int typeHash = (textHash + (inputType != null ? inputType.hashCode() : 0)) * 31;
        String inputAction = this.inputAction;
        if (inputAction != null) {
            actionHash = inputAction.hashCode();
        }
        return typeHash + actionHash;
    }

    public final DebugAction getKey() {
        return this.key;
    }

    /**
     * After an item has been put in a HashSet or used as a HashMap key, changing the text moves
     * its hash, so that entry can no longer be found.
     */
    public final void setInputText(CharSequence inputText) {
        this.inputText = inputText;
    }

    public final String getSubtitle() {
        return this.subtitle;
    }

    public final String getTitle() {
        return this.title;
    }

    public final CharSequence getInputText() {
        return this.inputText;
    }

    public final CharSequence getInputHint() {
        return this.inputHint;
    }

    public final String getInputAction() {
        return this.inputAction;
    }

    @Override
    public String toString() {
        return "InputItem(key=" + this.key + ", title=" + this.title + ", subtitle=" + this.subtitle + ", inputHint=" + this.inputHint + ", inputText=" + this.inputText + ", inputType=" + this.inputType + ", inputAction=" + this.inputAction + ")";
    }
}
