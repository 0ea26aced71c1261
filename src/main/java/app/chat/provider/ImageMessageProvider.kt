/*
 * Renders an image message as a thumbnail with its bubble hidden, sized from width and height read
 * out of the message's JSON extra. Tapping the thumbnail opens a single-image preview on the top
 * activity. Both display and preview prefer the local URI over the remote media URL.
 */
package app.chat.provider

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.chat.render.BaseMessageRenderer
import app.chat.render.MessageBinding
import app.image.utils.GsonHelper
import app.picker.util.ImagePreview
import app.picker.util.loadImage
import app.picker.util.toDisplaySize
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ClickUtils
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.dalvario.vivi.lite.R
import io.message.chat.db.model.Message
import io.rong.message.ImageMessage
import kotlin.math.min

@MessageBinding(messageContent = ImageMessage::class)
class ImageMessageProvider : BaseMessageRenderer() {
    override fun bindData(
        parent: ViewGroup,
        message: Message?,
    ) {
        val bubbleContainer = inflateView(parent)
        val content = message?.content
        val messageContent = content as? ImageMessage
        // Reuses the holder in the view's tag when one is present, otherwise builds a new one from
        // the inflated view.
        var provider =
            bubbleContainer.tag as? ImageViewHolder
                ?: ImageViewHolder(bubbleContainer)
        messageContent?.let {
            // A missing extra, or one that fails to parse as JSON, gives null, and the height is
            // then left as the layout set it.
            val imageExtra =
                it.extra?.let {
                    try {
                        GsonHelper.fromJsonType<ImageExtra>(it, object : TypeToken<ImageExtra>() {}.type)
                    } catch (ex: Exception) {
                        null
                    }
                }
            // Fixed width; height follows the image's aspect ratio, capped at 180
            provider.imageView.layoutParams =
                provider.imageView.layoutParams?.apply {
                    // Width is always 120 display units. Height is 120 × height / width in integer
                    // math, capped at 180. For example, 800×600 gives 90, while 400×1200 gives 360
                    // and is capped to 180. A zero dimension gives a 120 square, and null layout
                    // params leave the size unchanged.
                    width = toDisplaySize(120)
                    if (imageExtra != null) {
                        height =
                            if (imageExtra.width != 0 && imageExtra.height != 0) {
                                min(toDisplaySize(120) * imageExtra.height / imageExtra.width, toDisplaySize(180))
                            } else {
                                toDisplaySize(120)
                            }
                    }
                }
            provider.imageView.loadImage(
                when {
                    // A local copy, when present, is loaded ahead of the remote URL.
                    it.localUri != null -> it.localUri
                    it.mediaUrl != null -> it.mediaUrl
                    else -> null
                },
                0,
            )
            // The path is resolved again at click time, and the clicked ImageView is passed to the
            // preview. Nothing happens when there is no top activity or no path.
            val onImageClick: (ImageView) -> Unit = { image ->
                ActivityUtils.getTopActivity()?.also { context ->
                    val path =
                        when {
                            messageContent?.localUri != null -> messageContent.localUri
                            messageContent?.mediaUrl != null -> messageContent.mediaUrl
                            else -> null
                        }
                    if (path != null) {
                        ImagePreview.launcher.openSingleImage(
                            context,
                            path.toString(),
                            image,
                        )
                    }
                }
            }
            try {
                ClickUtils.applySingleDebouncing(provider.imageView, 1000L) { view -> onImageClick(view as ImageView) }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.provider_image_message

    override fun isBubbleHidden(): Boolean = true

    class ImageViewHolder(
        item: View,
    ) {
        val imageView by lazy { item.findViewById<ImageView>(R.id.img) }
    }

    /**
     * Gson maps the extra JSON onto this class. A field missing from the JSON reads as 0, which
     * the sizing treats as unknown.
     */
    class ImageExtra(
        @SerializedName("width")
        val width: Int = 0,
        @SerializedName("height")
        val height: Int = 0,
    )
}
