/*
 * Saves a bitmap as a JPEG under dir's capture folder on the IO dispatcher and returns a Photo
 * describing that file.
 */
package io.common.utils

import android.graphics.Bitmap
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.ImageUtils
import io.library.picture.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 *  Bitmap转为Photo的扩展方法，图片以jpg保存在dir下的capture目录
 */
suspend fun Bitmap.asPhoto(dir: String): Photo {
    return withContext(Dispatchers.IO) {
        // The size is read before saving because the save call is asked to recycle the bitmap.
        val width = this@asPhoto.width
        val height = this@asPhoto.height
        // The name comes from the bitmap's hashCode; an existing file with that name is rewritten.
        val asPhotoName = "${this@asPhoto.hashCode()}.jpg"
        val realPath = File(dir, "/capture/${asPhotoName}")
        // Quality is 50, and the final true recycles the bitmap after it is written.
        ImageUtils.save(this@asPhoto, realPath.toString(), Bitmap.CompressFormat.JPEG, 50, true)
        // The size comes from realPath.length() after saving, so it is 0 if no file was written.
        val selectedPhoto = Photo(
            asPhotoName,
            UriUtils.file2Uri(realPath),
            realPath.absolutePath,
            System.currentTimeMillis(),
            width,
            height,
            0,
            realPath.length(),
            0,
            "jpg"
        )
        selectedPhoto
    }
}
