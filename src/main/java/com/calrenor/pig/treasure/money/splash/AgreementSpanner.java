/*
 * Marks every occurrence of a phrase inside a SpannableString as an underlined clickable span that
 * runs a given callback. SplashActivity uses the singleton to make the agreement and privacy
 * phrases tappable.
 */
package com.calrenor.pig.treasure.money.splash;

import android.text.SpannableString;
import android.text.Spanned;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;
import app.reward.dialog.UnderlineClickableSpan;
import kotlin.Unit;

final class AgreementSpanner extends Lambda<Unit> implements Function3<SpannableString, String, Function0<? extends Unit>, Unit> {
   public static final AgreementSpanner INSTANCE = new AgreementSpanner();

   AgreementSpanner() {
      super(3);
   }

   public final void applyClickSpans(SpannableString parent, String child, Function0<Unit> callback) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      Intrinsics.checkNotNullParameter(child, "child");
      CharSequence sequence = (CharSequence)parent;
      // An empty text or an empty phrase adds no spans. The phrase check also stops the loop from
      // stalling, because an empty match would never move from forward.
      if(sequence.length() != 0 && child.length() != 0) {
         int from = 0;
         // Matching is case-sensitive and non-overlapping. For parent "ab ab" and child "ab",
         // spans cover 0–2 and 3–5, and each gets its own listener wrapping the same callback.
         while(StringsKt.indexOf(sequence, child, from, false) != -1) {
            int start = StringsKt.indexOf(sequence, child, from, false);
            from = start + child.length();
            parent.setSpan(new UnderlineClickableSpan(new SpanClickListener(callback)), start, from, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
         }
      }

   }

   @Override
   public Unit invoke(SpannableString parent, String child, Function0<? extends Unit> callback) {
      this.applyClickSpans(parent, child, (Function0<Unit>)callback);
      return Unit.INSTANCE;
   }
}
