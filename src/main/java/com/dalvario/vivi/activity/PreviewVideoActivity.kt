/*
 * Plays the video file named by the "path" extra on a loop and lets the user upload it or leave.
 * Submit runs the upload in the lifecycle scope behind a progress dialog. Unless the shared upload
 * task reports cancelled, the screen then finishes with the upload result under "path". The local
 * file is deleted in onDestroy once the activity is finishing.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import app.ui.binding.VideoDialogBinding
import app.ui.dialog.DialogFactory
import app.repo.UploadMediaTask
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import app.image.utils.ClickBinder
import app.picker.util.launch
import io.common.base.BaseBindingAdaptActivity

class PreviewVideoActivity : BaseBindingAdaptActivity<VideoDialogBinding>(R.layout.activity_video_preview) {
    private var videoPath: String? = null

    override fun initData(bundle: Bundle?) {
        videoPath = intent.getStringExtra("path")
        // A missing or empty path shows a toast and closes the screen; the return keeps the player
        // and buttons from being set up.
        if (videoPath.isNullOrEmpty()) {
            ToastUtils.showShort(StringUtils.getString(R.string.video_not_exist))
            finish()
            return
        }
        binding.videoView.apply {
            setLooping(true)
            setUrl(videoPath)

            setVideoController(null)

            setScreenScaleType(5)
            start()
        }
        //上传
        ClickBinder.bind(binding.submitButton) {
            lifecycleScope.launch {
                val dialog = DialogFactory.showProgressDialog()
                // Dismissing the dialog sets the shared task's cancelled flag, which is read after
                // the upload returns.
                dialog?.setOnDismissListener { UploadMediaTask.instance.setCancelled(true) }
                val result = UploadMediaTask.instance.uploadVideo(
                    videoPath ?: return@launch,
                    onProgress = {
                        dialog?.updateProgress(it)
                    })
                dialog?.dismiss()
                if (UploadMediaTask.instance.isCancelled) return@launch
                finishWithResult(bundleOf("path" to result))
            }
        }
        ClickBinder.bind(binding.cancelButton) { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The previewed file is deleted when this screen finishes, whether or not it was
        // uploaded.
        if (isFinishing) FileUtils.delete(videoPath)
        binding.videoView.release()
    }

    /**
     * Playback pauses while the screen is in the background and resumes when it returns.
     */
    override fun onPause() {
        super.onPause()
        binding.videoView.pause()
    }

    override fun onResume() {
        super.onResume()
        binding.videoView.resume()
    }


}
