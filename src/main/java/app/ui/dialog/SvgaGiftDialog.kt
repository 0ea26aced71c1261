/*
 * Plays a gift SVGA animation full-screen in a dialog fragment, once, and closes when it finishes
 * or is tapped. bindViews sets a single loop and registers the fragment as the SVGACallback, so
 * onFinished dismisses it. It then plays from a cached file under cacheDir/gift when one exists,
 * or else decodes path as a URL. Both dismiss and onDetach stop an animation that is still
 * running.
 */
package app.ui.dialog

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import app.core.AppContext
import app.dialog.BindingDialogFragment
import app.ui.binding.SvgaBinding
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ScreenUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGAVideoEntity
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.net.URL

class SvgaGiftDialog(private val path: String) : BindingDialogFragment<SvgaBinding>(R.layout.dialog_svga, false, false, false), SVGACallback {
    override fun onFinished() {
        dismiss()
    }

    override fun onRepeat() {
    }

    override fun onStep(frame: Int, progress: Double) {
    }

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding?.animationView?.let {
            try {
                ClickUtils.applySingleDebouncing(it, 1000L, SvgaClickListener {
                    dismiss()
                })
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            it.setLoops(1)
            it.setCallback(this)
            // Sized to the full screen dimensions rather than the app area.
            it.layoutParams = FrameLayout.LayoutParams(ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight())
        }

        val svgaParser = SVGAParser(view.context)
        try {
            // Play the cached copy if it exists, otherwise load from the URL
            val svgaName = path.substring(path.indexOf("/") + 1)
            // svgaName is everything after the first slash, so "x/y.svga" gives "y.svga"; with no
            // slash, indexOf returns -1 and the whole path is used.
            val svgaFile = File("${AppContext.getApplication().cacheDir}/gift", svgaName)
            if (svgaFile.exists()) {
                playFromFile(svgaFile, svgaParser, svgaName)
            } else {
                playFromUrl(svgaParser)
            }
        } catch (e: Exception) {
            // Any failure while locating or opening the cached file, such as FileInputStream
            // throwing FileNotFoundException, falls back to the URL.
            playFromUrl(svgaParser)
        }
    }

    @Throws(FileNotFoundException::class)
    fun playFromFile(file: File, parser: SVGAParser, name: String) {
        // The decoded entity arrives through the callback, where binding is read again with safe
        // calls because the view may have been destroyed in the meantime.
        parser.decodeFromInputStream(FileInputStream(file), "gift/$name", object : SVGAParser.ParseCompletion {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                binding?.animationView?.setVideoItem(svgaVideoEntity)
                binding?.animationView?.startAnimation()
            }

            override fun onError() {
            }
        }, true)
    }

    fun playFromUrl(parser: SVGAParser) {
        // URL(path) is built before decoding, so path must be a full URL on this path.
        parser.decodeFromURL(URL(path), object : SVGAParser.ParseCompletion {
            override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
                binding?.animationView?.setVideoItem(svgaVideoEntity)
                binding?.animationView?.startAnimation()
            }

            override fun onError() {
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDetach() {
        super.onDetach()
        binding?.animationView?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    override fun dismiss() {
        // An exception from super.dismiss is ignored, so the animation below is still stopped.
        try {
            super.dismiss()
        } catch (e: Exception) {
        }
        binding?.animationView?.let {
            if (it.isAnimating) {
                it.stopAnimation()
            }
        }
    }

    class SvgaClickListener(block: (view: SVGAImageView) -> Unit) : View.OnClickListener {
        private var block = block
        override fun onClick(view: View) {
            block(view as SVGAImageView)
        }

    }
}
