/*
 * Holds a user's profile, pricing, permission and purchase fields as a Gson-mapped record, plus
 * helpers that turn raw string and timestamp fields into a sex label, VIP status and week-card
 * expiry. Every field has a default, so a partial JSON still yields a usable object. Several
 * properties also accept alternate JSON keys.
 */
package com.dalvario.vivi.user

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dalvario.vivi.lite.R
import com.blankj.utilcode.util.StringUtils

/**
 * Keeps the class and field names through shrinking, so Gson's reflection still matches the JSON
 * keys.
 */
@Keep
data class User(
    var age: String? = "",//年龄
    var birthday: String? = "",//生日

    var callPrice: Int = 0,// 付费价格
    var city: String? = "",//城市
    var register: String? = "n",
    var cps: String? = "", //cps用户
    var firstLogin: String? = "",//第一次登录的时间
    var id: Int = 0,
    var openPlanetModelStatus: Boolean = false, // 星球模特模式开关
    var isOpen: String? = "",
    var lat: Double = 0.0,//纬度
    var lng: Double = 0.0,//经度
    var loginType: String? = "", //登陆方式
    var nickName: String? = "",//昵称
    var countryCode: String? = "",//国家编码
    var playerType: String? = "",//用户类型
    var sex: String? = "",
    var status: String? = "",
    var showlocal: String? = "",//显示城市
    var token: String? = "",//令牌
    var userHeader: String? = "",//用户头像
    var userImgs: String? = "", //照片墙列表
    @SerializedName(value = "userMoney", alternate = ["money"])
    var userMoney: Int? = 0, //用户金钱
    var userSign: String? = "",//用户签名
    var userTel: String? = "", //电话
    var vip: String? = null,//是否vip用户
    var callStatus: String? = "n", //是否允许电话
    var voiceStatus: String? = "n", //是否允许语音
    var shareUrl: String? = "", //分享的url链接
    var voicePrice: Int = 0,//语音价格
    var createTime: Long = 0,//创建时间
    var matchAutoConfirm: Boolean = false,// 匹配到达时限自动确认
    @SerializedName(value = "buy099", alternate = ["firstActivityBuyStatus"])
    var buy099: Boolean = false,//是否购买 0.99
    @SerializedName(value = "buy999", alternate = ["goOnActivityBuyStatus"])
    var buy999: Boolean = false,//是否购买 9.99
    var weekVipExpireTime: Long = 0, // 周卡会员结束时间
    @SerializedName("dayGetBean")
    var receive: Boolean = false,//领取活动币
    @SerializedName("restrictMatch")
    var restrictMatch: String? = null,//是否有匹配权限
    @SerializedName("headerStatus")
    var headerStatus: Int = 0,//真人认证状态
) {
    // Any sex other than "1", including null or empty, gives the female label.
    fun getSexText(): String = StringUtils.getString(if (sex == "1") R.string.male else R.string.female)

    // Reads receive, which Gson fills from the dayGetBean key.
    fun isReceiveCoin() = receive

    fun isVip(): Boolean {
        // A null vip counts as "0", so only the exact string "1" means VIP.
        return (vip ?: "0") == "1"
    }

    fun isWeekVipExpired(): Boolean {
        // Uses millisecond epoch time, and equality counts as expired. With the default
        // weekVipExpireTime of 0, this is always true.
        return System.currentTimeMillis() - weekVipExpireTime >= 0
    }

}
