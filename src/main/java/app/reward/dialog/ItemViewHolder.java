/*
 * RecyclerView row that shows one EzBean: its label, its override value or a fallback, and a
 * divider. Companion.create inflates the row layout and builds the holder. The three child views
 * are found lazily on first use and then cached. bind stores the bean, and the row's click
 * listener later passes that bean, together with itemView, to onClickAction. Before bind, or after
 * bind(null), clicks do nothing.
 */
package app.reward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

  private final View itemView;

  /**
   * May be null, because create passes it on unchecked; a null action makes clicks a no-op.
   */
  private final Function2<View, EzBean, Unit> onClickAction;

  /**
   * Current bean, replaced by each bind and read by the click listener.
   */
  private EzBean ezBean;

  /**
   * findViewById runs once per holder on first access, and the view is then reused across binds.
   */
  private final Lazy tvName$delegate;

  private final Lazy tvLocalValue$delegate;

  private final Lazy divider$delegate;

  public static final Companion Companion;

  private ItemViewHolder(View itemView, Function2<? super View, ? super EzBean, Unit> onClickAction) {
    super(itemView);
    this.itemView = itemView;
    this.onClickAction = (Function2<View, EzBean, Unit>) onClickAction;
    final class TvNameLookup extends Lambda implements Function0 {
      TvNameLookup() {
        super(0);
      }

      @Override
      public Object invoke() {
        return findTvName();
      }

      public final TextView findTvName() {
        return (TextView) ItemViewHolder.getItemView(ItemViewHolder.this)
            .findViewById(com.fenririx.android.ez.R.id.tv_ez_name);
      }
    }
    this.tvName$delegate = LazyKt.lazy((Function0) new TvNameLookup());
    final class TvLocalValueLookup extends Lambda implements Function0 {
      TvLocalValueLookup() {
        super(0);
      }

      @Override
      public Object invoke() {
        return findTvLocalValue();
      }

      public final TextView findTvLocalValue() {
        return (TextView) ItemViewHolder.getItemView(ItemViewHolder.this)
            .findViewById(com.fenririx.android.ez.R.id.tv_ez_local_value);
      }
    }
    this.tvLocalValue$delegate = LazyKt.lazy((Function0) new TvLocalValueLookup());
    final class DividerLookup extends Lambda implements Function0 {
      DividerLookup() {
        super(0);
      }

      @Override
      public Object invoke() {
        return findDivider();
      }

      public final View findDivider() {
        return ItemViewHolder.getItemView(ItemViewHolder.this).findViewById(com.fenririx.android.ez.R.id.divider);
      }
    }
    this.divider$delegate = LazyKt.lazy((Function0) new DividerLookup());
    // Registered once here; it reads the bean at click time, so rebinding a recycled holder needs
    // no new listener.
    this.itemView.setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View view) {
        EzBean ezBean = ItemViewHolder.getEzBean(ItemViewHolder.this);
        if (ezBean == null) {
          return;
        }
        Function2 action = (Function2) ItemViewHolder.getOnClickAction(ItemViewHolder.this);
        if (action == null) {
          return;
        }
        action.invoke(ItemViewHolder.getItemView(ItemViewHolder.this), ezBean);
      }
    });
  }

  public ItemViewHolder(View itemView, Function2 onClickAction, DefaultConstructorMarker marker) {
    this(itemView, onClickAction);
  }

  private final View getDivider() {
    Lazy lazy = this.divider$delegate;
    return (View) lazy.getValue();
  }

  private final TextView getTvName() {
    Lazy lazy = this.tvName$delegate;
    return (TextView) lazy.getValue();
  }

  public static final View getItemView(ItemViewHolder $this) {
    return $this.itemView;
  }

  public static final Function2 getOnClickAction(ItemViewHolder $this) {
    return $this.onClickAction;
  }

  public static final EzBean getEzBean(ItemViewHolder $this) {
    return $this.ezBean;
  }

  private final TextView getTvLocalValue() {
    Lazy lazy = this.tvLocalValue$delegate;
    return (TextView) lazy.getValue();
  }

  public final void bind(EzBean ezBean, boolean showDivider) {
    this.ezBean = ezBean;
    // With a null bean the field is cleared, but the old texts stay on screen.
    if (ezBean != null) {
      TextView tvEzName = this.getTvName();
      Intrinsics.checkNotNullExpressionValue(tvEzName, "tvEzName");
      tvEzName.setText(ezBean.getEzName());

      String defaultValue;
      // A boolean parameter falls back to "false" unless "true" is stored, because the mask-2 call
      // forces the default to false. Any other parameter falls back to its first listed value, or
      // to null when the list is empty.
      if (ezBean.isBoolean()) {
        // The override key used here is the bean's fvalue, not its field name.
        defaultValue = String.valueOf(EzManager.getLocalBooleanOrDefault(EzManager.INSTANCE, ezBean.getFvalue(), false, 2, (Object) null));
      } else {
        defaultValue = EzManager.INSTANCE.getLocalOrDefault(ezBean.getFvalue(), CollectionsKt.firstOrNull(ezBean.getEzParams()));
      }

      // Read separately so that the suffix reflects whether anything is stored.
      String localValue = EzManager.INSTANCE.getLocal(ezBean.getFvalue());
      CharSequence localText = (CharSequence) localValue;

      String tvValue;
      // Null or empty text counts as unset. For example, a boolean bean with nothing stored shows
      // "false" with the first suffix, and a stored "7" shows "7" with the second. For a
      // non-boolean bean with an empty string stored, the fallback is that empty string.
      if (localText == null || localText.length() == 0) {
        tvValue = defaultValue + " (未设置)";
      } else {
        tvValue = localValue + " (已设置)";
      }

      TextView tvEzLocalValue = this.getTvLocalValue();
      Intrinsics.checkNotNullExpressionValue(tvEzLocalValue, "tvEzLocalValue");
      String value = "参数:" + tvValue;
      Intrinsics.checkNotNullExpressionValue(value, "StringBuilder().apply(builderAction).toString()");
      tvEzLocalValue.setText(value);

      View divider = this.getDivider();
      Intrinsics.checkNotNullExpressionValue(divider, "divider");
      // GONE removes the divider's space as well, so a row can drop it without leaving a gap.
      divider.setVisibility(showDivider ? View.VISIBLE : View.GONE);
    }
  }

  static {
    Companion = new Companion(null);
  }

  public static final class Companion {
    private Companion() {
    }

    public final ItemViewHolder create(ViewGroup parent,
        Function2<? super View, ? super EzBean, Unit> onClickAction) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // Inflated with attachToRoot false so RecyclerView attaches the view itself, while parent
      // still supplies the layout params.
      View view = LayoutInflater.from(parent.getContext())
          .inflate(com.fenririx.android.ez.R.layout.view_item_test_ez, parent, false);
      Intrinsics.checkNotNullExpressionValue(view, "view");
      return new ItemViewHolder(view, onClickAction, null);
    }

    public Companion(DefaultConstructorMarker marker) {
      this();
    }
  }
}
