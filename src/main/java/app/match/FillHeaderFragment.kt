package app.match

import android.os.Bundle
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.picker.loadPhotoPicker
import app.picker.util.loadImage
import app.ui.binding.ImageTextBinding2
import app.ui.lifecycle.ActivityStack
import app.ui.lifecycle.BindingFragment
import app.viewmodel.FillInfoViewModel
import app.viewmodel.UploadMediaViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.activity.MainActivity
import com.dalvario.vivi.lite.R
import e.e.a.c.e_2

class FillHeaderFragment : BindingFragment<ImageTextBinding2>(R.layout.fragment_fill_header) {

    private val infoViewModel by activityViewModels<FillInfoViewModel>()

    private val headerViewModel by viewModels<UploadMediaViewModel>()

    override fun beforeInit() {
        // Upload results follow the fragment's lifecycle, while the avatar display follows the
        // view's lifecycle.
        headerViewModel.uploadUrlLiveData.observe(this) { onHeadUploaded(it) }
        infoViewModel.avatarLiveData.observe(viewLifecycleOwner) { showHeader(it) }
    }

    override fun initViews(savedInstanceState: Bundle?) {
        // Debounced click: repeated taps within one second are ignored
        try {
            e_2.b(mBinding.header, 1000L) {
                activity?.loadPhotoPicker(useCamera = true) {
                    headerViewModel.uploadImage(it)
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        try {
            e_2.b(mBinding.nameText, 1000L) {
                // Each tap calls fillInfo() and observes a new result. Any emitted value
                // navigates, because the value is not inspected.
                infoViewModel.fillInfo().observe(this) {
                    launchActivity(MainActivity::class.java)
                    // Runs after launchActivity, so MainActivity is started before the stack is
                    // cleared.
                    ActivityStack.finishAll()
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    private fun onHeadUploaded(url: String) {
        if (url.isNullOrBlank()) {
            ToastUtils.y(getString(R.string.upload_head_fail))
        } else {
            ToastUtils.y(getString(R.string.upload_head_success))
        }
        // Stored even when blank, so a failed upload replaces any earlier avatar URL.
        infoViewModel.avatarUrl = url
    }

    private fun showHeader(url: String) {
        // The placeholder and the error drawable are the same, so a failed load looks like the
        // empty add-avatar state.
        mBinding.header.loadImage(
            url = url,
            placeHolderId = R.drawable.fill_info_add_header,
            errorId = R.drawable.fill_info_add_header
        )
    }
}
