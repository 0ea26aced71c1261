/*
 * Lets the user change their password by entering the old password, the new one and a
 * confirmation. A debounced confirm tap passes all three texts to LoginViewModel.changePassword.
 * The loading LiveData then drives the result: every emission hides the loading view, and a true
 * value closes the screen.
 */
package com.dalvario.vivi.activity

import android.os.Bundle
import androidx.lifecycle.ViewModelLazy
import app.ui.binding.ModifyPwdBinding
import app.viewmodel.LoginViewModel
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.ClickUtils
import io.common.base.BaseBindingActivity

class RestPasswordActivity :
    BaseBindingActivity<ModifyPwdBinding>(R.layout.activity_rest_password) {
    private val loginViewModel: LoginViewModel by ViewModelLazy(
        LoginViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory }
    )

    override fun initData(bundle: Bundle?) {
        try {
            // The 1000 ms debounce stops a double tap from sending two change requests.
            ClickUtils.applySingleDebouncing(binding.confirmButton, 1000L) {
                loginViewModel.changePassword(
                    againPass = binding.againPassword.text.toString(),
                    newPass = binding.newPassword.text.toString(),
                    oldPass = binding.oldPassword.text.toString()
                )
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
        }

    }

    override fun initEvents() {
        loginViewModel.getLoading().observe(this) {
            hideLoading()
            // A false value only hides the loading view, so the user stays on the form to try
            // again.
            if (it) {
                finish()
            }
        }
    }
}
