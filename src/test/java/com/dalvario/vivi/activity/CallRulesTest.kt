package com.dalvario.vivi.activity

import app.model.AppConfig
import app.viewmodel.RTCViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rule the in-call violation check rests on: which seconds of a one-to-one call have their frame checked. */
@RunWith(RobolectricTestRunner::class)
class CallRulesTest {
    private fun config(callSwitch: String, callSeconds: String?) = AppConfig().apply {
        validateCallSwitch = callSwitch
        validateCallFrequency = callSeconds
        validateMatchSwitch = "y"
        validateMatchFrequency = "10,30"
    }

    @Test
    fun aOneToOneCallIsCheckedAtTheCallSecondsOnlyWhenSwitchedOn() {
        val call = RTCViewModel()
        assertEquals(listOf(2, 4), call.parsePornCheckTimes(config("y", "2,4")))
        assertEquals(listOf<Int>(), call.parsePornCheckTimes(config("n", "2,4"))) // the match's switch is no matter
        assertEquals(listOf<Int>(), call.parsePornCheckTimes(config("y", " ")))
        assertEquals(listOf<Int>(), call.parsePornCheckTimes(null))
    }
}
