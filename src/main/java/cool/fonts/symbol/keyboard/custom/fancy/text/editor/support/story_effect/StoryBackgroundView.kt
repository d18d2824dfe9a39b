/*
 * Loads a photo from a file path into this image view with Glide and reports the outcome through
 * LiveData. Each loadPhoto call gives Glide a new target, and only that target's callbacks write
 * userPhoto and the status. On success the path and bitmap are stored and shown and true is
 * posted. On failure false is posted and the previous photo stays in place. When the request is
 * cleared, the photo is dropped and the placeholder is shown.
 */
package cool.fonts.symbol.keyboard.custom.fancy.text.editor.support.story_effect

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

/**
 * The story's photo background. [loadPhoto] shows the photo at [path][UserPhoto.path] and keeps
 * it in [userPhoto]; [loadImageStatus] tells whether the last load succeeded.
 */
class StoryBackgroundView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    /**
     * Keeps the bitmap together with the path it was loaded from, so a reader of userPhoto knows
     * which source is on screen.
     */
    data class UserPhoto(val path: String, val image: Bitmap)

    var userPhoto: UserPhoto? = null
        private set

    /**
     * Holds no value until the first load ends, and is exposed only read-only as loadImageStatus.
     * Glide calls targets on the main thread, which assigning value requires.
     */
    private val loadStatus = MutableLiveData<Boolean>()
    val loadImageStatus: LiveData<Boolean> = loadStatus

    fun loadPhoto(path: String) {
        Glide.with(this).asBitmap().load(path).into(object : CustomTarget<Bitmap>() {
            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                userPhoto = UserPhoto(path, resource)
                setImageBitmap(resource)
                loadStatus.value = true
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                loadStatus.value = false
            }

            // Glide calls this when the request is cancelled or replaced. After that the bitmap
            // must not be held, so the stored photo is dropped with it.
            override fun onLoadCleared(placeholder: Drawable?) {
                userPhoto = null
                setImageDrawable(placeholder)
            }
        })
    }
}
