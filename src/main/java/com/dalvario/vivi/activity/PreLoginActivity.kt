/*
 * Shows the pre-login screen: a policy sentence with two tappable links and three entry points,
 * one to the account login screen and two to third-party sign-in through PreLoginViewModel. Every
 * entry goes through dispatchAction, which logs analytics and marks the local config as loaded
 * before branching. Sign-in results come back through onActivityResult into the view model, which
 * publishes the user on userLiveData. initEvents observes that user and sends it either to the
 * main screen or to the profile-completion screen.
 */
package com.dalvario.vivi.activity

import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.ui.binding.SocialLoginBinding
import app.manager.ConfigStore
import app.navigation.Navigator
import app.repo.AnalyticsTracker
import app.session.UserManager
import app.viewmodel.PreLoginViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import app.image.utils.TextLinkSpan
import io.common.base.BaseBindingAdaptActivity

class PreLoginActivity : BaseBindingAdaptActivity<SocialLoginBinding>(R.layout.activity_pre_login) {

    /**
     * Scoped to this activity, so the instance that receives the forwarded activity results is the
     * same one that feeds the observer in initEvents.
     */
    private val viewModel by viewModels<PreLoginViewModel>()



    override fun isImmersive() = false

    /**
     * Builds the guide sentence from the template with both link words filled in. It finds each
     * word by its first occurrence and attaches a clickable span that opens a web page. With
     * SPAN_INCLUSIVE_INCLUSIVE, text inserted right at a span's edge becomes part of that link.
     */
    private fun buildPolicyText(): SpannableStringBuilder {
        val termText = getString(R.string.terms)
        val policyText = getString(R.string.privacy)
        val string =
            SpannableStringBuilder(getString(R.string.guide_login_policy, termText, policyText))
        //设置服务协议Span
        val policyStart = string.indexOf(termText)
        val policyEnd = policyStart + termText.length
        string.setSpan(object : TextLinkSpan() {

            override fun onClick(widget: View) {
                Navigator.openWeb(this@PreLoginActivity, "", "http://policy.example/terms.html")
            }

            // Draws the link underlined in the accent color in place of the default link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.hinting = Paint.HINTING_ON
                ds.isUnderlineText = true
                ds.color = ContextCompat.getColor(this@PreLoginActivity, R.color.colorAccent)
            }
        }, policyStart, policyEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        //设置隐私协议Span
        val privateStart = string.indexOf(policyText)
        val privateEnd = privateStart + policyText.length
        string.setSpan(object : TextLinkSpan() {
            override fun onClick(widget: View) {
                Navigator.openWeb(this@PreLoginActivity, "", "http://policy.example/privacy.html")
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true
                ds.hinting = Paint.HINTING_ON
                ds.color = ContextCompat.getColor(this@PreLoginActivity, R.color.colorAccent)
            }
        }, privateStart, privateEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)

        return string
    }

    override fun initData(bundle: Bundle?) {
        binding.apply {
            setText(buildPolicyText())
            // Taps on the link spans reach their onClick only while the TextView that holds them
            // uses LinkMovementMethod.
            facebookText.movementMethod = LinkMovementMethod.getInstance()
            setClickListener(View.OnClickListener { dispatchAction(LoginAction.LoginScreenAction) })
            // Taps on the same button within 1000 ms of the last accepted one are dropped, so a
            // double tap starts only one sign-in.
            ClickUtils.applySingleDebouncing(facebook, 1000L) {
                dispatchAction(LoginAction.FirstThirdPartyAction)
            }

            ClickUtils.applySingleDebouncing(google, 1000L) {
                dispatchAction(LoginAction.SecondThirdPartyAction)
            }
        }
    }

    /**
     * Both events are sent before the flag is saved, so First_Submit_registration fires only while
     * the stored config is not yet loaded; saving first would suppress it.
     */
    private fun dispatchAction(action: LoginAction) {
        AnalyticsTracker.instance.trackEvent("Submit_registration")
        if (!ConfigStore.currentLocalConfig().loaded) {
            AnalyticsTracker.instance.trackEvent("First_Submit_registration")
        }
        ConfigStore.INSTANCE.saveConfig {
            it.loaded = true
        }
        when (action) {
            LoginAction.LoginScreenAction -> {
                launchActivity(LoginActivity::class.java)
            }
            LoginAction.FirstThirdPartyAction -> {
                viewModel.loginByFacebook(this)
            }
            LoginAction.SecondThirdPartyAction -> {
                viewModel.loginByGoogle(this)
            }

        }
    }

    override fun initEvents() {
        // A complete user goes to the main screen and this activity finishes. Otherwise the
        // profile screen opens prefilled, each missing field is passed as an empty string, and
        // this activity is not finished.
        viewModel.userLiveData.observe(this, { u ->
            hideLoading()
            if (UserManager.isUserComplete(u)) {
                val playerType = u?.playerType
                UserManager.isNotZeroSex(playerType)
                Navigator.openMain()
                finish()
            } else {
                FillInfoActivity.starter.start(
                    u?.nickName ?: "",
                    u?.userHeader ?: "",
                    u?.sex ?: "",
                    u?.age ?: ""
                )
            }
        })
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to the view model's callback manager first; only results matching the
        // view model's own request code also reach handleResult.
        viewModel.callbackManager.onActivityResult(requestCode, resultCode, data)
        if (requestCode == viewModel.requestCode) {
            viewModel.handleResult(data)
        }
    }


    internal sealed class LoginAction {
        object LoginScreenAction : LoginAction()//走登入流程
        object FirstThirdPartyAction : LoginAction()
        object SecondThirdPartyAction : LoginAction()
    }
}
