/*
 * Holds typed references to the child views of an already inflated view tree and exposes them as
 * public final fields. bind is the only entry point: it looks up twenty-four ids in a fixed order
 * and throws at the first one missing. Otherwise it passes all of them to the private constructor.
 * Unlike CashPopupBinding, this class has no inflate method and keeps its root as a plain View, so
 * the caller must supply the inflated tree.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.main.view.DollyConstraintLayout;
import com.calrenor.pig.treasure.money.widget.BorderTextView;
import com.calrenor.pig.treasure.money.widget.round.RoundButton;
import com.pig.step.health.gold.R;
import com.yy.mobile.rollingtextview.RollingTextView;

public final class GoldPigBinding {
  /**
   * The root is typed as a plain View because bind never casts it, so any view class can serve as
   * the root.
   */
  private final View rootView;

  public final DollyConstraintLayout btnCoinFirst;

  public final DollyConstraintLayout btnCoinFour;

  public final TextView btnCoinFourMoney;

  public final TextView btnCoinFourThird;

  public final DollyConstraintLayout btnCoinSecond;

  public final DollyConstraintLayout btnCoinThird;

  public final AppCompatImageView cashButton;

  public final TextView cashMoneyText;

  public final BorderTextView cashTipText;

  public final ConstraintLayout goalContent;

  public final TextView goalText;

  public final AppCompatImageView goldPig;

  public final ConstraintLayout goldPigContent;

  public final AppCompatImageView goldPigSeat;

  public final AppCompatImageView icCoreRedFirst;

  public final AppCompatImageView icCoreRedFour;

  public final AppCompatImageView icCoreRedSecond;

  public final AppCompatImageView icCoreRedThird;

  public final ConstraintLayout levelContent;

  public final RoundButton levelText;

  public final BorderTextView mainPigButton;

  public final ProgressBar progressBar;

  /**
   * Typed as the library's RollingTextView, so the view at this id must be that class or a
   * subclass of it.
   */
  public final RollingTextView totalMoneyText;

  public final TextView yuanText;

  /**
   * Parameters are positional, and several share a type, such as AppCompatImageView and TextView.
   * Reordering the arguments in bind's call would still compile but would wire views to the wrong
   * fields.
   */
  private GoldPigBinding(View rootView, DollyConstraintLayout btnCoinFirst,
      DollyConstraintLayout btnCoinFour, TextView btnCoinFourMoney,
      TextView btnCoinFourThird, DollyConstraintLayout btnCoinSecond,
      DollyConstraintLayout btnCoinThird, AppCompatImageView cashButton,
      TextView cashMoneyText, BorderTextView cashTipText,
      ConstraintLayout goalContent, TextView goalText,
      AppCompatImageView goldPig, ConstraintLayout goldPigContent,
      AppCompatImageView goldPigSeat, AppCompatImageView icCoreRedFirst,
      AppCompatImageView icCoreRedFour, AppCompatImageView icCoreRedSecond,
      AppCompatImageView icCoreRedThird, ConstraintLayout levelContent,
      RoundButton levelText, BorderTextView mainPigButton,
      ProgressBar progressBar, RollingTextView totalMoneyText,
      TextView yuanText) {
    this.rootView = rootView;
    this.btnCoinFirst = btnCoinFirst;
    this.btnCoinFour = btnCoinFour;
    this.btnCoinFourMoney = btnCoinFourMoney;
    this.btnCoinFourThird = btnCoinFourThird;
    this.btnCoinSecond = btnCoinSecond;
    this.btnCoinThird = btnCoinThird;
    this.cashButton = cashButton;
    this.cashMoneyText = cashMoneyText;
    this.cashTipText = cashTipText;
    this.goalContent = goalContent;
    this.goalText = goalText;
    this.goldPig = goldPig;
    this.goldPigContent = goldPigContent;
    this.goldPigSeat = goldPigSeat;
    this.icCoreRedFirst = icCoreRedFirst;
    this.icCoreRedFour = icCoreRedFour;
    this.icCoreRedSecond = icCoreRedSecond;
    this.icCoreRedThird = icCoreRedThird;
    this.levelContent = levelContent;
    this.levelText = levelText;
    this.mainPigButton = mainPigButton;
    this.progressBar = progressBar;
    this.totalMoneyText = totalMoneyText;
    this.yuanText = yuanText;
  }

  /**
   * Performs no inflation and attaches nothing. Calling it again on the same root yields a new
   * binding over the same view objects.
   */
  public static GoldPigBinding bind(View rootView) {
    String missingId;
    // The labeled block lets any lookup jump straight to the throw. Lookups run in alphabetical
    // field order, so when several views are missing, the alphabetically first name is reported.
    missingId: {
      // The message uses these field names, not resource names, so finding the layout id behind a
      // reported name means checking the matching lookup here.
      missingId = "btnCoinFirst";
      // findViewById is generic, so each assignment casts the found view. An id that exists but
      // points to a different view class throws ClassCastException and never reaches the
      // missing-id path. The search covers rootView itself as well as its descendants.
      DollyConstraintLayout btnCoinFirst = rootView.findViewById(R.id.ce);
      if (btnCoinFirst == null) {
        break missingId;
      }

      missingId = "btnCoinFour";
      DollyConstraintLayout btnCoinFour = rootView.findViewById(R.id.cf);
      if (btnCoinFour == null) {
        break missingId;
      }

      missingId = "btnCoinFourMoney";
      TextView btnCoinFourMoney = rootView.findViewById(R.id.cg);
      if (btnCoinFourMoney == null) {
        break missingId;
      }

      missingId = "btnCoinFourThird";
      TextView btnCoinFourThird = rootView.findViewById(R.id.ch);
      if (btnCoinFourThird == null) {
        break missingId;
      }

      missingId = "btnCoinSecond";
      DollyConstraintLayout btnCoinSecond = rootView.findViewById(R.id.ci);
      if (btnCoinSecond == null) {
        break missingId;
      }

      missingId = "btnCoinThird";
      DollyConstraintLayout btnCoinThird = rootView.findViewById(R.id.cj);
      if (btnCoinThird == null) {
        break missingId;
      }

      missingId = "cashButton";
      AppCompatImageView cashButton = rootView.findViewById(R.id.cs);
      if (cashButton == null) {
        break missingId;
      }

      missingId = "cashMoneyText";
      TextView cashMoneyText = rootView.findViewById(R.id.cu);
      if (cashMoneyText == null) {
        break missingId;
      }

      missingId = "cashTipText";
      BorderTextView cashTipText = rootView.findViewById(R.id.cv);
      if (cashTipText == null) {
        break missingId;
      }

      missingId = "goalContent";
      ConstraintLayout goalContent = rootView.findViewById(R.id.g3);
      if (goalContent == null) {
        break missingId;
      }

      missingId = "goalText";
      TextView goalText = rootView.findViewById(R.id.g4);
      if (goalText == null) {
        break missingId;
      }

      missingId = "goldPig";
      AppCompatImageView goldPig = rootView.findViewById(R.id.g5);
      if (goldPig == null) {
        break missingId;
      }

      missingId = "goldPigContent";
      ConstraintLayout goldPigContent = rootView.findViewById(R.id.g6);
      if (goldPigContent == null) {
        break missingId;
      }

      missingId = "goldPigSeat";
      AppCompatImageView goldPigSeat = rootView.findViewById(R.id.g7);
      if (goldPigSeat == null) {
        break missingId;
      }

      missingId = "icCoreRedFirst";
      AppCompatImageView icCoreRedFirst = rootView.findViewById(R.id.gk);
      if (icCoreRedFirst == null) {
        break missingId;
      }

      missingId = "icCoreRedFour";
      AppCompatImageView icCoreRedFour = rootView.findViewById(R.id.gl);
      if (icCoreRedFour == null) {
        break missingId;
      }

      missingId = "icCoreRedSecond";
      AppCompatImageView icCoreRedSecond = rootView.findViewById(R.id.gm);
      if (icCoreRedSecond == null) {
        break missingId;
      }

      missingId = "icCoreRedThird";
      AppCompatImageView icCoreRedThird = rootView.findViewById(R.id.gn);
      if (icCoreRedThird == null) {
        break missingId;
      }

      missingId = "levelContent";
      ConstraintLayout levelContent = rootView.findViewById(R.id.i1);
      if (levelContent == null) {
        break missingId;
      }

      missingId = "levelText";
      RoundButton levelText = rootView.findViewById(R.id.i2);
      if (levelText == null) {
        break missingId;
      }

      missingId = "mainPigButton";
      BorderTextView mainPigButton = rootView.findViewById(R.id.im);
      if (mainPigButton == null) {
        break missingId;
      }

      missingId = "progressBar";
      ProgressBar progressBar = rootView.findViewById(R.id.la);
      if (progressBar == null) {
        break missingId;
      }

      missingId = "totalMoneyText";
      RollingTextView totalMoneyText = rootView.findViewById(R.id.pn);
      if (totalMoneyText == null) {
        break missingId;
      }

      missingId = "yuanText";
      TextView yuanText = rootView.findViewById(R.id.ro);
      if (yuanText == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups returned non-null views.
      return new GoldPigBinding(rootView, btnCoinFirst, btnCoinFour, btnCoinFourMoney,
          btnCoinFourThird, btnCoinSecond, btnCoinThird, cashButton, cashMoneyText, cashTipText,
          goalContent, goalText, goldPig, goldPigContent, goldPigSeat, icCoreRedFirst, icCoreRedFour,
          icCoreRedSecond, icCoreRedThird, levelContent, levelText, mainPigButton, progressBar,
          totalMoneyText, yuanText);
    }
    // The message names the field whose id was absent from the tree. A null rootView fails
    // earlier, at the first findViewById, without this message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
