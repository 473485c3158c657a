package app.image

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads the bindings' images with Glide. An obscured image (a locked row or a non-premium user)
 * is fetched at a few pixels, so once scaled up it shows only as a blur.
 */
object ImageBindings {

    /**
     * A single size sets both sides, so an obscured load is requested at 12×12 whatever the view's
     * size.
     */
    private const val OBSCURED_SIZE = 12

    /**
     * Overloads that take no obscure flag never obscure.
     */
    @JvmStatic
    fun setImage(view: ImageView, url: String?) = loadImage(view, url, false)

    @JvmStatic
    fun setCircleImage(view: ImageView, url: String?, obscure: Boolean) = loadImage(view, url, obscure)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?) = loadImage(view, url, false)

    @JvmStatic
    fun loadImage(view: ImageView, url: String?, obscure: Boolean) {
        // A missing or empty URL clears the view, and any load still running for it.
        if (url.isNullOrEmpty()) {
            Glide.with(view).clear(view)
            return
        }
        // CircleImageView cannot show Glide's cross-fade drawable, so no animation.
        val request = Glide.with(view).load(url).dontAnimate()
        (if (obscure) request.override(OBSCURED_SIZE) else request).into(view)
    }
}
