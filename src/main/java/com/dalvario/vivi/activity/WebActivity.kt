/*
 * Hosts a single WebView that loads the page given by the "url" extra, with a "token" request
 * header, under a title bar set from the "title" extra. The WebViewClient sends non-http(s) links
 * to other apps and loads http(s) links in place. Page start, Chrome progress and page finish
 * events go through buildAndSend to ProgressHandler, which animates the progress bar and hides it
 * after it reaches 100. Handler.progress is the shared state: it gates the 30% start jump and
 * keeps reported progress from moving backwards.
 */
package com.dalvario.vivi.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.picker.util.hide
import app.session.UserManager
import app.ui.binding.WebPageBinding
import com.dalvario.vivi.lite.R
import io.common.base.BaseBindingAdaptActivity
import java.net.URISyntaxException

class WebActivity : BaseBindingAdaptActivity<WebPageBinding>(R.layout.activity_web) {
    /**
     * Created on first use, which happens from WebView callbacks once loading starts in
     * initWebView.
     */
    private val handler by lazy { ProgressHandler() }

    /**
     * Message codes for ProgressHandler: progressWhat animates the bar towards arg1, resetWhat
     * zeroes and hides it.
     */
    private var progressWhat = 0
    private val resetWhat = 1

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    private fun initWebView() {
        var url = intent.getStringExtra("url")

        val settings = binding.webView.settings

        settings.setSupportZoom(true)
        settings.loadWithOverviewMode = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadsImagesAutomatically = true
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.javaScriptEnabled = true

        configureStorage(settings)
        configureWindows(settings)

        binding.webView.webChromeClient = ChromeClient()
        binding.webView.webViewClient = webViewClient

        if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://$url"
        }

        // A missing url leaves nothing to show, so the activity closes before any load is
        // attempted.
        if (url == null) {
            finish()
            return
        }

        // The token is sent only with this first request; links followed later through
        // shouldOverrideUrlLoading call loadUrl without headers.
        val headers = mapOf("token" to UserManager.getToken())
        binding.webView.loadUrl(url, headers)
    }

    private fun configureWindows(settings: WebSettings) {
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun configureStorage(settings: WebSettings) {
        settings.databaseEnabled = true
        settings.domStorageEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(applicationContext.cacheDir.absolutePath)
    }

    /**
     * arg1 is the target progress (0-100) and arg2 the animation duration in milliseconds.
     */
    private fun buildAndSend(what: Int, arg1: Int, arg2: Int) {
        val message = Message()
        message.what = what
        message.arg1 = arg1
        message.arg2 = arg2
        handler.sendMessage(message)
    }

    override fun onDestroy() {
        val webView = binding.webView
        webView.clearHistory()
        webView.removeAllViews()
        (webView.parent as ViewGroup).removeView(webView)
        webView.loadUrl("about:blank")
        webView.stopLoading()
        webView.webChromeClient = null
        webView.destroy()
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back steps through the WebView's history first, and only leaves the activity once there
        // is no page to return to.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
            binding.webView.goBack()
            return true
        }

        // RESULT_OK is set before the default key handling, so a back press that finishes the
        // activity reports it.
        setResult(Activity.RESULT_OK)
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        binding.webView.onPause()
    }

    override fun onResume() {
        super.onResume()
        binding.webView.onResume()
    }

    override fun initData(bundle: Bundle?) {
        val title = intent.getStringExtra("title")

        // The title "hide" is a marker that removes the title bar rather than text to display.
        if (TextUtils.equals(title, "hide")) {
            binding.titleBar.hide()
        } else binding.titleBar.setTitle(title)

        initWebView()
    }

    inner class ProgressHandler : Handler() {
        var progress = 0
            private set

        private var duration: Int = 0

        private var animator: ObjectAnimator? = null

        override fun handleMessage(msg: Message) {
            val what = msg.what
            // Any running animation is cancelled first, so the bar animates from wherever it
            // currently is to the new target.
            if (what == progressWhat) {
                progress = msg.arg1
                duration = msg.arg2
                binding.progressBar.visibility = View.VISIBLE
                val isRunning = animator?.isRunning
                if (isRunning == true) {
                    animator?.cancel()
                }
                animator = ObjectAnimator.ofInt(binding.progressBar, "progress", progress)
                animator?.duration = duration.toLong()
                animator?.addListener(ProgressEndListener())
                animator?.start()
            } else if (what == resetWhat) {
                // Zeroing progress re-enables the 30% jump in onPageStarted for the next
                // navigation.
                progress = 0
                duration = 0
                binding.progressBar.progress = 0
                binding.progressBar.visibility = View.GONE
                val isRunning = animator?.isRunning
                if (isRunning == true) {
                    animator?.cancel()
                }
                animator = ObjectAnimator.ofInt(binding.progressBar, "progress", 0)
                animator?.duration = 0
                animator?.removeAllListeners()
            }

        }

        inner class ProgressEndListener : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // The check reads the bar's actual value, so an animation that ended short of 100
                // does not schedule the reset.
                if (binding.progressBar.progress == 100) {
                    handler.sendEmptyMessageDelayed(resetWhat, 500)
                }
            }
        }
    }

    private var webViewClient = object : WebViewClient() {

        private fun handleUrl(url: String?): Boolean {
            if (TextUtils.isEmpty(url)) {
                return false
            }
            try {
                if (url!!.startsWith("intent://")) {
                    var intent: Intent
                    try {
                        intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                        intent.addCategory("android.intent.category.BROWSABLE")
                        intent.component = null
                        intent.selector = null
                        val resolves = packageManager.queryIntentActivities(intent, 0)
                        if (resolves.size != 0) {
                            startActivityIfNeeded(intent, -1)
                        }
                        return true
                    } catch (e: URISyntaxException) {
                        e.printStackTrace()
                    }
                }
                if (!url.startsWith("http")) {
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    return true
                }
                return false
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return false
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
            if (null == url) return false
            try {
                // Non-http(s) schemes are always consumed here, whether or not handleUrl found an
                // app for them.
                if (!url.startsWith("http://") && !url.startsWith("https://")) {
                    handleUrl(url)
                    return true
                }
            } catch (e: Exception) {
                // fall back to loading the url in the web view
            }

            // http(s) links are loaded into this same WebView instead of leaving the activity.
            view.loadUrl(url)
            return true
        }

        override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Only a fresh load (progress 0) jumps to 30 over 500 ms; a navigation that starts
            // while the bar is still showing keeps its current value.
            val isZero = handler.progress == 0
            if (isZero) {
                buildAndSend(progressWhat, 30, 500)
            }
        }

        override fun onPageFinished(view: WebView, url: String?) {
            super.onPageFinished(view, url)
            // Jumps straight to 100, and ProgressEndListener then hides the bar 500 ms later.
            buildAndSend(progressWhat, 100, 0)
        }
    }

    inner class ChromeClient : WebChromeClient() {
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            // Full-screen custom views are dismissed straight away instead of being shown.
            callback.onCustomViewHidden()
        }

        override fun onHideCustomView() {

        }

        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            val lastProgress = handler.progress
            // Progress only moves forward: after the 30% jump, a report of 10 is ignored, while 55
            // animates over 100 ms.
            if (newProgress > lastProgress) {
                buildAndSend(progressWhat, newProgress, 100)
            }
        }
    }

}
