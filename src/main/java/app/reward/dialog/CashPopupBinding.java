/*
 * Holds typed references to the five child views of layout R.layout.az and exposes them as public
 * fields, with the ConstraintLayout root available through getRoot. Both inflate overloads end in
 * bind, which is the only path that creates an instance.
 */
package app.reward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.widget.round.RoundButton;
import com.pig.step.health.gold.R;

public final class CashPopupBinding {
  private final ConstraintLayout rootView;

  public final AppCompatImageView cashIcon;

  public final AppCompatImageView mainPigImg;

  public final TextView subtitleText;

  public final RoundButton sureBtn;

  public final TextView titleText;

  private CashPopupBinding(ConstraintLayout rootView,
      AppCompatImageView cashIcon, AppCompatImageView mainPigImg,
      TextView subtitleText, RoundButton sureBtn, TextView titleText) {
    this.rootView = rootView;
    this.cashIcon = cashIcon;
    this.mainPigImg = mainPigImg;
    this.subtitleText = subtitleText;
    this.sureBtn = sureBtn;
    this.titleText = titleText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CashPopupBinding inflate(LayoutInflater inflater) {
    // With a null parent, the root's layout attributes are not resolved against any container.
    return inflate(inflater, null, false);
  }

  public static CashPopupBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. The root is added by hand afterwards, so bind always receives
    // the layout's own root, and attachToParent=true requires a non-null parent.
    View root = inflater.inflate(R.layout.az, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static CashPopupBinding bind(View rootView) {
    String missingId;
    // Each lookup first records its field name. When findViewById returns null, the break leaves
    // the block still holding the name of the first missing view, which the exception below
    // reports.
    missingId: {
      missingId = "cashIcon";
      AppCompatImageView cashIcon = rootView.findViewById(R.id.ct);
      if (cashIcon == null) {
        break missingId;
      }

      missingId = "mainPigImg";
      AppCompatImageView mainPigImg = rootView.findViewById(R.id.in);
      if (mainPigImg == null) {
        break missingId;
      }

      missingId = "subtitleText";
      TextView subtitleText = rootView.findViewById(R.id.nx);
      if (subtitleText == null) {
        break missingId;
      }

      missingId = "sureBtn";
      RoundButton sureBtn = rootView.findViewById(R.id.ny);
      if (sureBtn == null) {
        break missingId;
      }

      missingId = "titleText";
      TextView titleText = rootView.findViewById(R.id.pe);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast without a check, so a layout whose root is not a ConstraintLayout throws
      // ClassCastException here.
      return new CashPopupBinding((ConstraintLayout) rootView, cashIcon, mainPigImg, subtitleText,
          sureBtn, titleText);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
