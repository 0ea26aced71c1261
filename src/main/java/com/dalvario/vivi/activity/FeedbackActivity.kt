package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import e.g.a.c.a.p.a_2
import app.extra.ui.click.ClickUtils
import app.ui.binding.FeedbackBinding
import app.ui.binding.ImageItemBaseBinding
import app.network.ApiClient
import app.repo.UploadMediaTask
import app.ui.lifecycle.BindingQuickAdapter
import lib.common.picker.openPicker
import app.picker.util.ImagePreview
import lib.common.util.addSpacingDecoration
import lib.common.util.isNotEmptyCollection
import lib.common.util.loadImage
import lib.common.util.loadingLaunch
import lib.common.util.setVisible
import lib.common.util.toDisplaySize
import lib.common.util.withIo
import io.common.base.BaseBindingAdaptActivity
import io.library.picture.models.album.entity.Photo

class FeedbackActivity : BaseBindingAdaptActivity<FeedbackBinding>(R.layout.activity_feedback) {
    val feedbackContent = ObservableField<String>()
    val contactInfo = ObservableField<String>()

    // Placeholder item shown as the "add image" tile
    private val addPhoto: Photo by lazy { Photo("").apply { name = "add" } }
    private val photoAdapter: PhotoAdapter by lazy { PhotoAdapter(this, mutableListOf(addPhoto)) }

    override fun initData(bundle: Bundle?) {
        binding.activity = this

        lifecycle.addObserver(KeyboardObservable(this))
        binding.imageList.adapter = photoAdapter
        binding.imageList.addSpacingDecoration(4, 5.toDisplaySize(), false)

        runCatching {
            ClickUtils.setThrottledClick(binding.submitButton, 1000L, View.OnClickListener {
                lifecycleScope.loadingLaunch {
                    // The placeholder tile shares the adapter list with real photos, so it must be
                    // filtered out before anything is uploaded.
                    val images = photoAdapter.data.filter { it.name != "add" }
                    // The screen closes only after a submit that passes the blank-content check;
                    // otherwise it stays open with the toast.
                    if (feedback(images)) {
                        finish()
                    }
                }
            })
        }.onFailure { it.printStackTrace() }
    }

    private suspend fun feedback(images: List<Photo>): Boolean {
        val content = feedbackContent.get()
        if (content.isNullOrBlank()) {
            ToastUtils.w(R.string.input_feedback)
            return false
        }
        // With no images, an empty id string is sent.
        val photoIds = if (images.isNotEmptyCollection()) {
            UploadMediaTask.instance.uploadImages(images).joinToString(",")
        } else {
            ""
        }
        withIo {
            ApiClient.instance.apiService.submitFeedback(
                content = feedbackContent.get() ?: "",
                contact = contactInfo.get() ?: "",
                images = photoIds
            )
        }
        return true
    }

    inner class PhotoAdapter(
        val activity: FeedbackActivity,
        data: MutableList<Photo>
    ) : BindingQuickAdapter<Photo, ImageItemBaseBinding>(R.layout.adapter_feedback, data) {
        override fun convert(holder: a_2<ImageItemBaseBinding>, item: Photo) {
            val binding = holder.a()
            binding?.deleteButton.setVisible(item.name != "add")
            if (item.name == "add") {
                binding?.imageView?.setImageResource(R.drawable.icon_add)
                runCatching {
                    ClickUtils.setThrottledClick(holder.itemView, 1000L, View.OnClickListener {
                        // The picked photo is inserted at the tile's own position, which pushes
                        // the tile to the end of the list.
                        activity.openPicker(false) { photo ->
                            insertItem(holder.layoutPosition, photo)
                            // Drop the "add" tile once the image limit is exceeded
                            if (data.size > 6) {
                                // The tile is still counted here, so a size of 7 means six photos;
                                // removing the tile stops further picks.
                                removeItem(item)
                            }
                        }
                    })
                }.onFailure { it.printStackTrace() }
            } else {
                binding?.imageView?.loadImage(item.uri)
                binding?.imageView?.setOnClickListener {
                    openPreview(holder)
                }
                val deleteButton = binding?.deleteButton ?: return
                runCatching {
                    ClickUtils.setThrottledClick(deleteButton, 1000L, View.OnClickListener {
                        removeItem(item)
                        // The tile is re-added only when it is missing from the end, so a deletion
                        // after reaching six photos brings it back without duplicating it.
                        if (data.isEmpty() || data.isNotEmptyCollection() && data.last().name != "add") {
                            data.add(addPhoto)
                        }
                    })
                }.onFailure { it.printStackTrace() }
            }
        }

        private fun openPreview(holder: a_2<ImageItemBaseBinding>) {
            // Because the tile is always last, a photo's layout position equals its index in this
            // filtered list.
            val list = data.filter { it.name != "add" }
            ImagePreview.launcher.openGallery(
                activity,
                list.map { it.path },
                holder.layoutPosition,
                recyclerView
            )
        }
    }
}
