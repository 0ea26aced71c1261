/*
 * Drives social sign-in through Facebook or Google and turns the returned profile into an app user
 * via LoginRepo, publishing it on userLiveData. The Facebook path registers a callback on the
 * shared LoginManager and starts a read-permission login. On success it issues a Graph "me"
 * request and parses the JSON into FacebookInfo. The Google path checks Play services first,
 * launches the sign-in intent with requestCode, and relies on the activity passing the returned
 * Intent to handleResult. Both paths post the user from a coroutine and track a sign-up when the
 * user's register field is "y".
 */
package app.viewmodel

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.core.AppContext
import app.dialog.DialogManager
import app.image.utils.Logger
import app.picker.util.CommonUtilsKt
import app.picker.util.launch
import app.repo.AnalyticsTracker
import app.repo.LoginRepo
import app.ui.lifecycle.BaseViewModel
import com.blankj.utilcode.util.ToastUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.GraphRequest
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Scope
import com.google.android.gms.tasks.Task
import com.dalvario.vivi.lite.R
import com.dalvario.vivi.model.keepproguard.FacebookInfo
import com.dalvario.vivi.user.User

class PreLoginViewModel : BaseViewModel() {
    /**
     * Extra OAuth scope requested on top of the default sign-in options.
     */
    private val genderScope: String = "https://www.googleapis.com/auth/user.gender.read"

    /**
     * Built once on first use; requestId, requestProfile and requestEmail supply the id, display
     * name, photo and email read in handleSignInResult.
     */
    val signInOptions by lazy {
        GoogleSignInOptions
            .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestId()
            .requestProfile()
            .requestEmail()
            .requestScopes(Scope(genderScope))
            .build()
    }
    /**
     * Lazy, so the client is created with the application context only when Google login is first
     * used.
     */
    private val googleSignInClient by lazy { GoogleSignIn.getClient(AppContext.application, signInOptions) }
    /**
     * The activity must match this code in its activity result before calling handleResult.
     */
    val requestCode = 17
    /**
     * The activity must forward its activity results to this manager for the registered
     * FacebookCallback to run.
     */
    val callbackManager by lazy { CallbackManager.Factory.create() }

    fun loginByFacebook(activity : Activity) {
        // Shows a tip dialog, which this method dismisses in onCancel and onError.
        DialogManager.showTipWithDefaults(DialogManager.INSTANCE, null, null, 3, null)
        // The callback is registered before logInWithReadPermissions below, so the result of that
        // login reaches it.
        LoginManager.getInstance().registerCallback(callbackManager,
            object : FacebookCallback<LoginResult?> {
                override fun onSuccess(result: LoginResult?) {
                    val accessToken = result?.accessToken
                    // Runs when the async Graph request completes; a null object ends the flow
                    // without posting a user.
                    val request = GraphRequest.newMeRequest(accessToken) { `object`, response ->
                        if (`object` != null) {
                            Logger.setLogTag(`object`.toString())
                            val facebookInfo =
                                CommonUtilsKt.fromJson(`object`.toString(), FacebookInfo::class.java)
                            val faceName = facebookInfo?.name
                            val faceId = facebookInfo?.id
                            val picture = facebookInfo?.picture
                            val avatar = picture?.data?.url
                            val gender = facebookInfo?.gender
                            // Login proceeds only when a Facebook id was parsed; a missing name,
                            // avatar or gender is sent as an empty string.
                            faceId?.let {
                                viewModelScope.launch {
                                    val user = LoginRepo.otherUserLogin(faceId, "facebook",faceName?:"",avatar?:"",gender?:"")
                                    userLiveData.postValue(user)
                                    // A sign-up for "facebook" is tracked only when the returned
                                    // user's register field equals "y".
                                    if (user.register == "y") {
                                        AnalyticsTracker.instance.trackSignUp("facebook")
                                    }
                                }
                            }
                        }
                    }
                    // Restricts the Graph response to these fields; picture.data.url becomes the
                    // avatar passed to the login.
                    val p = Bundle()
                    p.putString(
                        "fields",
                        "id,name,link,gender,birthday,email,picture,locale"
                    )
                    request.setParameters(p)
                    request.executeAsync()
                }

                override fun onCancel() {
                    DialogManager.INSTANCE.dismissDialog()
                }

                override fun onError(error: FacebookException) {
                    DialogManager.INSTANCE.dismissDialog()
                    ToastUtils.showShort(R.string.text_user_info_get_error)
                }
            })
        LoginManager.getInstance()
            .logInWithReadPermissions(activity, listOf("public_profile"))
    }
    fun loginByGoogle(activity: Activity) {
        // If services are unavailable, checkGooglePlayServices has already shown a dialog or toast
        // and nothing is launched.
        if (checkGooglePlayServices(activity)){
            val signInIntent: Intent = googleSignInClient.signInIntent
            activity.startActivityForResult(signInIntent, requestCode)
        }
    }

    /**
     * Takes the Intent from the activity result for requestCode; a failed sign-in surfaces as an
     * exception inside handleSignInResult.
     */
    fun handleResult(result: Intent?) {
        val task = GoogleSignIn.getSignedInAccountFromIntent(result)
        handleSignInResult(task)
    }

    private fun checkGooglePlayServices(activity: Activity):Boolean{
        val googleApiAvailability = GoogleApiAvailability.getInstance()
        val status = googleApiAvailability.isGooglePlayServicesAvailable(AppContext.application)
        // Any status other than SUCCESS returns false: resolvable errors show the Play services
        // error dialog, and all others show a toast.
        return if (status != ConnectionResult.SUCCESS) {
            if (googleApiAvailability.isUserResolvableError(status)) {
                val dialog = googleApiAvailability.getErrorDialog(activity,status,233)
                dialog.show()
            } else {
                ToastUtils.showShort(R.string.google_service_not_supported)
            }
            false
        }else true
    }

    private fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // getResult throws ApiException when sign-in failed or was cancelled; the catch below
            // prints it and no user is posted.
            val account = completedTask.getResult(ApiException::class.java)
            account?.let {
                // req only collects account fields for the debug log at the end; it is not sent
                // anywhere.
                val req = StringBuilder()
                req.append("${it.email}\n")
                req.append("${it.id}\n")
                req.append("${it.account?.name}\n")
                req.append("${it.displayName}\n")
                req.append("${it.photoUrl?.toString()}\n")
                req.append("${it.serverAuthCode}\n")
                viewModelScope.launch {
                    // Name and photo URL default to empty strings, and gender is always passed
                    // empty on this path.
                    val user = LoginRepo.otherUserLogin(account.id.toString(), "google",account.displayName ?: "",account.photoUrl?.toString() ?: "","")
                    userLiveData.postValue(user)
                    if (user.register == "y") {
                        AnalyticsTracker.instance.trackSignUp("google")
                    }
                }
                Logger.logDebug(req.toString())
            }?: Logger.logError("账号为空")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * postValue is used because both login paths set this from coroutines rather than the main
     * thread.
     */
    val userLiveData = MutableLiveData<User>()
}
