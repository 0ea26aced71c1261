/*
 * Shows a report form where the user ticks one or more reason check boxes, writes an optional
 * description and attaches photos, and sends it all through two view models. Each edit is copied
 * straight into fields of reportViewModel, so the view model holds the current form. The submit
 * tap checks that at least one reason is ticked, then uploads the real photos through
 * uploadViewModel. When upload URLs arrive, the report is sent with them joined by commas, and a
 * true submitState closes the screen.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.ViewModelLazy
import androidx.recyclerview.widget.ItemTouchHelper
import app.chat.PhotoAdapter
import app.navigation.Navigator
import app.paging.ItemMoveCallback
import app.picker.util.onTextChanged
import app.picker.util.toDisplaySize
import app.ui.binding.ReportFormBinding
import app.ui.dialog.DialogFactory
import app.viewmodel.ReportViewModel
import app.viewmodel.UpLoadMediaViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.StringUtils
import io.common.base.BaseBindingAdaptActivity

class ReportActivity :
    BaseBindingAdaptActivity<ReportFormBinding>(R.layout.activity_report) {
    private val uploadViewModel: UpLoadMediaViewModel by ViewModelLazy(
        UpLoadMediaViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )
    private val reportViewModel: ReportViewModel by ViewModelLazy(
        ReportViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )
    private val photoAdapter by lazy {
        PhotoAdapter(arrayListOf(), ::onPhotoClick)
    }

    /**
     * Filled in initData after the checked listener is bound; the listener reads this list only
     * when a box changes, so the order of these steps does not matter there.
     */
    private val checkBoxes: MutableList<CheckBox> = mutableListOf()

    private fun checkedBoxes(): List<CheckBox> {
        return checkBoxes.filter { it.isChecked }
    }

    override fun initData(bundle: Bundle?) {
        val bundle = intent.extras
        if (bundle != null) {
            // The view model keeps the reported user in reportFrom and the source in reportType,
            // as the in-call ReportView sets them.
            reportViewModel.reportFrom = bundle.getString("userId") ?: ""
            // The default is true, so a missing extra keeps the description area visible.
            if (!bundle.getBoolean("uploadImg", true)) {
                binding.descriptionGroup.visibility = View.GONE
            }
            reportViewModel.reportType = bundle.getString("reportFrom") ?: "0"
            reportViewModel.callId = bundle.getString("channelName") ?: ""
        }

        // The header is the add-photo tile built by createHeaderView.
        photoAdapter.setHeaderView(createHeaderView(), orientation = 0)
        lifecycle.addObserver(KeyboardObservable(this@ReportActivity, null, null))
        binding.setModel(reportViewModel)
        binding.des.onTextChanged {
            reportViewModel.description = it.toString()
        }
        binding.setCheckedListener { buttonView, isChecked ->
            reportViewModel.userId = checkedBoxes().joinToString(",") {
                it.tag.toString()
            }
        }
        this.checkBoxes.add(binding.checkBoxOne)
        this.checkBoxes.add(binding.checkBoxTwo)
        this.checkBoxes.add(binding.checkBoxThree)
        this.checkBoxes.add(binding.checkBoxFour)
        this.checkBoxes.add(binding.checkBoxFive)
        this.checkBoxes.add(binding.checkBoxSix)
        this.checkBoxes.add(binding.checkBoxZero)


        binding.photoRv.adapter = photoAdapter
        // Lets the user drag photos to reorder them, using the view model's uploadedImages list.
        ItemTouchHelper(
            ItemMoveCallback(reportViewModel.uploadedImages)
        ).attachToRecyclerView(binding.photoRv)
        try {
            // The 1000 ms debounce drops repeat taps within a second.
            ClickUtils.applySingleDebouncing(binding.limitText, 1000L) {
                if (checkedBoxes().isEmpty()) {
                    ToastUtils.showShort(getString(R.string.least_choose_one))
                    return@applySingleDebouncing
                }
                // Entries named "add" are left out so that only the chosen images are uploaded.
                val imgs = photoAdapter.getPhotos().filter {
                    it.name != "add"
                }
                uploadViewModel.uploadImages(imgs)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
    }

    override fun initEvents() {
        reportViewModel.submitState.observe(this) {
            if (it) finish()
        }
        uploadViewModel.uploadedUrls.observe(this) {
            // Any loading view is hidden before the submit dialog opens, so the two do not stack.
            hideLoading()
            reportViewModel.uploadedImages = it
            showLoadingDialog(getString(R.string.updating))
            // The comma-joined URLs become the report's image list; the screen closes when
            // submitState turns true.
            reportViewModel.report(it.joinToString(","))
        }
    }

    private fun createHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.adapter_photo, null)
        view.layoutParams = LinearLayout.LayoutParams(77.toDisplaySize(), 77.toDisplaySize())
        (view.findViewById<ImageView>(R.id.image)).setImageResource(R.drawable.info_edit_add_photo_icon)
        try {
            ClickUtils.applySingleDebouncing(view, 1000L) {
                Navigator.openImagePicker(this, true, 1, "1:1") {
                    // The photo count is taken before adding, so the difference measures how many
                    // items the pick added.
                    val start = photoAdapter.getPhotoCount()
                    photoAdapter.addPhoto(it)
                    // Keeps the view model's path list in step with the adapter.
                    reportViewModel.photos = photoAdapter.getPhotos().map { it.path }
                    if (photoAdapter.itemCount - start >= 3) {
                        photoAdapter.scrollToLast()
                    }
                }
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }
        return view
    }

    private fun onPhotoClick(position: Int) {
        // The adapter position is reduced by one to index the photo list, so position 3 maps to
        // photo 2.
        val index = position - 1
        DialogFactory.createListDialog(
            self,
            arrayOf<CharSequence>(
                StringUtils.getString(R.string.view_full_image),
                StringUtils.getString(R.string.delete)
            )
        ) { dialog, which ->
            dialog.dismiss()
            // The values of which follow the array order above: 0 opens a full preview, 1 deletes.
            when (which) {
                0 -> {
                    val paths = photoAdapter.getPhotos().map { it.path }
                    Navigator.openImagePreview(self, paths, index, binding.photoRv)
                }
                1 -> {
                    photoAdapter.removeAt(index)
                    // When the last photo is removed, the add tile is put back so more photos can
                    // still be picked.
                    if (!photoAdapter.hasPhotos()) {
                        photoAdapter.addHeaderView(createHeaderView())
                    }
                    val photos = photoAdapter.getPhotos().map {
                        it.path
                    }
                    reportViewModel.photos = photos
                }
            }
        }
    }
}
