/*
 * Collects named event payloads into one shared, insertion-ordered static map, but only while
 * enabled is true. When it is disabled, both putEvent overloads ignore the call. Callers reach the
 * object through INSTANCE, which the static block sets up together with the collections. A later
 * put with the same key replaces the earlier entry.
 */
package app.reward.dialog;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.Pair;
import kotlin.collections.MapsKt;

// 事件收集
public final class EventTracker {
   public static final EventTracker INSTANCE;
   private static final int version = 1;
   private static List<Class<? extends Activity>> activityClasses;
   private static Map<String, Object> events;
   private static boolean debug;
   private static boolean enabled;

   public final void putEvent(String key, Map<?, ?> data) {
      if (enabled) {
         events.put(key, data);
      }

   }

   // 只保留值不为 null 的键值对
   public final void putEvent(String path, Pair<String, ? extends Object>... pairs) {
      if (enabled) {
         Map<String, Object> eventMap = events;
         // When a key repeats, toMap keeps the last pair, and null filtering runs only after that.
         // So ("a", 1) followed by ("a", null) leaves no "a" entry.
         Map pairMap = MapsKt.toMap(pairs);
         Map filtered = new LinkedHashMap();
         Iterator iterator = pairMap.entrySet().iterator();

         while (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            if (entry.getValue() != null) {
               filtered.put(entry.getKey(), entry.getValue());
            }
         }

         // The stored value is a copy of the filtered map. A call whose values are all null still
         // records the path, with an empty map.
         eventMap.put(path, MapsKt.toMap(filtered));
      }

   }

   public final void setEnabled(boolean enabled) {
      EventTracker.enabled = enabled;
   }

   public final boolean isEnabled() {
      return enabled;
   }

   public final void setDebug(boolean value) {
      debug = value;
   }

   private EventTracker() {
   }

   static {
      INSTANCE = new EventTracker();
      activityClasses = new ArrayList();
      events = new LinkedHashMap();
   }
}
