/*
 * A process-wide camera controller owns a capture manager with a face-beauty preprocessor and
 * feeds its frames to the RTC engine. The isRunning flag gates start and stop, so repeated calls
 * do nothing. Both start and stop return silently without the camera permission. Renderer surface
 * events go to the capture handler's thread when it is alive, or else to the renderer's own event
 * queue.
 */
package io.agora.capture.preview

import android.hardware.Camera
import android.view.TextureView
import app.beauty.faceunity.FaceBeautyApi
import app.camera.CameraUtils
import app.permission.PermissionHelper
import app.image.utils.Logger.logInfo
import com.blankj.utilcode.util.Utils
import io.FURenderer
import io.agora.capture.video.camera.CameraVideoManager

class CameraManager {

  private var isRunning = false

  companion object {
    /**
     * The instance is created on the first getInstance call, and Kotlin's lazy is synchronized by
     * default.
     */
    private val sInstance by lazy { CameraManager() }
    fun getInstance(): CameraManager = sInstance
  }

  private val mVideoManager by lazy {
    CameraVideoManager(Utils.getApp(), PreprocessorFaceUnity(Utils.getApp()))
  }

  private val mVideoSource by lazy { RtcVideoConsumer() }

  fun switchCamera() {
    mVideoManager.switchCamera()
    // Facing is read after the switch: a value of 1 gives the renderer the back-camera id, and any
    // other value gives the front.
    val cameraId = if (mVideoManager.facing == 1) {
      Camera.CameraInfo.CAMERA_FACING_BACK
    } else {
      Camera.CameraInfo.CAMERA_FACING_FRONT
    }
    getFuRenderer().setCameraFacing(cameraId, CameraUtils.getCameraOrientation(cameraId))
  }

  fun setRTCLocalPreview(texture: TextureView) {
    if (!isRunning) {
      startRtcPreview(texture)
    } else {
      mVideoManager.setLocalPreview(texture, "locale")
    }
  }

  fun startRtcPreview(texture: TextureView) {
    if (isRunning) return
    setVideoSource()
    startPreview(texture)
  }

  fun setLocalPreview(texture: TextureView, textureId: String = "locale") {
    if (!isRunning) {
      // On first start, startPreview attaches the preview as "locale", then the next line attaches
      // it again with the given id.
      startPreview(texture)
    }
    mVideoManager.setLocalPreview(texture, textureId)
  }

  fun setVideoSource() {
    // If there is no RTC engine yet, nothing is set and no error is raised.
    AgoraManager.instance.getRtcEngine()?.setVideoSource(mVideoSource)
  }

  fun startPreview(texture: TextureView) {
    if (!PermissionHelper.instance
        .hasPermissions(Utils.getApp(), arrayOf("android.permission.CAMERA"))
    ) return

    if (isRunning) return
    // The flag is set before capture starts, so a nested call returns at the check above.
    isRunning = true
    mVideoManager.startCapture()
    if (mVideoManager.handler != null && mVideoManager.handler.looper.thread.isAlive) {
      logInfo("onSurfaceCreated from mVideoManager handler")
      mVideoManager.handler.post { getFuRenderer().onSurfaceCreated() }
    } else {
      getFuRenderer().queueEvent { getFuRenderer().onSurfaceCreated() }
    }
    mVideoManager.setLocalPreview(texture, "locale")

  }

  fun stopPreview(textureId: String = "locale") {
    if (isRunning) return
  }

  fun stopPreview() {
    if (!PermissionHelper.instance
        .hasPermissions(Utils.getApp(), arrayOf("android.permission.CAMERA"))
    ) return

    if (!isRunning) return
    isRunning = false
    // Facing goes back to 1, which switchCamera maps to the back-camera id.
    mVideoManager.setFacing(1)
    // Surface teardown is queued before capture stops and runs later on the handler or renderer
    // thread.
    post { getFuRenderer().onSurfaceDestroyed() }
    getFuRenderer().setTrackListener(null)
    mVideoManager.stopCapture()
  }

  fun post(block: () -> Unit) {
    if ((mVideoManager.handler == null || !mVideoManager.handler.looper.thread.isAlive).not()) {
      logInfo("onSurfaceDestroyed from mVideoManager handler")
      mVideoManager.handler.post(block)
    } else {
      getFuRenderer().queueEvent(block)
    }
  }

  fun getFuRenderer(): FURenderer {
    // This relies on the preprocessor passed at construction; any other type would throw
    // ClassCastException.
    return (mVideoManager.preprocessor as PreprocessorFaceUnity).getFURenderer()
  }

  fun getFaceBeautyModule(): FaceBeautyApi {
    return getFuRenderer().getFaceBeautyModule()
  }

  fun blurFrame(isActive: Boolean) {
    getFuRenderer().setBlur(isActive)
  }

  fun setOnTrackListener(listener: ((Int, Int) -> Unit)?) {
    // A null listener still installs a wrapper that ignores events, whereas stopPreview clears the
    // listener with null.
    getFuRenderer().setTrackListener { p1, p2 -> listener?.invoke(p1, p2) }
  }

}
