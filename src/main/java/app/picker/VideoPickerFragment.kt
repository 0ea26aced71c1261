/*
 * Lets the user pick one video, either from the album or by recording with the system camera, and
 * posts the result on the LiveEventBus channel named by resultKey. initViews reads the arguments
 * and chooses the mode. The album branch copies the chosen item to a file on the IO dispatcher and
 * then posts a Photo. The record branch asks for camera and audio permission, records into
 * recordPath, and on success posts that path as a String once the minimum duration is met. Both
 * branches read the shared fields resultKey, maxSecond, minSecond and recordPath, so the arguments
 * must be applied before either branch starts.
 */
package app.picker

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.blankj.utilcode.util.UriUtils
import com.blankj.utilcode.util.FileUtils
import io.library.picture.EasyPhotos
import io.library.picture.callback.SelectCallback
import io.library.picture.utils.media.DurationUtils
import io.common.R
import app.core.AppContext
import app.ui.lifecycle.BindingFragment
import app.databinding.BindingBase
import app.picker.util.getCacheDirPath
import app.picker.util.launch
import app.permission.PermissionHelper
import io.library.picture.models.album.entity.Photo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.ArrayList

/**
 * 视频 相册和录制选择器
 * */
class VideoPickerFragment : BindingFragment<BindingBase>(R.layout.fragment_image_picker) {

    /**
     *  选中的结果
     * */
    private var selectedPhoto: Photo? = null

    /**
     * 是否直接录制
     * */
    private var isRecord: Boolean = false

    /**
     * 直接录制得到的视频路径
     * */
    private var recordPath: String =
        "${AppContext.getApplication().getCacheDirPath()}/record${System.currentTimeMillis()}.mp4"

    /**
     *  发送给总线的key
     * */
    private var resultKey: String = ""

    /**
     * 最大可选时长  60s：1分钟
     */
    private var maxSecond = 60

    /**
     * 最小可选时长 10s
     */
    private var minSecond = 10

    /**
     * 启动录制的requestCode
     * */
    private val requestCode = 12850

    /**
     * Missing arguments keep the defaults: 60 and 10 seconds, album mode and an empty key;
     * recordPath changes only when a path is supplied.
     */
    override fun initViews(savedInstanceState: Bundle?) {
        arguments?.apply {
            resultKey = getString("resultKey") ?: ""
            maxSecond = getInt("maxSecond", 60)
            minSecond = getInt("minSecond", 10)
            isRecord = getBoolean("isRecord", false)
            getString("recordPath")?.let { recordPath = it }
        }
        if (isRecord) {
            startRecording()
        } else
            EasyPhotos.createAlbum(this, true, true, GlideImageLoader.getInstance()).setCount(1).setVideoMaxSecond(maxSecond).setVideoMinSecond(minSecond).onlyVideo()
                .setFileProviderAuthority(AppUtils.getAppPackageName() + ".fileprovider").start(object : SelectCallback() {
                    override fun onCancel() {
                    }

                    override fun onResult(result: ArrayList<Photo>?, isOriginal: Boolean) {
                        // An empty resultKey or an empty result drops the pick silently, and only
                        // the first item is used, which matches setCount(1).
                        if (resultKey.isNotEmpty() && result != null && result.isNotEmpty()) {
                            selectedPhoto = result[0]
                            selectedPhoto?.apply {
                                //path在复制文件后重新赋值
                                this.path = ""
                                // The coroutine runs in the fragment's lifecycleScope, so the copy
                                // and the post are cancelled if the fragment is destroyed first;
                                // the loading indicator covers only the IO step.
                                lifecycleScope.launch {
                                    showLoading()
                                    //将picture内部的uri转为可用的uri
                                    copyFileSupportQ(this@apply)
                                    dismissLoading()
                                    postPhoto(this@apply)
                                }
                            }
                        }
                    }

                })

    }

    /**
     * Resolves the photo's uri to a file, stores that file's absolute path, then rebuilds the uri
     * from the file, changing the passed Photo in place on the IO dispatcher.
     */
    private suspend fun copyFileSupportQ(photo: Photo) {
        withContext(Dispatchers.IO) {
            val uri = photo.uri
            photo.path = UriUtils.uri2File(uri)?.absolutePath
            photo.uri = UriUtils.file2Uri(File(photo.path))
        }
    }

    private fun postPhoto(photo: Photo) {
        LiveEventBus.get<Photo>(resultKey).post(photo)
    }

    private fun startRecording() {
        // The permission result is observed with this fragment as lifecycle owner, and a denial
        // reaches launchVideoCapture as false, so nothing is launched.
        PermissionHelper.instance.requestForFragment(this, arrayOf(
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
        ), getString(R.string.base_view_picker_record_top_tag), true)
            .observe(this, Observer { ok ->
                launchVideoCapture(ok)
            })
    }

    private fun launchVideoCapture(ok: Boolean) {
        if (!ok) return
        val intent = Intent(MediaStore.ACTION_VIDEO_CAPTURE)
        // Above Q the capture intent is started even when resolveActivity finds no handler; below
        // that, a missing handler only shows a toast.
        if (intent.resolveActivity(AppContext.getApplication().packageManager) != null || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            //录制结果的路径由recordPath记录，回调时直接使用
            FileUtils.createOrExistsFile(recordPath)
            val dataFile = File(recordPath)
            // If the output file could not be created, the method returns with no toast and no
            // result.
            if (!dataFile.exists()) {
                return
            }
            val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    AppContext.getApplication(), AppUtils.getAppPackageName() + ".fileprovider",
                    dataFile
                )
            } else {
                Uri.fromFile(dataFile)
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)
            // The limit is given in seconds, so a maxSecond of 60 caps recording at one minute; a
            // quality of 0 requests low quality.
            intent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, maxSecond)
            intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0) //设置视频录制的质量
            // Lets the camera app write into the FileProvider uri.
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(intent, requestCode)
        } else ToastUtils.showShort(R.string.base_view_picker_not_record_tip)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes and cancelled captures are ignored, and data is not read because the
        // video is already at recordPath.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            // The duration is compared in milliseconds: with minSecond 10 the threshold is 10000,
            // so a 9500 ms clip shows the toast and nothing is posted.
            if (DurationUtils.getDuration(recordPath) < minSecond * 1000) {
                ToastUtils.showShort(getString(R.string.base_view_picker_only_support_record_count,minSecond))
                return
            }
            // This branch posts a String path, not a Photo, on the same key.
            LiveEventBus.get<String>(resultKey).post(recordPath)
        }
    }

}
