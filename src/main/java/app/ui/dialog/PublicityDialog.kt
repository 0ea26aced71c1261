/*
 * Shows a notice whose subtitle turns three phrases of the accept text into links to web pages,
 * and closes when its title is tapped. buildAgreementText finds each phrase in the accept string
 * and attaches a clickable span. LinkMovementMethod must be set on the view for those spans to
 * receive taps. showIn defers to ConfigStore, so the dialog appears only while the stored flag is
 * set, and later calls do nothing until something sets it again.
 */
package app.ui.dialog

import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import app.dialog.BindingDialogFragment
import app.image.utils.TextLinkSpan
import app.manager.ConfigStore
import app.navigation.Navigator
import app.ui.binding.ShapedPanelBinding
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils

class PublicityDialog : BindingDialogFragment<ShapedPanelBinding>(
    R.layout.dialog_publicity, false, false, false
) {

    override fun bindViews(view: View, savedInstanceState: Bundle?) {
        binding.subtitleView.text = buildAgreementText()
        // Without this movement method, taps on the spans would not reach their onClick handlers.
        binding.subtitleView.movementMethod = LinkMovementMethod.getInstance()

        val titleView = binding.titleView
        try {
            // The title view serves as the close control, debounced to one click per second.
            ClickUtils.applySingleDebouncing(titleView, 1000L) {
                dismiss()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun showIn(manager: FragmentManager) {
        // Shows the dialog only while the config flag is set, then clears the flag.
        ConfigStore.instance.saveConfig {
            if (it.enabled) {
                super.showIn(manager)
            }
            // Cleared inside the same saveConfig block whether or not the dialog was shown.
            it.enabled = false
        }
    }

    private fun buildAgreementText(): SpannableStringBuilder {
        val guideline = getString(R.string.community_guidelines)
        val protocol = getString(R.string.terms)
        val privacy = getString(R.string.privacy)

        val text = getString(R.string.accept_our)
        val spannableString = SpannableStringBuilder(text)

        // indexOf returns the first occurrence, so the phrase must appear inside the accept text.
        // For example, a phrase found at index 10 with length 5 gets a span covering 10 to 15.
        val guidelineStart = spannableString.indexOf(guideline)
        val guidelineSpan = object : TextLinkSpan() {
            override fun onClick(view: View) {
                // Uses the clicked view's context, while the other two spans use the fragment's
                // context and skip the click when it is absent.
                Navigator.openWeb(view.context, "", "http://app.example/community.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.hinting = Paint.HINTING_ON
                ds.isUnderlineText = true
                // The link colour is resolved from the fragment's context each time the span is
                // drawn.
                ds.color = context?.let { ContextCompat.getColor(it, R.color.color9A62FE) }!!
            }
        }
        // SPAN_INCLUSIVE_INCLUSIVE would extend the span over text inserted at either edge; the
        // builder is not edited after this.
        spannableString.setSpan(
            guidelineSpan,
            guidelineStart,
            guidelineStart + guideline.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        val protocolStart = spannableString.indexOf(protocol)
        val protocolSpan = object : TextLinkSpan() {
            override fun onClick(view: View) {
                // Returns without opening anything when the fragment has no context.
                val context = context ?: return
                Navigator.openWeb(context, "", "http://app.example/terms.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.hinting = Paint.HINTING_ON
                ds.isUnderlineText = true
                ds.color = context?.let { ContextCompat.getColor(it, R.color.color9A62FE) }!!
            }
        }
        spannableString.setSpan(
            protocolSpan,
            protocolStart,
            protocolStart + protocol.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        // Same lookup and span setup as above, applied to the privacy phrase.
        val privacyStart = spannableString.indexOf(privacy)
        val privacySpan = object : TextLinkSpan() {
            override fun onClick(view: View) {
                val context = context ?: return
                Navigator.openWeb(context, "", "http://app.example/privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.hinting = Paint.HINTING_ON
                ds.color = context?.let { ContextCompat.getColor(it, R.color.color9A62FE) }!!
            }
        }
        spannableString.setSpan(
            privacySpan,
            privacyStart,
            privacyStart + privacy.length,
            Spanned.SPAN_INCLUSIVE_INCLUSIVE
        )

        return spannableString
    }
}
