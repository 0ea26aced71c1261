/*
 * Shows photos as square grid cells and reports taps by adapter position. The other methods are
 * thin wrappers over the base adapter's list operations, so callers change the shown photos
 * through this adapter.
 */
package app.chat

import app.picker.util.toDisplaySize
import app.ui.binding.PhotoItemBinding
import app.ui.lifecycle.BindingQuickAdapter
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.ClickUtils
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import io.library.picture.models.album.entity.Photo

class PhotoAdapter(data: MutableList<Photo>, private val clickListener: (Int)->Unit) :
    BindingQuickAdapter<Photo, PhotoItemBinding>(R.layout.adapter_photo, data) {

    override fun convert(
        holder: BaseDataBindingHolder<PhotoItemBinding>, item: Photo
    ) {
        holder.dataBinding?.photo = item
        // Width and height use the same formula, so every cell is square; the params object is
        // changed in place and set back so the view lays out again.
        holder.dataBinding?.root?.layoutParams = holder.dataBinding?.root?.layoutParams?.also {
            // This is a quarter of ScreenUtils.getAppScreenWidth() less the margin, with integer division: 1080 less 40
            // gives 260.
            it.width = (ScreenUtils.getAppScreenWidth() - 20.toDisplaySize()) / 4
            it.height = (ScreenUtils.getAppScreenWidth() - 20.toDisplaySize()) / 4
        }
        holder.dataBinding?.root?.let { root ->
            //防重复点击，间隔1000ms
            try {
                ClickUtils.applySingleDebouncing(root, 1000L) {
                    // bindingAdapterPosition is read when the tap fires, not at bind time, so the
                    // index stays right after items are inserted or moved; taps within 1000 ms of
                    // the last are dropped.
                    clickListener.invoke(holder.bindingAdapterPosition)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

    // The photo list the edit and report screens keep in this adapter (positions exclude headers).
    fun getPhotos(): List<Photo> = data

    fun setPhotos(photos: List<Photo>) = setList(photos)

    fun addPhoto(photo: Photo) = addData(photo)

    fun addAt(index: Int, photo: Photo) = addData(index, photo)

    fun replaceAt(index: Int, photo: Photo) = setData(index, photo)

    fun getPhotoCount(): Int = data.size

    fun hasPhotos(): Boolean = data.isNotEmpty()

    /**
     * Targets itemCount - 1, the last adapter position: with 5 items it scrolls to position 4.
     */
    fun scrollToLast() = recyclerView.scrollToPosition(itemCount - 1)

}
