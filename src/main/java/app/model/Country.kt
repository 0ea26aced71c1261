/*
 * Models a country entry that Gson can fill from either "name"/"nameEn" and "code"/"id" keys, with
 * a mutable checked flag for selection. The companion keeps two shared instances that are each
 * built once on first read: a global entry and the user's own country, which it resolves through
 * the area database. Equality and hashing look only at name and code, so entries that differ in
 * price or checked still match in sets and maps.
 */
package app.model

import app.session.UserManager
import com.google.gson.annotations.SerializedName
import com.dalvario.vivi.database.manager.AreaDatabaseManager
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.StringUtils
import java.io.Serializable

data class Country(
        @SerializedName(value = "name", alternate = ["nameEn"]) var name: String? = "",
        @SerializedName(value = "code", alternate = ["id"]) var code: String? = "",
        @SerializedName(value = "price") val price: Int? = 0,
        var checked: Boolean = false
) : Serializable {
        companion object {
                val global: Country
                        get() = globalLazy.value
                /**
                 * The name comes from a string resource; the instance is created on first access
                 * and reused afterwards.
                 */
                private val globalLazy = lazy { Country(StringUtils.getString(R.string.global), "AC", -1, false) }
                val myCountry: Country
                        get() = myCountryLazy.value
                /**
                 * The value is computed on first read only, so later changes to the location or
                 * the user do not update it. The location's country code wins over the stored
                 * user's code. The lookup key is uppercased and falls back to an empty string when
                 * neither source has a code.
                 */
                private val myCountryLazy: Lazy<Country> = lazy {
                        val area =
                                AreaDatabaseManager.getInstance().countryAreaDao().queryAreaBySimplify(
                                        if (UserManager.location?.countryCode != null) {
                                                UserManager.location?.countryCode?.uppercase().orEmpty()
                                        } else {
                                                UserManager.getOrLoadUser()?.countryCode?.uppercase().orEmpty()
                                        }
                                )
                        // The name is the matched area's English name, or null when no area
                        // matched. The code keeps its original case, while the lookup used the
                        // uppercased form.
                        Country(
                                area?.en,
                                if (UserManager.location?.countryCode != null) {
                                        UserManager.location?.countryCode
                                } else {
                                        UserManager.getOrLoadUser()?.countryCode
                                }
                        )
                }
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (javaClass != other?.javaClass) return false

                other as Country

                // Price and checked are left out on purpose, so a checked and an unchecked copy of
                // the same country compare equal.
                if (name != other.name) return false
                if (code != other.code) return false

                return true
        }

        override fun hashCode(): Int {
                // This uses the same two fields as equals, and a null field hashes as 0.
                var result = name?.hashCode() ?: 0
                result = 31 * result + (code?.hashCode() ?: 0)
                return result
        }

        override fun toString(): String {
                // The checked flag is printed under the label isCheck.
                return "Country(name=$name, code=$code, price=$price, isCheck=$checked)"
        }
}
