/*
 * Lets the user enter feedback text and an optional contact, attach photos and submit them. The
 * photo grid's adapter holds the picked photos followed by a placeholder tile, which is recognised
 * only by its name "add". On submit, that tile is filtered out, the remaining photos are uploaded,
 * and the returned ids are sent with the text through the API service on an IO dispatcher. The
 * screen closes only when submission returns true.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.widget.KeyboardObservable
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.blankj.utilcode.util.ClickUtils
import app.ui.binding.FeedbackBinding
import app.ui.binding.ImageItemBaseBinding
import app.network.ApiClient
import app.repo.UploadMediaTask
import app.ui.lifecycle.BindingQuickAdapter
import app.picker.PhotoPickerKt
import app.picker.util.ImagePreview
import app.picker.util.AppExtensionsKt
import app.picker.util.loadImage
import app.picker.util.loadingLaunch
import app.picker.util.setVisible
import app.picker.util.toDisplaySize
import app.picker.util.withIo
import app.session.UserManager
import io.common.base.BaseBindingAdaptActivity
import io.library.picture.models.album.entity.Photo

class FeedbackActivity : BaseBindingAdaptActivity<FeedbackBinding>(R.layout.activity_feedback) {
    /**
     * Read only at submit time; the layout reaches these through binding.activity, set in
     * initData.
     */
    val content = ObservableField<String>()
    val contact = ObservableField<String>()

    // Placeholder item shown as the "add image" tile
    private val addPhoto: Photo by lazy { Photo("").apply { name = "add" } }
    /**
     * Seeded with just the placeholder, so an empty grid still shows the add tile.
     */
    private val photoAdapter: PhotoAdapter by lazy { PhotoAdapter(this, mutableListOf(addPhoto)) }

    override fun initData(bundle: Bundle?) {
        binding.activity = this

        lifecycle.addObserver(KeyboardObservable(this, null, null))
        binding.imageList.adapter = photoAdapter
        AppExtensionsKt.addSpacingDecoration(binding.imageList, 4, 5.toDisplaySize(), false)

        runCatching {
            ClickUtils.applySingleDebouncing(binding.submitButton, 1000L, View.OnClickListener {
                lifecycleScope.loadingLaunch {
                    // The placeholder is dropped here so it is never uploaded.
                    val images = photoAdapter.data.filter { it.name != "add" }
                    if (feedback(images)) {
                        finish()
                    }
                }
            })
        }.onFailure { it.printStackTrace() }
    }

    /**
     * Returns false only for blank text. Exceptions from the upload or the API call are not caught
     * here, so finish is then skipped.
     */
    private suspend fun feedback(images: List<Photo>): Boolean {
        val text = content.get()
        if (text.isNullOrBlank()) {
            ToastUtils.showShort(R.string.input_feedback)
            return false
        }
        val photoIds = if (images.isNotEmpty()) {
            // Uploaded ids are joined with commas, for example "12,34". With no images an empty
            // string is sent.
            UploadMediaTask.instance.uploadImages(images).joinToString(",")
        } else {
            ""
        }
        withIo {
            ApiClient.apiService.feedback(
                UserManager.getUserId(),
                content.get() ?: "",
                contact.get() ?: "",
                photoIds
            )
        }
        return true
    }

    inner class PhotoAdapter(
        val activity: FeedbackActivity,
        data: MutableList<Photo>
    ) : BindingQuickAdapter<Photo, ImageItemBaseBinding>(R.layout.adapter_feedback, data) {
        override fun convert(holder: BaseDataBindingHolder<ImageItemBaseBinding>, item: Photo) {
            val binding = holder.dataBinding
            // Only real photos get a delete button.
            binding?.deleteButton.setVisible(item.name != "add")
            if (item.name == "add") {
                binding?.imageView?.setImageResource(R.drawable.icon_add)
                runCatching {
                    ClickUtils.applySingleDebouncing(holder.itemView, 1000L, View.OnClickListener {
                        // Each pick is inserted at the placeholder's position, which pushes the
                        // tile along so it stays last.
                        PhotoPickerKt.pickPhoto(activity, false, 1, "1:1") { photo ->
                            addData(holder.layoutPosition, photo)
                            // Drop the "add" tile once the image limit is exceeded
                            if (data.size > 6) {
                                // The list starts as [add], size 1; the sixth pick makes it 7, so
                                // the tile is removed and at most six photos can be attached.
                                remove(item)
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
                    ClickUtils.applySingleDebouncing(deleteButton, 1000L, View.OnClickListener {
                        remove(item)
                        // Puts the placeholder back when it is missing from the end. For example,
                        // deleting one of six photos leaves five photos plus the tile.
                        if (data.isEmpty() || data.isNotEmpty() && data.last().name != "add") {
                            addData(addPhoto)
                        }
                    })
                }.onFailure { it.printStackTrace() }
            }
        }

        private fun openPreview(holder: BaseDataBindingHolder<ImageItemBaseBinding>) {
            // Because the placeholder is always last, layoutPosition still indexes correctly into
            // this filtered list.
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
