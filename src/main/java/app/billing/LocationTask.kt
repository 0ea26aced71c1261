/*
 * Asks for location permissions, checks the device's location settings, and then subscribes to
 * high-accuracy fused location updates, using the singleton LocationTask as the callback. Each fix
 * is stored in UserManager and reverse-geocoded on the IO dispatcher. A resolved address is
 * published through the companion LiveData, copied into Country.myCountry and sent to the server
 * through updateLocale. The coroutine for each result is launched with RestartLocationAction as
 * onFinally, which removes the update subscription, and a report that location is unavailable does
 * the same.
 */
package app.billing

import android.Manifest
import android.annotation.SuppressLint
import android.location.Address
import android.location.Geocoder
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import app.core.AppContext
import app.image.utils.Logger
import app.model.Country
import app.model.LocationModel
import app.network.ApiClient
import app.permission.PermissionHelper
import app.picker.util.appScope
import app.picker.util.getStringFormatted
import app.picker.util.launchWithHandler
import app.session.UserManager
import com.blankj.utilcode.util.ToastUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.SettingsClient
import com.dalvario.vivi.lite.R
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

class LocationTask : LocationCallback() {
    companion object {

        /**
         * The instance is created before the lateinit requests exist. The init block below fills
         * them on the instance, and they are stored in companion fields shared by every caller.
         */
        public val instance = LocationTask()
        /**
         * Request code passed to startResolutionForResult, so the activity can match the settings
         * dialog's result in onActivityResult.
         */
        private const val REQUEST_CHECK_SETTINGS = 0x9527
        private val settingsClient: SettingsClient = LocationServices.getSettingsClient(AppContext.getApplication())
        private val fusedLocationClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(AppContext.getApplication())

        lateinit var locationRequest: LocationRequest
        lateinit var locationSettingsRequest: LocationSettingsRequest
        val addressLiveData: MutableLiveData<Address> = MutableLiveData<Address>()
        val locationInfoLiveData = MutableLiveData<LocationModel>()
        val locationEnabledLiveData = MutableLiveData<Boolean>()

        /**
         * The order matters because buildSettingsRequest reads locationRequest. Swapping these
         * calls would throw UninitializedPropertyAccessException.
         */
        init {
            instance.createLocationRequest()
            instance.buildSettingsRequest()
        }
    }

    override fun onLocationAvailability(availability: LocationAvailability?) {
        super.onLocationAvailability(availability)
        // A null availability gives null == false, which is false, so only an explicit false
        // removes the updates.
        if (availability?.isLocationAvailable == false) {
            requestLastLocation()
        }

        Logger.getLogger("LocationTask").d("isLocationAvailable = ${availability?.isLocationAvailable}")
    }

    override fun onLocationResult(result: LocationResult?) {
        // A null result or a missing lastLocation returns before any coroutine starts, so
        // onFinally never runs and the updates stay registered.
        result ?: return
        val location = result.lastLocation ?: return


        appScope.launchWithHandler({
            withContext(Dispatchers.IO) {
                val geocoder = Geocoder(AppContext.getApplication(), Locale.US)
                Logger.getLogger("LocationTask").d("latitude = ${location.latitude}  longitude = ${location.longitude}")
                val locationModel = LocationModel()
                locationModel.latitude = location.latitude
                locationModel.longitude = location.longitude
                // The raw coordinates are stored first, so UserManager.location has a value even
                // when geocoding fails or finds nothing. On success they are replaced by the
                // geocoded model below.
                UserManager.location = locationModel

                // Geocoder errors, such as an IOException when no geocoding backend is reachable,
                // are caught and turned into null, so the address branch is skipped. With
                // maxResults 1 there is at most one address.
                val fromLocation = try {
                    geocoder.getFromLocation(location.latitude, location.longitude, 1)
                } catch (throwable: Throwable) {
                    throwable.printStackTrace()
                    null
                }

                if (!fromLocation.isNullOrEmpty()) {

                    val address = fromLocation[0]
                    address?.let {
                        Logger.getLogger("LocationTask").d(address)
                        val locationModel = LocationModel()
                        // These coordinates come from the Address, not from the fix, so they can
                        // differ slightly from the values stored above.
                        locationModel.latitude = it.latitude
                        locationModel.longitude = it.longitude
                        locationModel.city = it.locality
                        locationModel.country = address.countryName
                        locationModel.countryCode = address.countryCode
                        // The shared Country.myCountry is overwritten with each resolved address.
                        Country.myCountry.name = locationModel.country
                        Country.myCountry.code = locationModel.countryCode
                        UserManager.location = locationModel
                        locationInfoLiveData.postValue(locationModel)
                        // Longitude comes before latitude to match updateLocale's parameter order.
                        // A null coordinate is sent as 0f, and the Double to Float conversion
                        // drops precision.
                        updateLocale(locationModel.country, locationModel.countryCode, locationModel.city, locationModel.longitude?.toFloat() ?: 0f, locationModel.latitude?.toFloat() ?: 0f)
                        instance.setAddress(address)

                    }

                }
            }
        }, onFinally = RestartLocationAction)


    }

    /**
     * postValue is used because onLocationResult calls this from the IO dispatcher. Several quick
     * posts can collapse into the last value.
     */
    fun setAddress(address: Address?) {
        addressLiveData.postValue(address)
    }

    fun buildSettingsRequest() {
        locationSettingsRequest = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
    }

    fun createLocationRequest() {
        locationRequest = LocationRequest().apply {
            // This asks for a fix every 2000 ms and accepts them no faster than every 1000 ms.
            setInterval(2000)
            setFastestInterval(1000)
            setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
        }
    }

    /**
     * A single function object, so the same onFinally action is reused for every result.
     */
    object RestartLocationAction : () -> Unit {
        override fun invoke() {
            // Passed as onFinally to launchWithHandler in onLocationResult.
            LocationTask.instance.requestLastLocation()
        }
    }

    @SuppressLint("MissingPermission")
    fun requestLocation(activity: FragmentActivity, requestForResult: Boolean) {
        // The explanatory message is only shown when requestForResult is true; otherwise null is
        // passed.
        val msg = if (requestForResult) getStringFormatted(R.string.location_state_tip) else null
        PermissionHelper.instance.requestForActivity(activity, listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION).toTypedArray(), msg, true)
            .observe(activity, observer@{
                // Denied permissions report false and stop here, so the settings are never
                // checked.
                if (!it) {
                    locationEnabledLiveData.postValue(false)
                    return@observer
                }
                // Begin by checking if the device has the necessary location settings.
                settingsClient.checkLocationSettings(locationSettingsRequest)
                    .addOnSuccessListener {
                        Logger.getLogger("LocationTask").i("startLocation")
                        // The observer and the success listener run on the main thread, so
                        // Looper.myLooper() delivers the callbacks on the main looper.
                        fusedLocationClient.requestLocationUpdates(locationRequest, this@LocationTask, Looper.myLooper())
                        locationEnabledLiveData.postValue(true)
                    }
                    .addOnFailureListener { e ->
                        locationEnabledLiveData.postValue(false)
                        // Any status code other than the two handled cases only leaves the false
                        // value posted above.
                        when ((e as ApiException).statusCode) {
                            // resolution required
                            6 -> {
                                Logger.logErrorFormat("Location settings are not satisfied. Attempting to upgrade location settings ")
                                try {
                                    // Show the dialog that lets the user fix the location settings.
                                    (e as ResolvableApiException).startResolutionForResult(activity, REQUEST_CHECK_SETTINGS)
                                } catch (e: Exception) {
                                }
                            }
                            // settings change unavailable
                            8502 -> {
                                val errorMessage = "Location settings are inadequate, and cannot be ".plus("fixed here. Fix in Settings.")
                                ToastUtils.showShort(errorMessage)

                            }
                        }
                    }
            })

    }

    /**
     * This unregisters this callback from the fused client, so no further results arrive until
     * requestLocation subscribes again.
     */
    fun requestLastLocation() {
        fusedLocationClient.removeLocationUpdates(this).addOnCompleteListener {
            // result is ignored
        }
    }

    suspend fun updateLocale(
        country: String?,
        countryCode: String?,
        city: String?,

        longitude: Float,
        latitude: Float
    ) {
        // The user id is read on the IO dispatcher. The API call's return value is discarded, so
        // the caller gets no result from the server.
        withContext(Dispatchers.IO) {
            val uid = UserManager.getUserId()
            ApiClient.instance.getApiService()
                .updateLocale(uid, country, countryCode, city, longitude, latitude)

        }
    }


}
