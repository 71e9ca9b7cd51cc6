/*
 * Resolves a view's materialThemeOverlay, using the given default style attribute and resource,
 * and returns a context that carries it. The overlay is applied through a ContextThemeWrapper, and
 * the view's own theme attribute is then applied on top.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.google.android.material.R;
import androidx.appcompat.view.ContextThemeWrapper;

public class ThemeOverlayHelper {
   private static final int[] themeAttrs;
   private static final int[] overlayAttrs;

   private static int readThemeResId(Context context, AttributeSet attrs) {
      TypedArray a = context.obtainStyledAttributes(attrs, themeAttrs);
      int theme = a.getResourceId(0, 0);
      int appTheme = a.getResourceId(1, 0);
      a.recycle();
      // android:theme wins; the app theme attribute is used only when the first one is 0.
      return theme == 0 ? appTheme : theme;
   }

   public static Context wrapContext(Context baseContext, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      int overlayTheme = readOverlayThemeResId(baseContext, attrs, defStyleAttr, defStyleRes);
      // Wrapping is skipped when the context is already a wrapper for this same overlay, so
      // repeated calls do not stack wrappers.
      boolean wrappedContext = baseContext instanceof ContextThemeWrapper && ((ContextThemeWrapper)baseContext).getThemeResId() == overlayTheme;
      if (overlayTheme != 0 && !wrappedContext) {
         Context themedContext = new ContextThemeWrapper(baseContext, overlayTheme);
         int theme = readThemeResId(baseContext, attrs);
         if (theme != 0) {
            // force=true lets the view's own theme override values that the overlay set.
            themedContext.getTheme().applyStyle(theme, true);
         }

         return themedContext;
      } else {
         return baseContext;
      }
   }

   private static int readOverlayThemeResId(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
      TypedArray a = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);
      int overlayTheme = a.getResourceId(0, 0);
      a.recycle();
      return overlayTheme;
   }

   static {
      themeAttrs = new int[]{android.R.attr.theme, R.attr.theme};
      overlayAttrs = new int[]{R.attr.materialThemeOverlay};
   }
}
