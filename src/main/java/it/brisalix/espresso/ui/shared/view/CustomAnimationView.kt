/*
 * Shows a Lottie animation loaded from the loader.json asset, set up once when the view is
 * constructed. The init block loads the composition synchronously, registers a single end listener
 * and applies the composition to the view. startLooping then plays it with infinite repeats.
 */
package it.brisalix.espresso.ui.shared.view

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieDrawable

class CustomAnimationView : LottieAnimationView {

    /**
     * Set by setupAnimation. It is declared above init so its null initializer runs first and does
     * not overwrite the loaded value.
     */
    var currentComposition: LottieComposition? = null

    init {
        setupAnimation()
    }

    private fun setupAnimation(endAction: ((animator: Animator) -> Unit)? = null) {
        // Loading runs on the constructing thread. A null result, as when the asset can't be
        // parsed, throws IllegalArgumentException and so fails view creation.
        val composition = LottieCompositionFactory.fromAssetSync(context, "loader.json", null).value
            ?: throw IllegalArgumentException("Invalid composition loader.json")
        currentComposition = composition

        // Clearing first means repeated runs of this method never stack listeners.
        this.removeAllAnimatorListeners()
        this.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // Once startLooping sets repeatMode to INFINITE, end events no longer call
                // endAction.
                if (this@CustomAnimationView.repeatMode != LottieDrawable.INFINITE)
                    endAction?.invoke(animation)
            }
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
            }
        })
        LottieDrawable().setComposition(currentComposition)
        currentComposition?.let {
            setComposition(it)
        }
    }

    fun startLooping() {
        this.repeatCount = LottieDrawable.INFINITE
        this.repeatMode = LottieDrawable.INFINITE
        this.playAnimation()

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
}
