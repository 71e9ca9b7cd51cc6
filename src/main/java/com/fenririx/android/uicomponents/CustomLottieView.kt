/*
 * Lottie view that can skip animating. With disableAnim set, play and resume jump straight to the
 * end frame instead. On API 24 it renders in software.
 */
package com.fenririx.android.uicomponents

import android.content.Context
import android.os.Build
import android.util.AttributeSet

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode

class CustomLottieView : LottieAnimationView {
    var disableAnim : Boolean = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Property initializers run before this body, so softwareRender is already set here even
        // though it is declared below.
        if (softwareRender) {
            renderMode = RenderMode.SOFTWARE
        }
    }
    private val softwareRender: Boolean = Build.VERSION.SDK_INT == 24


    override fun playAnimation() {
        if (!disableAnim) {
            super.playAnimation()
        } else if (drawable is LottieDrawable) {
            // Reversed playback ends on minFrame and forward playback on maxFrame; endAnimation
            // then stops the drawable there.
            frame = if (speed < 0) minFrame.toInt() else maxFrame.toInt()
            (drawable as LottieDrawable).endAnimation()
        }
    }

    override fun resumeAnimation() {
        if (!disableAnim) {
            super.resumeAnimation()
        } else if (drawable is LottieDrawable) {
            frame = if (speed < 0) minFrame.toInt() else maxFrame.toInt()
            (drawable as LottieDrawable).endAnimation()
        }
    }
}
