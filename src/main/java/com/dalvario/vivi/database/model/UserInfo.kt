/*
 * Holds one user profile both as a Room row in UserInfo and as a Gson-mapped object, with mutable
 * fields filled by either. The primary key ownerId is not generated: initOwnerId derives it from
 * the signed-in user and id, so the same profile is stored once per viewing account. equals and
 * hashCode cover the same fields so instances compare by value, and isVip reads the vip flag
 * string.
 */
package com.dalvario.vivi.database.model

import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import app.session.UserManager

import java.io.Serializable

@Entity(tableName = "UserInfo")
class UserInfo : Serializable {
    var age: String? = null
    var callPrice: Int? = 0
    var callStatus: String? = null
    var city: String? = null
    var countryCode: String? = null
    var country: String? = null
    var fansNum: Int = 0
    var follow: Boolean = false
    /**
     * Read and written on its own by UserInfoDao's friendship queries, whose update default is
     * "0".
     */
    var friend: String? = null
    var giftAll: Int = 0

    /**
     * Gson reads this from either the "id" or the "userId" JSON key, and ownerId is derived from
     * it, so set it before initOwnerId.
     */
    @SerializedName(alternate = ["userId"], value = "id")
    var id: Int = 0

    /**
     * Every instance starts with the same default here, so rows saved before initOwnerId runs
     * share one key and replace each other under saveUser.
     */
    @PrimaryKey(autoGenerate = false)
    var ownerId: String = ""
    var nickName: String? = null
    var playerType: String? = null
    var rate: Double = 0.0
    var location: Location? = null
    var sex: String? = null
    var showlocal: String? = null
    var status: String? = null
    var userHeader: String? = null
    var userImgs: String? = null
    var userLikeCount:Int = 0
    var userSign: String? = null
    var vip: String? = null
    var languageCode: String? = null

    // 用户活跃时间
    var activeDate: Int = 100

    var voicePrice: Int? = 0
    var voiceStatus: String? = null

    var imState:Boolean = false

    /**
     * Uses the current user id and this id: user "42" viewing id 7 gives "42to7", the same string
     * UserInfoDao builds for its default ownerId. Call it again if id changes.
     */
    fun initOwnerId() {
        ownerId = "${UserManager.getUserId()}to${id}"
    }

    /**
     * Null counts as "0", so only the exact string "1" makes a user VIP.
     */
    fun isVip(): Boolean {
        return (vip ?: "0") == "1"
    }

    /**
     * Compares the fields one by one, and the javaClass check means a subclass instance is never
     * equal to a UserInfo.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as UserInfo

        if (age != other.age) return false
        if (callPrice != other.callPrice) return false
        if (callStatus != other.callStatus) return false
        if (city != other.city) return false
        if (countryCode != other.countryCode) return false
        if (country != other.country) return false
        if (fansNum != other.fansNum) return false
        if (follow != other.follow) return false
        if (friend != other.friend) return false
        if (giftAll != other.giftAll) return false
        if (id != other.id) return false
        if (ownerId != other.ownerId) return false
        if (nickName != other.nickName) return false
        if (playerType != other.playerType) return false
        if (rate != other.rate) return false
        if (location != other.location) return false
        if (sex != other.sex) return false
        if (showlocal != other.showlocal) return false
        if (status != other.status) return false
        if (userHeader != other.userHeader) return false
        if (userImgs != other.userImgs) return false
        if (userSign != other.userSign) return false
        if (vip != other.vip) return false
        if (languageCode != other.languageCode) return false
        if (activeDate != other.activeDate) return false
        if (voicePrice != other.voicePrice) return false
        if (voiceStatus != other.voiceStatus) return false
        if (imState != other.imState) return false
        if (userLikeCount != other.userLikeCount) return false

        return true
    }

    /**
     * Folds the same fields as equals with multiplier 31, where nulls add 0 and nullable Ints add
     * their value or 0; keep both field sets matching so equal objects always hash alike.
     */
    override fun hashCode(): Int {
        var result = age?.hashCode() ?: 0
        result = 31 * result + (callPrice ?: 0)
        result = 31 * result + (callStatus?.hashCode() ?: 0)
        result = 31 * result + (city?.hashCode() ?: 0)
        result = 31 * result + (countryCode?.hashCode() ?: 0)
        result = 31 * result + (country?.hashCode() ?: 0)
        result = 31 * result + fansNum
        result = 31 * result + follow.hashCode()
        result = 31 * result + (friend?.hashCode() ?: 0)
        result = 31 * result + giftAll
        result = 31 * result + id
        result = 31 * result + ownerId.hashCode()
        result = 31 * result + (nickName?.hashCode() ?: 0)
        result = 31 * result + (playerType?.hashCode() ?: 0)
        result = 31 * result + rate.hashCode()
        result = 31 * result + (location?.hashCode() ?: 0)
        result = 31 * result + (sex?.hashCode() ?: 0)
        result = 31 * result + (showlocal?.hashCode() ?: 0)
        result = 31 * result + (status?.hashCode() ?: 0)
        result = 31 * result + (userHeader?.hashCode() ?: 0)
        result = 31 * result + (userImgs?.hashCode() ?: 0)
        result = 31 * result + (userSign?.hashCode() ?: 0)
        result = 31 * result + (vip?.hashCode() ?: 0)
        result = 31 * result + (languageCode?.hashCode() ?: 0)
        result = 31 * result + activeDate
        result = 31 * result + (voicePrice ?: 0)
        result = 31 * result + (voiceStatus?.hashCode() ?: 0)
        result = 31 * result + imState.hashCode()
        result = 31 * result + userLikeCount
        return result
    }


    /**
     * Lists fields for logging, and ownerId is the only value wrapped in quotes.
     */
    override fun toString(): String {
        return "UserInfo(age=$age, callPrice=$callPrice, callStatus=$callStatus, city=$city, countryCode=$countryCode, fansNum=$fansNum, follow=$follow, friend=$friend, giftAll=$giftAll, id=$id, ownerId='$ownerId', nickName=$nickName, playerType=$playerType, rate=$rate, location=$location, sex=$sex, showlocal=$showlocal, status=$status, userHeader=$userHeader, userImgs=$userImgs, userSign=$userSign, vip=$vip, languageCode=$languageCode, activeDate=$activeDate, voicePrice=$voicePrice, voiceStatus=$voiceStatus, imState=$imState)"
    }


}
