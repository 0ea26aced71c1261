/*
 * Picks and uploads an avatar, then submits the collected profile. A picked photo goes to the
 * fragment-scoped upload view model. Its uploadedUrl result shows a toast and is written to the
 * shared avatarUrl. The shared avatarLiveData drives what the header image shows. Tapping nameText
 * calls fillInfo; once that emits, MainActivity is launched and ActivityStack.finishAll is called.
 */
package app.match

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.picker.PhotoPickerKt
import app.picker.util.ImageViewExtensionsKt
import app.ui.binding.FragmentFillHeaderBinding
import app.ui.lifecycle.ActivityStack
import app.ui.lifecycle.BindingFragment
import app.viewmodel.FillInfoViewModel
import app.viewmodel.UpLoadMediaViewModel
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.activity.MainActivity
import com.dalvario.vivi.lite.R

class FillHeaderFragment : BindingFragment<FragmentFillHeaderBinding>(R.layout.fragment_fill_header, false, false) {

    private val infoViewModel by activityViewModels<FillInfoViewModel>()

    /**
     * Scoped to this fragment, unlike infoViewModel, so the upload state does not outlive the
     * fragment.
     */
    private val headerViewModel by viewModels<UpLoadMediaViewModel>()

    override fun beforeInit() {
        // The upload result is observed with the fragment as owner, while the avatar is observed
        // with the view lifecycle.
        headerViewModel.uploadedUrl.observe(this) { onHeadUploaded(it) }
        infoViewModel.avatarLiveData.observe(viewLifecycleOwner) { showHeader(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Debounced click: repeated taps within one second are ignored
        try {
            ClickUtils.applySingleDebouncing(binding.header, 1000L) {
                activity?.let { a ->
                    PhotoPickerKt.pickPhoto(a, true, 1, "1:1") { headerViewModel.uploadImage(it) }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            ClickUtils.applySingleDebouncing(binding.nameText, 1000L) {
                // The next screen opens only when the returned LiveData emits, and any emitted
                // value is treated as done.
                infoViewModel.fillInfo().observe(this) {
                    launchActivity(MainActivity::class.java, null)
                    // The launch is requested before finishAll runs.
                    ActivityStack.finishAll()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onHeadUploaded(url: String) {
        // Null, empty or whitespace-only URLs count as failure.
        if (url.isNullOrBlank()) {
            ToastUtils.showShort(getString(R.string.upload_head_fail))
        } else {
            ToastUtils.showShort(getString(R.string.upload_head_success))
        }
        // The URL is assigned even when blank, so a failed upload replaces any earlier avatarUrl.
        infoViewModel.avatarUrl = url
    }

    private fun showHeader(url: String) {
        ImageViewExtensionsKt.loadImage(
            binding.header,
            url,
            R.drawable.fill_info_add_header,
            R.drawable.fill_info_add_header
        )
    }
}
