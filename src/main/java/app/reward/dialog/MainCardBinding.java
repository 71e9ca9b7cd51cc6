package app.reward.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calrenor.pig.treasure.money.main.view.MainBottomLayout;
import com.calrenor.pig.treasure.money.main.view.MainTopPigLayout;
import com.pig.step.health.gold.R;

/**
 * Typed references to the required views of the card layout. Build it with inflate or bind.
 */
public final class MainCardBinding {
    public final ConstraintLayout bottomContent;
    public final LinearLayout bottomLineLayout;
    public final AppCompatImageView leftIconImg;
    public final MainBottomLayout mainBottom;
    public final AppCompatImageView red100Img;
    /**
     * Private; callers reach the root through getRoot.
     */
    private final ConstraintLayout rootView;
    public final AppCompatImageView signDayImg;
    public final MainTopPigLayout topPigView;
    public final AppCompatImageView turntableImg;
    public final TextView tvBottomTips;

    private MainCardBinding(ConstraintLayout rootView2, ConstraintLayout bottomContent2, LinearLayout bottomLineLayout2, AppCompatImageView leftIconImg2, MainBottomLayout mainBottom2, AppCompatImageView red100Img2, AppCompatImageView signDayImg2, MainTopPigLayout topPigView2, AppCompatImageView turntableImg2, TextView tvBottomTips2) {
        this.rootView = rootView2;
        this.bottomContent = bottomContent2;
        this.bottomLineLayout = bottomLineLayout2;
        this.leftIconImg = leftIconImg2;
        this.mainBottom = mainBottom2;
        this.red100Img = red100Img2;
        this.signDayImg = signDayImg2;
        this.topPigView = topPigView2;
        this.turntableImg = turntableImg2;
        this.tvBottomTips = tvBottomTips2;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so the inflated root is returned rather than parent. It is
        // then added by hand.
        View root = inflater.inflate(R.layout.b9, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks each required view in a fixed order. The first one missing throws a
     * NullPointerException naming its field, so a layout lacking several reports only the first. A
     * view of the wrong type fails its cast with ClassCastException.
     */
    public static MainCardBinding bind(View rootView2) {
        String missingId;
        ConstraintLayout bottomContent2 = (ConstraintLayout) rootView2.findViewById(R.id.c4);
        if (bottomContent2 != null) {
            LinearLayout bottomLineLayout2 = (LinearLayout) rootView2.findViewById(R.id.c5);
            if (bottomLineLayout2 != null) {
                AppCompatImageView leftIconImg2 = (AppCompatImageView) rootView2.findViewById(R.id.hz);
                if (leftIconImg2 != null) {
                    MainBottomLayout mainBottom2 = (MainBottomLayout) rootView2.findViewById(R.id.il);
                    if (mainBottom2 != null) {
                        AppCompatImageView red100Img2 = (AppCompatImageView) rootView2.findViewById(R.id.li);
                        if (red100Img2 != null) {
                            AppCompatImageView signDayImg2 = (AppCompatImageView) rootView2.findViewById(R.id.mw);
                            if (signDayImg2 != null) {
                                MainTopPigLayout topPigView2 = (MainTopPigLayout) rootView2.findViewById(R.id.pl);
                                if (topPigView2 != null) {
                                    AppCompatImageView turntableImg2 = (AppCompatImageView) rootView2.findViewById(R.id.py);
                                    if (turntableImg2 != null) {
                                        TextView tvBottomTips2 = (TextView) rootView2.findViewById(R.id.q0);
                                        if (tvBottomTips2 != null) {
                                            // rootView2 itself must be a ConstraintLayout or this
                                            // cast throws.
                                            return new MainCardBinding((ConstraintLayout) rootView2, bottomContent2, bottomLineLayout2, leftIconImg2, mainBottom2, red100Img2, signDayImg2, topPigView2, turntableImg2, tvBottomTips2);
                                        }
                                        missingId = "tvBottomTips";
                                    } else {
                                        missingId = "turntableImg";
                                    }
                                } else {
                                    missingId = "topPigView";
                                }
                            } else {
                                missingId = "signDayImg";
                            }
                        } else {
                            missingId = "red100Img";
                        }
                    } else {
                        missingId = "mainBottom";
                    }
                } else {
                    missingId = "leftIconImg";
                }
            } else {
                missingId = "bottomLineLayout";
            }
        } else {
            missingId = "bottomContent";
        }
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
