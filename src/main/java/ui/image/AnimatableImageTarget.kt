/*
 * Shows load results in an ImageView and keeps any Animatable drawable running only while the
 * lifecycle owner is started: onStart and onStop set started, and every drawable change calls
 * updateAnimation.
 */
package ui.image

import target.LoadTarget
import android.graphics.drawable.Animatable
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AnimatableImageTarget(
    val imageView: ImageView,
) : LoadTarget, DefaultLifecycleObserver, ImageTarget {

    var started = false

    override fun onStart(owner: LifecycleOwner) {
        started = true
        updateAnimation()
    }

    override fun onStop(owner: LifecycleOwner) {
        started = false
        updateAnimation()
    }

    override fun onSuccess(result: Drawable?) {
        setDrawable(result)
    }

    override fun onError(error: Drawable?) {
        setDrawable(error)
    }

    override fun onPlaceholder(placeholder: Drawable?) {
        setDrawable(placeholder)
    }

    override val drawable: Drawable?
        get() = imageView.drawable

    fun updateAnimation() {
        // Null and non-animatable drawables are left alone.
        val drawable = (imageView.drawable as? Animatable) ?: return
        if (started) {
            drawable.start()
        } else {
            drawable.stop()
        }
    }

    /**
     * The outgoing drawable is stopped before it is replaced, so it does not keep animating once
     * it is no longer shown.
     */
    fun setDrawable(drawable: Drawable?) {
        (imageView.drawable as? Animatable)?.stop() // Stop the existing drawable.
        imageView.setImageDrawable(drawable)
        updateAnimation()
    }

    /**
     * Targets compare by their ImageView, matching hashCode.
     */
    override fun equals(other: Any?) = this === other || (other is AnimatableImageTarget && imageView == other.imageView)

    override fun hashCode() = imageView.hashCode()
}
