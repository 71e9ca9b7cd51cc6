/*
 * Collects tunable parameters from the fields of a registered data-source object and stores
 * per-parameter overrides. setDataSource must run before the first getParams. getParams reads
 * paramsLazy, whose initializer (Loader) scans the source's annotated fields by reflection into
 * EzBean values; that list is then cached, so a later change of source is not seen. Overrides live
 * in the "ez_test" KeyValueStore under keys made of "ez_local_" plus the parameter name. The
 * getLocal family reads them and setLocal writes them.
 */
package app.reward.dialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class EzManager {

  private static final KeyValueStore storage = KeyValueStore.Companion.getStore("ez_test");

  private static final Lazy paramsLazy;

  /**
   * Object whose declared fields are scanned; it is read only when the parameter list is first
   * built.
   */
  private static Object dataSource;

  private static boolean debugEnabled;

  public static final EzManager INSTANCE;

  public final void setDebugEnabled(boolean enabled) {
    debugEnabled = enabled;
  }

  public static final List getParamList(EzManager manager) {
    return manager.scanAnnotatedFields();
  }

  private final List<EzBean> scanAnnotatedFields() {
    Object source = dataSource;
    // Throws IllegalStateException when no source was set.
    if (source == null) {
      throw new IllegalStateException("Required value was null.");
    }
    ArrayList<EzBean> result = new ArrayList<>();
    // Only fields declared on the source's own class are seen, not inherited ones;
    // getDeclaredFields has no fixed order, so the list order may vary.
    for (Field field : source.getClass().getDeclaredFields()) {
      try {
        Intrinsics.checkNotNullExpressionValue(field, "field");
        // Made accessible first so that private fields can be read by field.get.
        field.setAccessible(true);
        if (field.isAnnotationPresent(EzParam.class)) {
          EzParam annotationData = field.getAnnotation(EzParam.class);
          String name = field.getName();
          // The current value is kept as its toString text; for example, an int field holding 5
          // becomes "5".
          String fValue = field.get(source).toString();
          String ezName = annotationData.ezName();
          List ezParams = ArraysKt.asList(annotationData.ezParams());
          String triggerDiversion = annotationData.triggerDiversion();
          Intrinsics.checkNotNullExpressionValue(name, "name");
          result.add(new EzBean(ezName, ezParams, name, fValue, triggerDiversion));
        }
      } catch (IllegalAccessException e) {
        // An unreadable field is logged and skipped, and the scan goes on with the next field.
        e.printStackTrace();
      }
    }
    return (List) result;
  }

  public final void setDataSource(Object source) {
    dataSource = source;
  }

  public final void collectTriggerDiversions() {
    Iterable<EzBean> params = (Iterable) this.getParams();
    Collection withTrigger = (Collection) new ArrayList<>();
    for (EzBean bean : params) {
      // Keeps the beans with a non-empty trigger string, then maps them to those strings in the
      // same order.
      if (((CharSequence) bean.getTriggerDiversion()).length() > 0) {
        withTrigger.add(bean);
      }
    }

    Iterable<EzBean> triggerBeans = (Iterable) (List) withTrigger;
    // The list is sized up front from the filtered list, or 10 when its size is unknown.
    Collection triggers = (Collection) new ArrayList<>(CollectionsKt.collectionSizeOrDefault(triggerBeans, 10));
    for (EzBean bean : triggerBeans) {
      triggers.add(bean.getTriggerDiversion());
    }

    List triggerList = (List) triggers;
  }

  public final List<EzBean> getParams() {
    Lazy lazy = paramsLazy;
    return (List<EzBean>) lazy.getValue();
  }

  public final String getLocal(String paramName) {
    Intrinsics.checkNotNullParameter(paramName, "paramName");
    // A null default makes a missing key come back as null, which callers use to tell unset from
    // set.
    return storage.getString("ez_local_" + paramName, (String) null);
  }

  public final String getLocalOrDefault(String paramName, String defaultValue) {
    Intrinsics.checkNotNullParameter(paramName, "paramName");
    String local = this.getLocal(paramName);
    // Gives the stored string, or defaultValue when none is stored.
    return local != null ? local : defaultValue;
  }

  public final boolean getLocalBoolean(String paramName, boolean defaultValue) {
    Intrinsics.checkNotNullParameter(paramName, "paramName");
    String local = this.getLocal(paramName);
    // Only the exact string "true" gives true and any other stored text false; none gives
    // defaultValue.
    return local != null ? Intrinsics.areEqual("true", (Object) local) : defaultValue;
  }

  public final void setLocal(String paramName, String value) {
    Intrinsics.checkNotNullParameter(paramName, "paramName");
    Intrinsics.checkNotNullParameter(value, "value");
    // For example, paramName "speed" is stored under "ez_local_speed".
    storage.putString("ez_local_" + paramName, value);
  }

  public final void clear() {
    // Clears the storage object as a whole instead of removing keys one by one.
    storage.clear();
  }

  static {
    EzManager instance = new EzManager();
    INSTANCE = instance;
    // The list is built on the first getParams call, so an IllegalStateException from a missing
    // source surfaces there.
    paramsLazy = LazyKt.lazy((Function0) Loader.INSTANCE);
  }

  public static boolean getLocalBooleanOrDefault(
      EzManager manager, String paramName, boolean defaultValue, int mask, Object marker) {
    // When bit 2 of mask is set, the passed defaultValue is replaced by false; marker is not used.
    if ((mask & 2) != 0) {
      defaultValue = false;
    }

    return manager.getLocalBoolean(paramName, defaultValue);
  }

  private EzManager() {
  }
}
