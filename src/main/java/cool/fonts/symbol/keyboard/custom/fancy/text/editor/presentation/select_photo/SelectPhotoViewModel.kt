package cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.select_photo

import android.app.Application
import android.content.ContentUris
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.core.sdk.support.Resource
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.domain.model.analytic.repository.AnalyticsManager
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.base.BaseViewModel
import cool.fonts.symbol.keyboard.custom.fancy.text.editor.presentation.story_effect.maker.StoryEffectMaker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

/**
 * The photo picker: lists the device's photos ([MediaKind.Images]) or photos and videos
 * ([MediaKind.Media]) from the media store, newest first, by folder; a picked photo is decoded
 * for the preview and copied into the app's cache ([selectedPhotoPath]) for the next screen.
 */
class SelectPhotoViewModel(
    private val kind: MediaKind,
    private val storyMaker: StoryEffectMaker,
    application: Application,
    analyticsManager: AnalyticsManager,
) : BaseViewModel(application, analyticsManager) {

    val folders = MutableLiveData<Resource<List<String>>>()
    val photos = MutableLiveData<Resource<List<LocalFile>>>()
    val loading = MutableLiveData<Boolean>()
    val selectedPhoto = MutableLiveData<Resource<Bitmap>>()
    val error = MutableLiveData<Resource<String>>()

    /** The picked photo, as a JPEG in the app's cache; null until one is picked. */
    var selectedPhotoPath: String? = null
        private set

    private val collection: Uri = when (kind) {
        MediaKind.Images -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        MediaKind.Media -> MediaStore.Files.getContentUri("external")
    }

    /** Lists the photos of [folder] (all folders when null); the folders are listed with all. */
    fun loadPhotos(folder: String? = null) {
        viewModelScope.launch(Dispatchers.IO) {
            loading.postValue(true)
            try {
                val found = query(folder)
                if (folder == null) folders.postValue(Resource.success(found.map { it.second }.distinct()))
                photos.postValue(Resource.success(found.map { it.first }))
            } catch (e: Exception) {
                error.postValue(Resource(e.message ?: e.toString()))
            }
            loading.postValue(false)
        }
    }

    fun setSelectedPhoto(file: LocalFile) {
        viewModelScope.launch(Dispatchers.IO) {
            val bitmap = runCatching { storyMaker.decodePhoto(file.uri, PHOTO_SIZE) }.getOrNull()
            if (bitmap == null) {
                error.postValue(Resource("Cannot read ${file.uri}"))
                return@launch
            }
            val target = File(getAppContext().cacheDir, "picked_photo.jpg")
            target.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
            selectedPhotoPath = target.path
            selectedPhoto.postValue(Resource.success(bitmap))
        }
    }

    /** Each photo's uri with its folder (bucket) name. */
    private fun query(folder: String?): List<Pair<LocalFile, String>> {
        val selection = mutableListOf<String>()
        val args = mutableListOf<String>()
        if (kind == MediaKind.Media) {
            selection += "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)"
            args += MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString()
            args += MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString()
        }
        if (folder != null) {
            selection += "${MediaStore.MediaColumns.BUCKET_DISPLAY_NAME} = ?"
            args += folder
        }
        val projection = arrayOf(MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)
        val cursor = getAppContext().contentResolver.query(
            collection,
            projection,
            selection.joinToString(" AND ").ifEmpty { null },
            args.toTypedArray(),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC"
        ) ?: return emptyList()
        return cursor.use {
            val result = mutableListOf<Pair<LocalFile, String>>()
            while (it.moveToNext()) {
                val uri = ContentUris.withAppendedId(collection, it.getLong(0))
                result += LocalFile(uri) to (it.getString(1) ?: "")
            }
            result
        }
    }

    companion object {
        /** The longer side of a picked photo, in pixels. */
        const val PHOTO_SIZE = 1080
    }
}
