/*
 * Drives a pair of hour and minute text-input chips, plus an AM/PM toggle in 12-hour format, over
 * one shared TimeModel. Typed text passes the model's input filters, then the text watchers write
 * it into the model. A click on a chip turns its tag into a selection for onSelectionChanged.
 * refresh and update write the model back into the fields with the watchers detached. The
 * constructor wires every view before its final refresh, because refresh needs the edit texts and
 * the chip controller.
 */
package app.reward.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.timepicker.ChipTextInputComboView;
import com.google.android.material.timepicker.TimePickerView;

import java.lang.reflect.Field;
import java.util.Locale;
import androidx.appcompat.content.res.AppCompatResources;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.TextWatcherAdapter;

class TimePickerPresenter implements TimePickerView.OnSelectionChange, TimePickerDisplay {
   private final LinearLayout container;
   private final TimeModel model;
   private final ChipTextInputComboView minuteInput;
   private final ChipTextInputComboView hourInput;
   private final EditText minuteEditText;
   private final EditText hourEditText;
   /**
    * Empty minute text stores 0, text that fails to parse leaves the model's minute as it was, and
    * any other value goes through setMinute, which wraps at 60.
    */
   private final TextWatcher minuteTextWatcher = new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
         try {
            if (TextUtils.isEmpty(s)) {
               TimePickerPresenter.this.model.setMinute(0);
               return;
            }

            int inputMinute = Integer.parseInt(s.toString());
            TimePickerPresenter.this.model.setMinute(inputMinute);
         } catch (NumberFormatException ignored) {
         }

      }
   };
   private final TextWatcher hourTextWatcher = new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable s) {
         try {
            // Empty hour text calls setHour(0), which stores 12 in 12-hour mode with period 1;
            // text that fails to parse is ignored.
            if (TextUtils.isEmpty(s)) {
               TimePickerPresenter.this.model.setHour(0);
               return;
            }

            int inputHour = Integer.parseInt(s.toString());
            TimePickerPresenter.this.model.setHour(inputHour);
         } catch (NumberFormatException ignored) {
         }

      }
   };
   private final TimeInputController chipController;
   /**
    * Stays null in 24-hour format; updatePeriodToggle checks for that.
    */
   private MaterialButtonToggleGroup clockPeriodToggle;

   public TimePickerPresenter(LinearLayout container, TimeModel model) {
      this.container = container;
      this.model = model;
      Resources res = container.getResources();
      this.minuteInput = (ChipTextInputComboView)container.findViewById(R.id.material_minute_text_input);
      this.hourInput = (ChipTextInputComboView)container.findViewById(R.id.material_hour_text_input);
      TextView minuteLabel = (TextView)this.minuteInput.findViewById(R.id.material_label);
      TextView hourLabel = (TextView)this.hourInput.findViewById(R.id.material_label);
      minuteLabel.setText(res.getString(R.string.material_timepicker_minute));
      hourLabel.setText(res.getString(R.string.material_timepicker_hour));
      // Selection tags: 12 marks minutes and 10 marks hours, the same codes used by
      // TimeModel.selection and onSelectionChanged.
      this.minuteInput.setTag(R.id.selection_type, 12);
      this.hourInput.setTag(R.id.selection_type, 10);
      if (model.format == 0) {
         this.setupPeriodToggle();
      }

      View.OnClickListener clickListener = new View.OnClickListener() {
         @Override
         public void onClick(View v) {
            // Both inputs are tagged above, so unboxing the tag into onSelectionChanged's int
            // parameter always finds a value.
            Integer tag = (Integer)v.getTag(R.id.selection_type);
            TimePickerPresenter.this.onSelectionChanged(tag);
         }
      };
      this.hourInput.setOnClickListener(clickListener);
      this.minuteInput.setOnClickListener(clickListener);
      // The filters reject an edit that would exceed the model's hour or minute limit before the
      // text changes, so the watchers never see it.
      this.hourInput.addInputFilter(model.getHourFilter());
      this.minuteInput.addInputFilter(model.getMinuteFilter());
      this.hourEditText = this.hourInput.getTextInput().getEditText();
      this.minuteEditText = this.minuteInput.getTextInput().getEditText();
      if (Build.VERSION.SDK_INT < 21) {
         int fixedColor = MaterialColors.getColor(container, R.attr.colorPrimary);
         tintCursor(this.hourEditText, fixedColor);
         tintCursor(this.minuteEditText, fixedColor);
      }

      // Must exist before the refresh call below, which binds it.
      this.chipController = new TimeInputController(this.hourInput, this.minuteInput, model);
      this.hourInput.setChipDelegate(new SelectionAccessibilityDelegate(container.getContext(), R.string.material_hour_selection));
      this.minuteInput.setChipDelegate(new SelectionAccessibilityDelegate(container.getContext(), R.string.material_minute_selection));
      this.refresh();
   }

   private void setupPeriodToggle() {
      this.clockPeriodToggle = (MaterialButtonToggleGroup)this.container.findViewById(R.id.material_clock_period_toggle);
      this.clockPeriodToggle.addOnButtonCheckedListener(new MaterialButtonToggleGroup.OnButtonCheckedListener() {
         @Override
         public void onButtonChecked(MaterialButtonToggleGroup group, int checkedId, boolean isChecked) {
            // Any id other than the PM button maps to period 0.
            int period = checkedId == R.id.material_clock_period_pm_button ? 1 : 0;
            TimePickerPresenter.this.model.setPeriod(period);
         }
      });
      this.clockPeriodToggle.setVisibility(View.VISIBLE);
      // Syncs the toggle with the model's current period right away.
      this.updatePeriodToggle();
   }

   // Tints the cursor drawable through reflection on older platform versions
   private static void tintCursor(EditText input, int fixedColor) {
      try {
         Context c = input.getContext();
         Field fCursorDrawableRes = TextView.class.getDeclaredField("mCursorDrawableRes");
         fCursorDrawableRes.setAccessible(true);
         int cId = fCursorDrawableRes.getInt(input);
         Field fEditor = TextView.class.getDeclaredField("mEditor");
         fEditor.setAccessible(true);
         Object editor = fEditor.get(input);
         Field fCursorDrawable = editor.getClass().getDeclaredField("mCursorDrawable");
         fCursorDrawable.setAccessible(true);
         Drawable cursor = AppCompatResources.getDrawable(c, cId);
         cursor.setColorFilter(fixedColor, PorterDuff.Mode.SRC_IN);
         // Both cursor slots get the same tinted drawable; if any step throws, the exception is
         // swallowed and the cursor keeps its look.
         fCursorDrawable.set(editor, new Drawable[]{cursor, cursor});
      } catch (Throwable ignored) {
      }

   }

   private void updateTextFields(TimeModel model) {
      // The watchers are detached while the fields are rewritten, so the formatted text is not
      // parsed back into the model, and are then reattached.
      this.removeListeners();
      Locale defaultLocale = this.container.getResources().getConfiguration().locale;
      String minuteText = String.format(defaultLocale, "%02d", model.minute);
      // getHour gives the display hour, so in 12-hour mode a stored hour of 15 shows as "03".
      String hourText = String.format(defaultLocale, "%02d", model.getHour());
      this.minuteInput.setText(minuteText);
      this.hourInput.setText(hourText);
      this.addListeners();
      this.updatePeriodToggle();
   }

   private void removeListeners() {
      this.hourEditText.removeTextChangedListener(this.hourTextWatcher);
      this.minuteEditText.removeTextChangedListener(this.minuteTextWatcher);
   }

   private void addListeners() {
      this.hourEditText.addTextChangedListener(this.hourTextWatcher);
      this.minuteEditText.addTextChangedListener(this.minuteTextWatcher);
   }

   private void updatePeriodToggle() {
      if (this.clockPeriodToggle != null) {
         this.clockPeriodToggle.check(this.model.period == 0 ? R.id.material_clock_period_am_button : R.id.material_clock_period_pm_button);
      }

   }

   /**
    * Unchecks both chips but leaves model.selection as it is.
    */
   public void clearSelection() {
      this.minuteInput.setChecked(false);
      this.hourInput.setChecked(false);
   }

   public void refresh() {
      // Attaches the watchers, then rewrites the fields (which detaches and reattaches them), then
      // binds the chip controller.
      this.addListeners();
      this.updateTextFields(this.model);
      this.chipController.bind();
   }

   @Override
   public void onSelectionChanged(int selection) {
      // 12 checks the minute chip and 10 the hour chip; any other value unchecks both.
      this.model.selection = selection;
      this.minuteInput.setChecked(selection == 12);
      this.hourInput.setChecked(selection == 10);
      this.updatePeriodToggle();
   }

   @Override
   public void show() {
      this.container.setVisibility(View.VISIBLE);
   }

   @Override
   public void update() {
      this.updateTextFields(this.model);
   }

   /**
    * Re-applies the stored selection to the chips without changing it.
    */
   public void updateSelectionState() {
      this.minuteInput.setChecked(this.model.selection == 12);
      this.hourInput.setChecked(this.model.selection == 10);
   }

   @Override
   public void hide() {
      // If a child of the container has focus, the soft keyboard is dismissed for that child's
      // window before the container is hidden.
      View focus = this.container.getFocusedChild();
      if (focus != null) {
         InputMethodManager inputMethodManager = ServiceLocator.getSystemService(this.container.getContext(), InputMethodManager.class);
         if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(focus.getWindowToken(), 0);
         }
      }

      this.container.setVisibility(View.GONE);
   }
}
