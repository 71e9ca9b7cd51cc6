/*
 * Bottom tab bar inflated from layout_main_tab_bar, with four tabs, each made of a container, an
 * icon and a label. The task and red-pocket-group tabs are hidden and their clicks are ignored, so
 * only two selection indexes have views: 0 for tab_main and 1 for tab_me. A click or
 * setCurrentItem goes through selectTab, which stores the index, marks the matching icon and label
 * as selected and notifies the OnSelectedListener, with fromClick telling user taps from calls in
 * code.
 */
package com.calrenor.pig.treasure.money.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrenor.pig.treasure.money.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class MainTabBar extends LinearLayout implements View.OnClickListener {
   public static final MainTabBar.Companion companion = new MainTabBar.Companion((DefaultConstructorMarker)null);
   private final ImageView iconMain;
   private final ImageView iconMe;
   private final ImageView iconRedPocketGroup;
   private final ImageView iconTask;
   /**
    * Stores any index passed in, with no range check; setCurrentItem(3) stores 3, clears every tab
    * and still reports 3 to the listener.
    */
   private int selectedIndex;
   private final TextView textMain;
   private final TextView textMe;
   private final TextView textRedPocketGroup;
   private final TextView textTask;
   private final View tabMain;
   private final View tabMe;
   private final View tabRedPocketGroup;
   private final View tabTask;
   private MainTabBar.OnSelectedListener onSelectedListener;

   /**
    * initView must run first: it inflates the child views that every findViewById below relies on.
    */
   public MainTabBar(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      Intrinsics.checkNotNullParameter(context, "context");
      this.initView(context);
      View view = this.findViewById(R.id.tab_main);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tab_main)");
      this.tabMain = view;
      view = this.findViewById(R.id.tab_task);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tab_task)");
      this.tabTask = view;
      view = this.findViewById(R.id.tab_red_pocket_group);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tab_red_pocket_group)");
      this.tabRedPocketGroup = view;
      view = this.findViewById(R.id.tab_me);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tab_me)");
      this.tabMe = view;
      view = this.findViewById(R.id.iv_tab_main);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_tab_main)");
      this.iconMain = (ImageView)view;
      view = this.findViewById(R.id.iv_tab_task);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_tab_task)");
      this.iconTask = (ImageView)view;
      view = this.findViewById(R.id.iv_tab_red_pocket_group);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_tab_red_pocket_group)");
      this.iconRedPocketGroup = (ImageView)view;
      view = this.findViewById(R.id.iv_tab_me);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.iv_tab_me)");
      this.iconMe = (ImageView)view;
      view = this.findViewById(R.id.tv_tab_main);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_tab_main)");
      this.textMain = (TextView)view;
      view = this.findViewById(R.id.tv_tab_task);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_tab_task)");
      this.textTask = (TextView)view;
      view = this.findViewById(R.id.tv_tab_red_pocket_group);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_tab_red_pocket_group)");
      this.textRedPocketGroup = (TextView)view;
      view = this.findViewById(R.id.tv_tab_me);
      Intrinsics.checkNotNullExpressionValue(view, "findViewById(R.id.tv_tab_me)");
      this.textMe = (TextView)view;
      View.OnClickListener clickListener = this;
      this.tabMain.setOnClickListener(clickListener);
      this.tabTask.setOnClickListener(clickListener);
      this.tabRedPocketGroup.setOnClickListener(clickListener);
      this.tabMe.setOnClickListener(clickListener);
      this.tabTask.setVisibility(View.GONE);
      this.tabRedPocketGroup.setVisibility(View.GONE);
   }

   /**
    * Bit 2 of mask replaces attrs with null and bit 4 replaces defStyleAttr with 0; the
    * one-argument constructor passes 6 (both) and the two-argument one passes 4.
    */
   public MainTabBar(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
      this(context, (mask & 2) != 0 ? (AttributeSet)null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
   }

   public MainTabBar(Context context) {
      this(context, (AttributeSet)null, 0, 6, (DefaultConstructorMarker)null);
   }

   public MainTabBar(Context context, AttributeSet attrs) {
      this(context, attrs, 0, 4, (DefaultConstructorMarker)null);
   }

   private final void clearSelection() {
      this.iconMain.setSelected(false);
      this.textMain.setSelected(false);
      this.iconTask.setSelected(false);
      this.textTask.setSelected(false);
      this.iconRedPocketGroup.setSelected(false);
      this.textRedPocketGroup.setSelected(false);
      this.iconMe.setSelected(false);
      this.textMe.setSelected(false);
   }

   private final void initView(Context context) {
      View.inflate(context, R.layout.layout_main_tab_bar, (ViewGroup)this);
      this.setClipChildren(false);
      this.setClipToPadding(false);
      this.setOrientation(0);
   }

   /**
    * The listener is called even when index equals the current selection.
    */
   private final void selectTab(int index, boolean fromClick) {
      this.selectedIndex = index;
      this.setTabSelection(index);
      MainTabBar.OnSelectedListener listener = this.onSelectedListener;
      if (listener != null) {
         listener.onTabSelected(this.selectedIndex, fromClick);
      }

   }

   /**
    * Clears every tab first, so an index other than 0 or 1 leaves nothing selected.
    */
   private final void setTabSelection(int index) {
      this.clearSelection();
      if (index != 0) {
         if (index != 1) {
            return;
         }

         this.iconMe.setSelected(true);
         this.textMe.setSelected(true);
      } else {
         this.iconMain.setSelected(true);
         this.textMain.setSelected(true);
      }

   }

   public final MainTabBar.OnSelectedListener getOnSelectedListener() {
      return this.onSelectedListener;
   }

   /**
    * Clicks on tab_main select 0 and clicks on tab_me select 1, both flagged as from a click; the
    * two hidden tabs and unknown ids do nothing.
    */
   public void onClick(View view) {
      Integer id;
      if (view != null) {
         id = view.getId();
      } else {
         id = null;
      }

      if (id == null || id != R.id.tab_main) {
         if (id != null && id == R.id.tab_task) {
            return;
         }

         if (id != null && id == R.id.tab_red_pocket_group) {
            return;
         }

         if (id != null && id == R.id.tab_me) {
            this.selectTab(1, true);
         }
      } else {
         this.selectTab(0, true);
      }

   }

   /**
    * Selects in code: the listener still fires, with fromClick false.
    */
   public final void setCurrentItem(int index) {
      this.selectTab(index, false);
   }

   public final void setOnSelectedListener(MainTabBar.OnSelectedListener listener) {
      this.onSelectedListener = listener;
   }

   public final void setRedDot(int index, int count) {
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   /**
    * Receives the stored index and whether it came from a tap.
    */
   public interface OnSelectedListener {
      void onTabSelected(int index, boolean fromClick);
   }
}
