/*
 * Singleton no-argument function used as EzManager's lazy initializer; invoking it runs
 * EzManager's field scan and returns the resulting EzBean list.
 */
package app.reward.dialog;

import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class Loader extends Lambda implements Function0 {

  public static final Loader INSTANCE = new Loader();

  Loader() {
    super(0);
  }

  @Override
  public Object invoke() {
    return getParams();
  }

  public final List<EzBean> getParams() {
    return EzManager.getParamList(EzManager.INSTANCE);
  }
}
