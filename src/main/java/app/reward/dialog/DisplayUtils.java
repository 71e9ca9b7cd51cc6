/*
 * Converts dp values to pixels and reads the screen width in pixels. The Activity and Dialog
 * overloads only take a Context from their argument and forward to the Context versions, which do
 * the work.
 */
package app.reward.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

// 获取屏幕宽度，dp 转换 px
public final class DisplayUtils {
   // 根据dp 转换px
   public static final int dpToPx(Activity activity, float dp) {
      Context context = (Context) activity;
      return dpToPx(context, dp);
   }

   // 获取屏幕宽度
   public static final int getScreenWidth(Dialog dialog) {
      Context context = dialog.getContext();
      return getScreenWidth(context);
   }

   // 根据dp 转化px
   public static final int dpToPx(Dialog dialog, float dp) {
      Context context = dialog.getContext();
      return dpToPx(context, dp);
   }

   // 获取屏幕宽度，取不到 WindowManager 时使用资源中的宽度
   public static final int getScreenWidth(Context context) {
      // The application context is used for the system service lookup, while the fallback below
      // reads the resources of the context that was passed in.
      Context appContext = context.getApplicationContext();
      WindowManager wm = ContextCompat.getSystemService(appContext, WindowManager.class);
      int width;
      if (wm != null) {
         Display display = wm.getDefaultDisplay();
         DisplayMetrics displayMetrics = new DisplayMetrics();
         // getRealMetrics reports the full display size, including areas such as system bars that
         // the app window may not cover.
         display.getRealMetrics(displayMetrics);
         width = displayMetrics.widthPixels;
      } else {
         Resources resources = context.getResources();
         width = resources.getDisplayMetrics().widthPixels;
      }

      return width;
   }

   // 根据dp 转化px
   public static final int dpToPx(Context context, float dp) {
      Resources resources = context.getResources();
      DisplayMetrics displayMetrics = resources.getDisplayMetrics();
      // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For example,
      // 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
      return (int) (dp * displayMetrics.density + 0.5f);
   }
}
