/*
 * Accessibility delegate that gives a view's click action a label taken from a string resource, so
 * assistive services announce that text for the action.
 */
package app.reward.dialog;

import android.content.Context;
import android.view.View;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

class SelectionAccessibilityDelegate extends AccessibilityDelegateCompat {
   private final AccessibilityNodeInfoCompat.AccessibilityActionCompat clickAction;

   public SelectionAccessibilityDelegate(Context context, int msgRes) {
      this.clickAction = new AccessibilityNodeInfoCompat.AccessibilityActionCompat(AccessibilityNodeInfoCompat.ACTION_CLICK, context.getString(msgRes));
   }

   @Override
   public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
      // The superclass fills the standard node info first, and the labelled click action is then
      // added on top.
      super.onInitializeAccessibilityNodeInfo(host, info);
      info.addAction(this.clickAction);
   }
}
