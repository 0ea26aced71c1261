/*
 * Runs a single-image pick flow. start stores the options and opens the EasyPhotos album with a
 * ResultCallback tied to the result key. The callback keeps the first picked photo in currentPhoto
 * and resolves it to a file. It then either hands the photo to UCrop, or compresses it with Luban
 * and posts it. A crop finishes in onActivityResult, which compresses the cropped file, refreshes
 * currentPhoto from it and posts it on LiveEventBus under resultKey.
 */
package app.picker

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.yalantis.ucrop.UCrop
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.FragmentUtils
import com.blankj.utilcode.util.ImageUtils
import io.library.picture.EasyPhotos
import io.library.picture.callback.SelectCallback
import app.R
import app.databinding.BindingBase
import app.image.utils.Logger
import app.picker.util.launch
import app.picker.util.launchWithHandler
import app.picker.util.logError
import app.ui.lifecycle.BindingFragment
import io.library.picture.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import top.zibin.luban.Luban
import java.io.File

class ImagePickerFragment : BindingFragment<BindingBase>(R.layout.fragment_image_picker) {
    /**
     * Channel name for postPhoto; an empty key makes ResultCallback drop every result.
     */
    private var resultKey = ""
    private var compressEnabled = true
    private var maxCount = 1
    /**
     * Crop ratio as "w:h", parsed in cropPhoto; a blank value means cropPhoto starts no crop.
     */
    private var aspectRatio = "1:1"

    /**
     * Key and flag are captured when start runs, so later field changes do not affect a pending
     * pick.
     */
    private inner class ResultCallback(private val key: String, private val compress:Boolean) : SelectCallback() {

        override fun onCancel() {

        }

        override fun onResult(pics: ArrayList<Photo>?, fromCamera: Boolean) {
            if (key.isEmpty() || pics.isNullOrEmpty()) {
                return
            }
            //目前只取一个
            currentPhoto = pics[0]
            // Only the first photo is used even when maxCount allows more; it is kept in
            // currentPhoto so onActivityResult can update it after cropping.
            currentPhoto?.let { photo ->
                photo.path = ""
                launch(lifecycleScope) {
                    showLoading()
                    copyFileSupportQ(photo)
                    // A true flag sends the photo to UCrop, and the cropped result is compressed
                    // and posted later in onActivityResult; otherwise it is compressed and posted
                    // here.
                    if(compress){
                        cropPhoto(photo)
                        dismissLoading()
                    }else {
                        val file = compressImage(photo.path)
                        // If Luban returns no file, the photo is posted with the resolved path
                        // unchanged.
                        if (file != null) {
                            fillPhotoInfo(photo, file)
                        }
                        postPhoto(photo)
                        dismissLoading()
                    }
                }
            }
        }
    }

    private var currentPhoto : Photo? = null

    override fun initViews(savedInstanceState: Bundle?) {

    }

    fun start(resultKey: String, compressEnabled: Boolean, maxCount: Int, radio: String){
        this.resultKey = resultKey
        this.compressEnabled = compressEnabled
        this.maxCount = maxCount
        this.aspectRatio = radio
        EasyPhotos.createAlbum(
            this,
            true,
            true,
            GlideImageLoader.getInstance()
        )
            .setCount(maxCount)
            .setGif(false)
            .setPuzzleMenu(true)
            .setVideo(false)
            .setFileProviderAuthority(AppUtils.getAppPackageName() + ".fileprovider")
            .start(ResultCallback(resultKey, compressEnabled))
    }

    /**
     * Runs Luban on IO with ignoreBy(100), so images under 100 KB are left uncompressed; output
     * goes to the external cache dir.
     */
    private suspend fun compressImage(oldPath: String): File?  = withContext(Dispatchers.IO) {
        val compressedImageFile: File? = Luban.with(context).load(oldPath)
            .ignoreBy(100)
            .setTargetDir(context?.externalCacheDir?.absolutePath.toString())
            .filter(NoOpListener.INSTANCE)
            .get(oldPath)
        compressedImageFile?.let {
            logError("压缩成功 oldPath = $oldPath  newPath = ${it.absolutePath}")
            // Only the app's own copy or crop output is removed; a gallery file stays.
            val ownDirs = listOfNotNull(context?.cacheDir, context?.externalCacheDir)
            // The separator suffix stops a sibling dir such as cache2 from matching the cache
            // prefix.
            if (oldPath != it.absolutePath && ownDirs.any { dir -> oldPath.startsWith(dir.absolutePath + File.separator) }) {
                FileUtils.delete(oldPath)
            }
        }
        compressedImageFile
    }

    private suspend fun copyFileSupportQ(photo: Photo) = withContext(Dispatchers.IO) {
        // Resolves the picked uri to a real file so Luban and UCrop get a path, then rebuilds the
        // uri from that file.
        photo.path = UriUtils.uri2File(photo.uri)?.absolutePath
        photo.uri = UriUtils.file2Uri(File(photo.path))
    }

    private fun cropPhoto(photo: Photo) {
        //裁剪后的文件扩展名使用photo的扩展名,为webp的时候特殊处理
        val ext = FileUtils.getFileExtension(photo.path).let {
            if(it.isNullOrBlank()){
                ".png"
            }else{
                if(it.uppercase().equals("WEBP", true)){
                    ".png"
                }else {
                    it
                }
            }
        }
        // Named by the current millis in the external cache dir, which compressImage counts as
        // app-owned and may delete after compressing.
        val cropedFingPath =  "${activity?.externalCacheDir?.absolutePath}${File.separator}${System.currentTimeMillis()}.${ext}"
        FileUtils.createOrExistsFile(cropedFingPath)
        context?.apply {
            if (aspectRatio.isBlank()) {
                return@apply
            }
            // "w:h"; non-positive parts fall back to 1
            var widthRatio = 1f
            var heightRatio = 1f
            // For example "16:9" gives 16 by 9, "0:3" gives 1 by 3, and a non-number or a value
            // without exactly one colon keeps 1 by 1.
            try {
                val realValues = aspectRatio.split(":")
                if (realValues.size == 2) {
                    widthRatio = realValues[0].toFloat()
                    heightRatio = realValues[1].toFloat()
                    if (widthRatio <= 0) widthRatio = 1f
                    if (heightRatio <= 0) heightRatio = 1f
                }
            }catch (t : Throwable){
                t.printStackTrace()
            }

            val oldFile = photo.uri
            val newFile = Uri.fromFile(File(cropedFingPath))
            val options = UCrop.Options()
            options.setCompressionQuality(100)
            // Starting through the fragment routes the result to this fragment's onActivityResult
            // with UCrop.REQUEST_CROP.
            UCrop.of(oldFile, newFile)
                .withOptions(options)
                .withAspectRatio(widthRatio, heightRatio)
                .start(this, this@ImagePickerFragment)
        }
    }

    /**
     * Overwrites uri, path, pixel size, name, time and byte length from the file; with a null
     * photo only the image size is read.
     */
    fun fillPhotoInfo(photo: Photo?, file: File) {
        photo?.uri = UriUtils.file2Uri(file)
        photo?.path = file.absolutePath
        val widthAndHeight = ImageUtils.getSize(file)
        photo?.width = widthAndHeight[0]
        photo?.height = widthAndHeight[1]
        photo?.name = file.name
        photo?.time = file.lastModified()
        photo?.size = file.length()
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                UCrop.REQUEST_CROP -> {
                    // apply returns data, so the elvis post runs only when data is null; a null
                    // crop output posts nothing.
                    data?.apply {
                        UCrop.getOutput(this)?.apply {
                            // Compression and the currentPhoto update run in the first block; the
                            // last block passed to launchWithHandler posts currentPhoto.
                            lifecycleScope.launchWithHandler({
                                showLoading()
                                val file = UriUtils.uri2File(this)
                                Logger.logInfoFormat("old size = ${FileUtils.getSize(file.absolutePath)}")
                                compressImage(file.absolutePath)?.let {
                                    Logger.logInfoFormat("compressed size = ${FileUtils.getSize(it.absolutePath)}")
                                    fillPhotoInfo(currentPhoto, it)
                                }
                                dismissLoading()
                            }, null, {
                                postPhoto(currentPhoto)
                            })
                        }
                    }?:postPhoto(currentPhoto)
                }
                else -> {

                }
            }
        }else{
            // A cancelled or failed result removes this fragment.
            FragmentUtils.remove(this)
        }
    }

    private fun postPhoto(pic: Photo?) {
        // Observers of LiveEventBus under the same resultKey receive the photo, which may be null.
        LiveEventBus.get<Photo>(resultKey).post(pic)
    }
}
