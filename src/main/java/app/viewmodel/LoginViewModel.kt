package app.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.manager.ConfigStore
import app.model.LoginRequest
import app.picker.util.launchWithHandler
import app.picker.util.liveDataLoading
import app.picker.util.loadingLaunch
import app.repo.LoginRepo
import app.session.UserManager
import app.ui.lifecycle.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.user.User

/**
 * Account sign-in, registration and password reset (LoginActivity, RegisterActivity,
 * ForgotActivity) and password change (RestPasswordActivity). The phone is the account id the
 * SMS code is sent to; the area code and its locale come from the form's AreaView.
 */
class LoginViewModel : BaseViewModel() {
    val phone = ObservableField<String>()
    val password = ObservableField<String>()
    val code = ObservableField<String>()

    private var areaCode = ""
    private var locale = ""

    private val userData = MutableLiveData<User>()
    private val loginInfo = MutableLiveData<LoginRequest>()
    private val loading = MutableLiveData<Boolean>()

    // The area code the form shows. Accounts are keyed by the phone alone (the number the SMS code
    // goes to), so it is not sent.
    fun setCountryCode(countryCode: String) {
        areaCode = countryCode
    }

    // The AreaView's locale; it is saved with the account as the area's locale.
    fun setToken(token: String) {
        locale = token
    }

    fun getUserData(): LiveData<User> = userData

    fun getLoginInfo(): LiveData<LoginRequest> = loginInfo

    fun getLoading(): LiveData<Boolean> = loading

    fun isUserComplete(user: User?) = UserManager.isUserComplete(user)

    /** Fills the form with the last account that logged in on this device, if any. */
    fun loadSavedAccount() {
        val account = ConfigStore.INSTANCE.currentAccount ?: return
        phone.set(account.account)
        password.set(account.password)
        loginInfo.value = account
    }

    fun login() {
        val params = mapOf("appLoginId" to (phone.get() ?: ""), "password" to (password.get() ?: ""))
        viewModelScope.loadingLaunch {
            userData.postValue(LoginRepo.login(params, locale))
        }
    }

    /** Registers the phone with the SMS code; null (nothing sent) while a field is blank. */
    fun addUser(): LiveData<User>? {
        val account = phone.get()
        val pwd = password.get()
        val authCode = code.get()
        if (account.isNullOrBlank() || pwd.isNullOrBlank() || authCode.isNullOrBlank()) return null
        return liveDataLoading<User> {
            val user = LoginRepo.addUser(account, pwd, authCode)
            UserManager.updateUserState(user)
            emit(user)
        }
    }

    /** Sets a new password with the SMS code and logs in; null while a field is blank. */
    fun updatePassword(): LiveData<User>? {
        val account = phone.get()
        val pwd = password.get()
        val authCode = code.get()
        if (account.isNullOrBlank() || pwd.isNullOrBlank() || authCode.isNullOrBlank()) return null
        return liveDataLoading<User> {
            val user = LoginRepo.updatePassword(account, pwd, authCode)
            UserManager.updateUserState(user)
            emit(user)
        }
    }

    /** Posts true to getLoading() once the password changed, false when it did not. */
    fun changePassword(againPass: String, newPass: String, oldPass: String) {
        if (newPass != againPass) {
            ToastUtils.showShort(R.string.password_not_same)
            loading.value = false
            return
        }
        createLoadingDialog()
        viewModelScope.launchWithHandler({
            LoginRepo.replacePassword(oldPass, newPass)
            loading.postValue(true)
        }, {
            loading.postValue(false)
        })
    }
}
