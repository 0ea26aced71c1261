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
import e.e.a.c.e_2
import e.e.a.c.f0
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

    private val checkBoxes: MutableList<CheckBox> = mutableListOf()

    private fun checkedBoxes(): List<CheckBox> {
        return checkBoxes.filter { it.isChecked }
    }

    override fun initData(bundle: Bundle?) {
        // Values come from the intent extras; when there are none, userId, reportFrom and callId
        // are never set and the description group stays visible.
        val bundle = intent.extras
        if (bundle != null) {
            reportViewModel.setUserId(bundle.getString("userId") ?: "")
            // Defaults to true, so the description group is hidden only when "uploadImg" is
            // explicitly false.
            if (!bundle.getBoolean("uploadImg", true)) {
                binding.descriptionGroup.visibility = View.GONE
            }
            reportViewModel.setReportFrom(bundle.getString("reportFrom") ?: "0")
            reportViewModel.setCallId(bundle.getString("channelName") ?: "")
        }

        photoAdapter.e0(createHeaderView(), orientation = 0)
        lifecycle.addObserver(KeyboardObservable(this@ReportActivity))
        binding.setModel(reportViewModel)
        binding.des.onTextChanged {
            reportViewModel.reportType(it.toString())
        }
        // Report types are the checked boxes' tags joined in list order, not click order; tags "1"
        // and "3" give "1,3".
        binding.setCheckedListener { buttonView, isChecked ->
            reportViewModel.setReportTypes(checkedBoxes().joinToString(",") {
                it.tag.toString()
            })
        }
        // The order of these adds sets the order of tags in the joined report types.
        this.checkBoxes.add(binding.report1)
        this.checkBoxes.add(binding.report2)
        this.checkBoxes.add(binding.report3)
        this.checkBoxes.add(binding.report4)
        this.checkBoxes.add(binding.report5)
        this.checkBoxes.add(binding.report6)
        this.checkBoxes.add(binding.report7)


        binding.photoRv.adapter = photoAdapter
        ItemTouchHelper(
            ItemMoveCallback(reportViewModel.getUploadedImages())
        ).attachToRecyclerView(binding.photoRv)
        // Errors thrown while wiring the button are printed and not rethrown.
        try {
            e_2.b(binding.limitText, 1000L) {
                // At least one report type must be checked before anything is uploaded.
                if (checkedBoxes().isEmpty()) {
                    ToastUtils.y(getString(R.string.least_choose_one))
                    return@b
                }
                // The entry named "add" is left out of the upload.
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
        reportViewModel.getSubmitState().observe(this) {
            if (it) finish()
        }
        // The report is sent only after upload results arrive; two URLs are sent as "u1,u2".
        uploadViewModel.uploadedUrls.observe(this) {
            hideLoading()
            reportViewModel.setUploadedImages(it)
            showLoadingDialog2(getString(R.string.updating))
            reportViewModel.report(it.joinToString(","))
        }
    }

    private fun createHeaderView(): View {
        val view = layoutInflater.inflate(R.layout.adapter_photo, null)
        view.layoutParams = LinearLayout.LayoutParams(77.toDisplaySize(), 77.toDisplaySize())
        (view.findViewById<ImageView>(io.rong.imlib.R.id.icon)).setImageResource(R.drawable.info_edit_add_photo_icon)
        try {
            e_2.b(view, 1000L) {
                Navigator.openImagePicker(this) {
                    val start = photoAdapter.getPhotoCount()
                    photoAdapter.addPhoto(it)
                    reportViewModel.selectedBitmap(photoAdapter.getPhotos().map { it.path })
                    // Compares the item count after adding with the photo count before, so it
                    // scrolls only on a gain of three or more.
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
        // Positions run one ahead of photo indexes; position 1 is photo 0.
        val index = position - 1
        DialogFactory.showOptionsDialog(
            context = self,
            options = arrayOf(
                f0.b(R.string.view_full_image),
                f0.b(R.string.delete)
            )
        ) { dialog, which ->
            dialog.dismiss()
            when (which) {
                0 -> {
                    val paths = photoAdapter.getPhotos().map { it.path }
                    Navigator.openImagePreview(self, paths, index, binding.photoRv)
                }
                1 -> {
                    photoAdapter.removeAt(index)
                    // Once the last photo is removed, a fresh view from createHeaderView is handed
                    // back to the adapter.
                    if (!photoAdapter.hasPhotos()) {
                        photoAdapter.h(createHeaderView())
                    }
                    val photos = photoAdapter.getPhotos().map {
                        it.path
                    }
                    reportViewModel.selectedBitmap(photos)
                }
            }
        }
    }
}
