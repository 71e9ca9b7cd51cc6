/*
 * Typed holder for layout b9's root ConstraintLayout and nine required children. inflate inflates
 * the layout, optionally adds it to the parent, then hands it to bind. bind looks each id up in
 * field order and throws NullPointerException naming the first field whose view is missing.
 * Callers read the public fields directly and get the root through getRoot.
 */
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

public final class MainCardBinding {
    /**
     * All fields are final and set once by the private constructor, which only bind calls after
     * every lookup succeeded, so none is null.
     */
    public final ConstraintLayout bottomContent;
    public final LinearLayout bottomLineLayout;
    public final AppCompatImageView leftIconImg;
    public final MainBottomLayout mainBottom;
    public final AppCompatImageView red100Img;
    private final ConstraintLayout rootView;
    public final AppCompatImageView signDayImg;
    public final MainTopPigLayout topPigView;
    public final AppCompatImageView turntableImg;
    public final TextView tvBottomTips;

    private MainCardBinding(ConstraintLayout rootView, ConstraintLayout bottomContent, LinearLayout bottomLineLayout, AppCompatImageView leftIconImg, MainBottomLayout mainBottom, AppCompatImageView red100Img, AppCompatImageView signDayImg, MainTopPigLayout topPigView, AppCompatImageView turntableImg, TextView tvBottomTips) {
        this.rootView = rootView;
        this.bottomContent = bottomContent;
        this.bottomLineLayout = bottomLineLayout;
        this.leftIconImg = leftIconImg;
        this.mainBottom = mainBottom;
        this.red100Img = red100Img;
        this.signDayImg = signDayImg;
        this.topPigView = topPigView;
        this.turntableImg = turntableImg;
        this.tvBottomTips = tvBottomTips;
    }

    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static MainCardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent lets the inflater build matching layout params without attaching; parent
        // must be non-null when attachToParent is true, or addView throws.
        View root = inflater.inflate(R.layout.b9, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nested checks stop at the first absent view. For example, if c4 is found but c5 is not,
     * missingId becomes "bottomLineLayout" and the remaining seven ids are never searched.
     */
    public static MainCardBinding bind(View rootView) {
        String missingId;
        // The generic findViewById casts at assignment, so an id bound to a view of another class
        // throws ClassCastException here instead of reaching the missing-id path.
        ConstraintLayout bottomContent = rootView.findViewById(R.id.c4);
        if (bottomContent != null) {
            LinearLayout bottomLineLayout = rootView.findViewById(R.id.c5);
            if (bottomLineLayout != null) {
                AppCompatImageView leftIconImg = rootView.findViewById(R.id.hz);
                if (leftIconImg != null) {
                    MainBottomLayout mainBottom = rootView.findViewById(R.id.il);
                    if (mainBottom != null) {
                        AppCompatImageView red100Img = rootView.findViewById(R.id.li);
                        if (red100Img != null) {
                            AppCompatImageView signDayImg = rootView.findViewById(R.id.mw);
                            if (signDayImg != null) {
                                MainTopPigLayout topPigView = rootView.findViewById(R.id.pl);
                                if (topPigView != null) {
                                    AppCompatImageView turntableImg = rootView.findViewById(R.id.py);
                                    if (turntableImg != null) {
                                        TextView tvBottomTips = rootView.findViewById(R.id.q0);
                                        if (tvBottomTips != null) {
                                            // rootView itself must be a ConstraintLayout or this
                                            // cast throws.
                                            return new MainCardBinding((ConstraintLayout) rootView, bottomContent, bottomLineLayout, leftIconImg, mainBottom, red100Img, signDayImg, topPigView, turntableImg, tvBottomTips);
                                        }
                                        // Each branch records the field whose lookup failed, and
                                        // it is reached only after every earlier lookup succeeded.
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
        // Only one name is reported even if several views are missing, because the lookups stop at
        // the first failure.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
