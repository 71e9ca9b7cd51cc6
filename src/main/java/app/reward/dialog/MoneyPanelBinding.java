/*
 * Finds and holds the views of a panel made of six groups (drink, eat, lucky, red rain, sleep and
 * walk), each with a center image, a pig image, a money text and a title text, plus one standalone
 * LinearLayout. Instances come only from the static bind, since the constructor is private: bind
 * looks up 42 child views under the given root in a fixed order and throws on the first one it
 * cannot find. Callers then read the public final fields directly, and none of them can be
 * reassigned after bind returns.
 */
package app.reward.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.widget.round.RoundButton;
import com.calrenor.pig.treasure.money.widget.round.RoundConstraintLayout;
import com.pig.step.health.gold.R;

public final class MoneyPanelBinding {
    /**
     * The same view object passed to bind, held as a RoundConstraintLayout; bind casts it only
     * after every child lookup has passed.
     */
    @NonNull
    private final RoundConstraintLayout rootView;

    /**
     * Drink group, the first one bind searches: a go button, center and pig images, subtitle,
     * money and title texts, and its container drinkMoneyView, a plain ConstraintLayout.
     */
    @NonNull
    public final RoundButton drinkGoBtn;

    @NonNull
    public final AppCompatImageView drinkMoneyCenterImg;

    @NonNull
    public final AppCompatImageView drinkMoneyPig;

    @NonNull
    public final TextView drinkMoneySubtitleText;

    @NonNull
    public final TextView drinkMoneyText;

    @NonNull
    public final TextView drinkMoneyTitleText;

    @NonNull
    public final ConstraintLayout drinkMoneyView;

    /**
     * Eat group: the only group with neither a subtitle text nor a go button, and one of three
     * with a separate top layout, eatMoneyTop.
     */
    @NonNull
    public final AppCompatImageView eatMoneyCenterImg;

    @NonNull
    public final AppCompatImageView eatMoneyPig;

    @NonNull
    public final TextView eatMoneyText;

    @NonNull
    public final TextView eatMoneyTitleText;

    @NonNull
    public final ConstraintLayout eatMoneyTop;

    /**
     * eatMoneyView, luckyMoneyView and walkMoneyView are RoundConstraintLayout, like the root,
     * while drinkMoneyView, redRainView and sleepMoneyView are plain ConstraintLayout; a change to
     * either type in the layout must be matched here and in bind.
     */
    @NonNull
    public final RoundConstraintLayout eatMoneyView;

    /**
     * Belongs to no group; bind looks it up between the eat and lucky groups, so a layout without
     * it fails only after all eat views are found.
     */
    @NonNull
    public final LinearLayout firstCardLinear;

    /**
     * Lucky group: has a subtitle and a top layout but no go button; its pig image is the only
     * view in this class whose id comes from another package's R class.
     */
    @NonNull
    public final AppCompatImageView luckyMoneyCenterImg;

    @NonNull
    public final AppCompatImageView luckyMoneyPig;

    @NonNull
    public final TextView luckyMoneySubtitleText;

    @NonNull
    public final TextView luckyMoneyText;

    @NonNull
    public final TextView luckyMoneyTitleText;

    @NonNull
    public final ConstraintLayout luckyMoneyTop;

    @NonNull
    public final RoundConstraintLayout luckyMoneyView;

    /**
     * Red rain group: has a go button like drink and sleep, and no top layout; its pig, money text
     * and container are named redRainMoneyPig, redRainMoneyText and redRainView rather than
     * following the other groups' pattern.
     */
    @NonNull
    public final AppCompatImageView redRainCenterImg;

    @NonNull
    public final RoundButton redRainGoBtn;

    @NonNull
    public final AppCompatImageView redRainMoneyPig;

    @NonNull
    public final TextView redRainMoneyText;

    @NonNull
    public final TextView redRainSubtitleText;

    @NonNull
    public final TextView redRainTitleText;

    @NonNull
    public final ConstraintLayout redRainView;

    /**
     * Sleep group: the same seven kinds of view as drink, with the go button declared and looked
     * up first.
     */
    @NonNull
    public final RoundButton sleepGoBtn;

    @NonNull
    public final AppCompatImageView sleepMoneyCenterImg;

    @NonNull
    public final AppCompatImageView sleepMoneyPig;

    @NonNull
    public final TextView sleepMoneySubtitleText;

    @NonNull
    public final TextView sleepMoneyText;

    @NonNull
    public final TextView sleepMoneyTitleText;

    @NonNull
    public final ConstraintLayout sleepMoneyView;

    /**
     * Walk group, the last one bind searches: like lucky it has a subtitle and a top layout but no
     * go button.
     */
    @NonNull
    public final AppCompatImageView walkMoneyCenterImg;

    @NonNull
    public final AppCompatImageView walkMoneyPig;

    @NonNull
    public final TextView walkMoneySubtitleText;

    @NonNull
    public final TextView walkMoneyText;

    @NonNull
    public final TextView walkMoneyTitleText;

    @NonNull
    public final ConstraintLayout walkMoneyTop;

    @NonNull
    public final RoundConstraintLayout walkMoneyView;

    private MoneyPanelBinding(@NonNull RoundConstraintLayout rootView, @NonNull RoundButton drinkGoBtn,
            @NonNull AppCompatImageView drinkMoneyCenterImg, @NonNull AppCompatImageView drinkMoneyPig,
            @NonNull TextView drinkMoneySubtitleText, @NonNull TextView drinkMoneyText,
            @NonNull TextView drinkMoneyTitleText, @NonNull ConstraintLayout drinkMoneyView,
            @NonNull AppCompatImageView eatMoneyCenterImg, @NonNull AppCompatImageView eatMoneyPig,
            @NonNull TextView eatMoneyText, @NonNull TextView eatMoneyTitleText,
            @NonNull ConstraintLayout eatMoneyTop, @NonNull RoundConstraintLayout eatMoneyView,
            @NonNull LinearLayout firstCardLinear, @NonNull AppCompatImageView luckyMoneyCenterImg,
            @NonNull AppCompatImageView luckyMoneyPig, @NonNull TextView luckyMoneySubtitleText,
            @NonNull TextView luckyMoneyText, @NonNull TextView luckyMoneyTitleText,
            @NonNull ConstraintLayout luckyMoneyTop, @NonNull RoundConstraintLayout luckyMoneyView,
            @NonNull AppCompatImageView redRainCenterImg, @NonNull RoundButton redRainGoBtn,
            @NonNull AppCompatImageView redRainMoneyPig, @NonNull TextView redRainMoneyText,
            @NonNull TextView redRainSubtitleText, @NonNull TextView redRainTitleText,
            @NonNull ConstraintLayout redRainView, @NonNull RoundButton sleepGoBtn,
            @NonNull AppCompatImageView sleepMoneyCenterImg, @NonNull AppCompatImageView sleepMoneyPig,
            @NonNull TextView sleepMoneySubtitleText, @NonNull TextView sleepMoneyText,
            @NonNull TextView sleepMoneyTitleText, @NonNull ConstraintLayout sleepMoneyView,
            @NonNull AppCompatImageView walkMoneyCenterImg, @NonNull AppCompatImageView walkMoneyPig,
            @NonNull TextView walkMoneySubtitleText, @NonNull TextView walkMoneyText,
            @NonNull TextView walkMoneyTitleText, @NonNull ConstraintLayout walkMoneyTop,
            @NonNull RoundConstraintLayout walkMoneyView) {
        // Plain stores with no checks; the @NonNull guarantee rests on bind having tested each
        // view first.
        this.rootView = rootView;
        this.drinkGoBtn = drinkGoBtn;
        this.drinkMoneyCenterImg = drinkMoneyCenterImg;
        this.drinkMoneyPig = drinkMoneyPig;
        this.drinkMoneySubtitleText = drinkMoneySubtitleText;
        this.drinkMoneyText = drinkMoneyText;
        this.drinkMoneyTitleText = drinkMoneyTitleText;
        this.drinkMoneyView = drinkMoneyView;
        this.eatMoneyCenterImg = eatMoneyCenterImg;
        this.eatMoneyPig = eatMoneyPig;
        this.eatMoneyText = eatMoneyText;
        this.eatMoneyTitleText = eatMoneyTitleText;
        this.eatMoneyTop = eatMoneyTop;
        this.eatMoneyView = eatMoneyView;
        this.firstCardLinear = firstCardLinear;
        this.luckyMoneyCenterImg = luckyMoneyCenterImg;
        this.luckyMoneyPig = luckyMoneyPig;
        this.luckyMoneySubtitleText = luckyMoneySubtitleText;
        this.luckyMoneyText = luckyMoneyText;
        this.luckyMoneyTitleText = luckyMoneyTitleText;
        this.luckyMoneyTop = luckyMoneyTop;
        this.luckyMoneyView = luckyMoneyView;
        this.redRainCenterImg = redRainCenterImg;
        this.redRainGoBtn = redRainGoBtn;
        this.redRainMoneyPig = redRainMoneyPig;
        this.redRainMoneyText = redRainMoneyText;
        this.redRainSubtitleText = redRainSubtitleText;
        this.redRainTitleText = redRainTitleText;
        this.redRainView = redRainView;
        this.sleepGoBtn = sleepGoBtn;
        this.sleepMoneyCenterImg = sleepMoneyCenterImg;
        this.sleepMoneyPig = sleepMoneyPig;
        this.sleepMoneySubtitleText = sleepMoneySubtitleText;
        this.sleepMoneyText = sleepMoneyText;
        this.sleepMoneyTitleText = sleepMoneyTitleText;
        this.sleepMoneyView = sleepMoneyView;
        this.walkMoneyCenterImg = walkMoneyCenterImg;
        this.walkMoneyPig = walkMoneyPig;
        this.walkMoneySubtitleText = walkMoneySubtitleText;
        this.walkMoneyText = walkMoneyText;
        this.walkMoneyTitleText = walkMoneyTitleText;
        this.walkMoneyTop = walkMoneyTop;
        this.walkMoneyView = walkMoneyView;
    }

    /**
     * Returns a binding only if every required view is present; otherwise it throws a
     * NullPointerException naming the first missing view in lookup order. For example, if both
     * eatMoneyPig and walkMoneyTop are absent, the message names eatMoneyPig, because its lookup
     * comes first and the search stops there.
     */
    @NonNull
    public static MoneyPanelBinding bind(@NonNull View rootView) {
        // Name of the first required view that is missing
        String id;
        // A break leaves this labeled block, skipping the return, and lands on the throw below
        // with whatever name id holds at that moment.
        missingId: {
            // Each name is assigned before its lookup, so on a break id names the view just found
            // missing rather than the one before it.
            id = "drinkGoBtn";
            // findViewById searches rootView and its descendants and returns null when no view has
            // the id; a view found with the id but of another type fails with ClassCastException
            // instead of the missing-view message.
            RoundButton drinkGoBtn = rootView.findViewById(R.id.eo);
            if (drinkGoBtn == null) {
                break missingId;
            }

            id = "drinkMoneyCenterImg";
            AppCompatImageView drinkMoneyCenterImg = rootView.findViewById(R.id.ep);
            if (drinkMoneyCenterImg == null) {
                break missingId;
            }

            id = "drinkMoneyPig";
            AppCompatImageView drinkMoneyPig = rootView.findViewById(R.id.eq);
            if (drinkMoneyPig == null) {
                break missingId;
            }

            // Subtitle texts are required like every other view; none of the lookups here is
            // optional.
            id = "drinkMoneySubtitleText";
            TextView drinkMoneySubtitleText = rootView.findViewById(R.id.er);
            if (drinkMoneySubtitleText == null) {
                break missingId;
            }

            id = "drinkMoneyText";
            TextView drinkMoneyText = rootView.findViewById(R.id.es);
            if (drinkMoneyText == null) {
                break missingId;
            }

            id = "drinkMoneyTitleText";
            TextView drinkMoneyTitleText = rootView.findViewById(R.id.et);
            if (drinkMoneyTitleText == null) {
                break missingId;
            }

            id = "drinkMoneyView";
            ConstraintLayout drinkMoneyView = rootView.findViewById(R.id.eu);
            if (drinkMoneyView == null) {
                break missingId;
            }

            // Eat lookups begin here and number six, since there is no eat subtitle or go button
            // to find.
            id = "eatMoneyCenterImg";
            AppCompatImageView eatMoneyCenterImg = rootView.findViewById(R.id.ez);
            if (eatMoneyCenterImg == null) {
                break missingId;
            }

            id = "eatMoneyPig";
            AppCompatImageView eatMoneyPig = rootView.findViewById(R.id.f0);
            if (eatMoneyPig == null) {
                break missingId;
            }

            id = "eatMoneyText";
            TextView eatMoneyText = rootView.findViewById(R.id.f1);
            if (eatMoneyText == null) {
                break missingId;
            }

            id = "eatMoneyTitleText";
            TextView eatMoneyTitleText = rootView.findViewById(R.id.f2);
            if (eatMoneyTitleText == null) {
                break missingId;
            }

            id = "eatMoneyTop";
            ConstraintLayout eatMoneyTop = rootView.findViewById(R.id.f3);
            if (eatMoneyTop == null) {
                break missingId;
            }

            id = "eatMoneyView";
            RoundConstraintLayout eatMoneyView = rootView.findViewById(R.id.f4);
            if (eatMoneyView == null) {
                break missingId;
            }

            id = "firstCardLinear";
            LinearLayout firstCardLinear = rootView.findViewById(R.id.fn);
            if (firstCardLinear == null) {
                break missingId;
            }

            // Lucky lookups begin here; the seven follow the same order as the lucky fields.
            id = "luckyMoneyCenterImg";
            AppCompatImageView luckyMoneyCenterImg = rootView.findViewById(R.id.ie);
            if (luckyMoneyCenterImg == null) {
                break missingId;
            }

            id = "luckyMoneyPig";
            // This id is resolved against the R class of the com.calrenor.pig.treasure.money package
            // rather than the imported R. Renaming or moving that resource there breaks this
            // lookup alone.
            AppCompatImageView luckyMoneyPig = rootView.findViewById(com.calrenor.pig.treasure.money.R.id.lucky_money_pig);
            // A null here is reported as luckyMoneyPig just like any other lookup, whichever R
            // class supplied the id.
            if (luckyMoneyPig == null) {
                break missingId;
            }

            id = "luckyMoneySubtitleText";
            TextView luckyMoneySubtitleText = rootView.findViewById(R.id.ig);
            if (luckyMoneySubtitleText == null) {
                break missingId;
            }

            id = "luckyMoneyText";
            TextView luckyMoneyText = rootView.findViewById(R.id.ih);
            if (luckyMoneyText == null) {
                break missingId;
            }

            id = "luckyMoneyTitleText";
            TextView luckyMoneyTitleText = rootView.findViewById(R.id.ii);
            if (luckyMoneyTitleText == null) {
                break missingId;
            }

            // Top layout and container are looked up separately, so each needs its own id in the
            // layout.
            id = "luckyMoneyTop";
            ConstraintLayout luckyMoneyTop = rootView.findViewById(R.id.ij);
            if (luckyMoneyTop == null) {
                break missingId;
            }

            id = "luckyMoneyView";
            RoundConstraintLayout luckyMoneyView = rootView.findViewById(R.id.ik);
            if (luckyMoneyView == null) {
                break missingId;
            }

            // Red rain lookups follow lucky; redRainGoBtn is second here, unlike sleep, whose go
            // button comes first.
            id = "redRainCenterImg";
            AppCompatImageView redRainCenterImg = rootView.findViewById(R.id.lj);
            if (redRainCenterImg == null) {
                break missingId;
            }

            id = "redRainGoBtn";
            RoundButton redRainGoBtn = rootView.findViewById(R.id.lk);
            if (redRainGoBtn == null) {
                break missingId;
            }

            id = "redRainMoneyPig";
            AppCompatImageView redRainMoneyPig = rootView.findViewById(R.id.ll);
            if (redRainMoneyPig == null) {
                break missingId;
            }

            id = "redRainMoneyText";
            TextView redRainMoneyText = rootView.findViewById(R.id.lm);
            if (redRainMoneyText == null) {
                break missingId;
            }

            id = "redRainSubtitleText";
            TextView redRainSubtitleText = rootView.findViewById(R.id.ln);
            if (redRainSubtitleText == null) {
                break missingId;
            }

            // The title text is looked up after the subtitle, as in every group that has one.
            id = "redRainTitleText";
            TextView redRainTitleText = rootView.findViewById(R.id.lo);
            if (redRainTitleText == null) {
                break missingId;
            }

            id = "redRainView";
            ConstraintLayout redRainView = rootView.findViewById(R.id.lp);
            if (redRainView == null) {
                break missingId;
            }

            // Sleep lookups start with the go button, matching the field order.
            id = "sleepGoBtn";
            RoundButton sleepGoBtn = rootView.findViewById(R.id.mz);
            if (sleepGoBtn == null) {
                break missingId;
            }

            id = "sleepMoneyCenterImg";
            AppCompatImageView sleepMoneyCenterImg = rootView.findViewById(R.id.n0);
            if (sleepMoneyCenterImg == null) {
                break missingId;
            }

            id = "sleepMoneyPig";
            AppCompatImageView sleepMoneyPig = rootView.findViewById(R.id.n1);
            if (sleepMoneyPig == null) {
                break missingId;
            }

            id = "sleepMoneySubtitleText";
            TextView sleepMoneySubtitleText = rootView.findViewById(R.id.n2);
            if (sleepMoneySubtitleText == null) {
                break missingId;
            }

            id = "sleepMoneyText";
            TextView sleepMoneyText = rootView.findViewById(R.id.n3);
            if (sleepMoneyText == null) {
                break missingId;
            }

            id = "sleepMoneyTitleText";
            TextView sleepMoneyTitleText = rootView.findViewById(R.id.n4);
            if (sleepMoneyTitleText == null) {
                break missingId;
            }

            // Sleep container, a plain ConstraintLayout; the variable's declared type must match
            // the layout's view type.
            id = "sleepMoneyView";
            ConstraintLayout sleepMoneyView = rootView.findViewById(R.id.n5);
            if (sleepMoneyView == null) {
                break missingId;
            }

            // Walk lookups run last, so a missing walk view is only reported once all earlier
            // groups are complete.
            id = "walkMoneyCenterImg";
            AppCompatImageView walkMoneyCenterImg = rootView.findViewById(R.id.ra);
            if (walkMoneyCenterImg == null) {
                break missingId;
            }

            id = "walkMoneyPig";
            AppCompatImageView walkMoneyPig = rootView.findViewById(R.id.rb);
            if (walkMoneyPig == null) {
                break missingId;
            }

            id = "walkMoneySubtitleText";
            TextView walkMoneySubtitleText = rootView.findViewById(R.id.rc);
            if (walkMoneySubtitleText == null) {
                break missingId;
            }

            id = "walkMoneyText";
            TextView walkMoneyText = rootView.findViewById(R.id.rd);
            if (walkMoneyText == null) {
                break missingId;
            }

            id = "walkMoneyTitleText";
            TextView walkMoneyTitleText = rootView.findViewById(R.id.re);
            if (walkMoneyTitleText == null) {
                break missingId;
            }

            id = "walkMoneyTop";
            ConstraintLayout walkMoneyTop = rootView.findViewById(R.id.rf);
            if (walkMoneyTop == null) {
                break missingId;
            }

            id = "walkMoneyView";
            // The 42nd and final lookup; passing it means every required child was found.
            RoundConstraintLayout walkMoneyView = rootView.findViewById(R.id.rg);
            if (walkMoneyView == null) {
                break missingId;
            }

            // Runs only after all 42 lookups returned views; the cast of rootView here throws
            // ClassCastException if the root is not a RoundConstraintLayout, even though all its
            // children were found.
            return new MoneyPanelBinding((RoundConstraintLayout) rootView, drinkGoBtn, drinkMoneyCenterImg,
                    drinkMoneyPig, drinkMoneySubtitleText, drinkMoneyText, drinkMoneyTitleText,
                    drinkMoneyView, eatMoneyCenterImg, eatMoneyPig, eatMoneyText, eatMoneyTitleText,
                    eatMoneyTop, eatMoneyView, firstCardLinear, luckyMoneyCenterImg, luckyMoneyPig,
                    luckyMoneySubtitleText, luckyMoneyText, luckyMoneyTitleText, luckyMoneyTop,
                    luckyMoneyView, redRainCenterImg, redRainGoBtn, redRainMoneyPig, redRainMoneyText,
                    redRainSubtitleText, redRainTitleText, redRainView, sleepGoBtn, sleepMoneyCenterImg,
                    sleepMoneyPig, sleepMoneySubtitleText, sleepMoneyText, sleepMoneyTitleText,
                    sleepMoneyView, walkMoneyCenterImg, walkMoneyPig, walkMoneySubtitleText,
                    walkMoneyText, walkMoneyTitleText, walkMoneyTop, walkMoneyView);
        }
        // Reached only through a break. Example: if R.id.eo is absent the message is "Missing
        // required view with ID: drinkGoBtn"; the text is the field name held in id, not the
        // resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(id));
    }
}
