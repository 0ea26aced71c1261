/*
 * Shows the signed-in user's account details and wires debounced rows on the account security
 * screen. The user record comes from ChatDataManager live data keyed by UserManager's id and is
 * pushed into the binding on every change. The phone row opens RestPasswordActivity, and the email
 * row asks for confirmation before deleting the account, logging out and returning to pre-login.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogManager
import app.picker.util.loadingLaunch
import com.blankj.utilcode.util.ClickUtils
import app.chat.data.ChatDataManager
import com.dalvario.vivi.database.model.UserInfo
import com.dalvario.vivi.lite.R
import app.navigation.Navigator
import app.network.ApiClient
import app.session.UserManager
import app.ui.binding.UserInfoTitleBinding
import io.common.base.BaseBindingAdaptActivity

class AccountSecurityActivity :
  BaseBindingAdaptActivity<UserInfoTitleBinding>(R.layout.activity_account_security) {
  override fun initData(savedInstanceState: Bundle?) {
    // Observing with this activity as owner ties updates to its lifecycle; each emission,
    // including null, replaces the bound user.
    ChatDataManager.getUserLiveData2(UserManager.getUserId())
      .observe(this, Observer { updateUserInfo(it) })
    try {
      ClickUtils.applySingleDebouncing(binding.nameText, 1000L) { it as TextView }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    try {
      // Taps within 1000 ms of the previous one on this row are ignored, so the reset screen opens
      // once per burst.
      ClickUtils.applySingleDebouncing(binding.phoneText, 1000L) {
        it as TextView
        launchActivity(RestPasswordActivity::class.java)
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
    try {
      // This row bound to emailText is the delete-account entry, whatever its view id suggests.
      ClickUtils.applySingleDebouncing(binding.emailText, 1000L) {
        it as TextView
        val title = getString(R.string.delete_account)
        val content = getString(R.string.delete_account_tip)
        val sure = getString(R.string.delete)
        val cancel = getString(R.string.text_cancel)
        // The cancel label is passed before the confirm label, and the second callback, not the
        // first, carries the deletion.
        DialogManager.showConfirmWithCallbacks(
          this,
          title,
          content,
          cancel,
          sure,
          { dialog -> dialog.dismiss() },
          { dialog ->
            dialog.dismiss()
            // The steps run in order in one coroutine: the server deletion finishes before the
            // local session is cleared, and pre-login opens last; if the call throws, later lines
            // are skipped.
            lifecycleScope.loadingLaunch {
              ApiClient.apiService.deleteAccount(UserManager.getUserId())
              UserManager.logout()
              Navigator.openPreLogin(this@AccountSecurityActivity)
            }
          },
        )
      }
    } catch (e: Throwable) {
      e.printStackTrace()
    }
  }

  private fun updateUserInfo(it: UserInfo?) {
    binding.userInfo = it
  }
}
