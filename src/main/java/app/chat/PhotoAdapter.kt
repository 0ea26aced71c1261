package app.chat

import app.picker.util.toDisplaySize
import app.ui.binding.PhotoItemBinding
import app.ui.lifecycle.BindingQuickAdapter
import com.dalvario.vivi.lite.R
import e.e.a.c.b0
import e.e.a.c.e_2
import e.g.a.c.a.p.a_2
import io.library.picture.models.album.entity.Photo

class PhotoAdapter(data: MutableList<Photo>, private val clickListener: (Int)->Unit) :
    BindingQuickAdapter<Photo, PhotoItemBinding>(R.layout.adapter_photo, data) {

    override fun m(
        holder: a_2<PhotoItemBinding>, item: Photo
    ) {
        holder.a()?.photo = item
        holder.a()?.root?.layoutParams = holder.a()?.root?.layoutParams?.also {
            // This is a quarter of b0.b() less the margin, with integer division: 1080 less 40
            // gives 260.
            it.width = (b0.b() - 20.toDisplaySize()) / 4
            it.height = (b0.d() - 20.toDisplaySize()) / 4
        }
        holder.a()?.root?.let { root ->
            //防重复点击，间隔1000ms
            try {
                e_2.b(root, 1000L) {
                    // The position is read at click time, so a moved item reports its current
                    // index. It is -1 (NO_POSITION) once the item is removed.
                    clickListener.invoke(holder.bindingAdapterPosition)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

    }

}
