/*
 * A do-not-disturb custom push that arrives after sign-in with no screen launched sets the stored
 * user's status to "0" and shows no dialog.
 */
package com.dalvario.vivi.push

import app.session.UserManager
import cn.jpush.android.api.CustomMessage
import cn.jpush.android.service.JPushMessageReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import testing.AppTest
import testing.Peer

class PushRulesTest : AppTest() {
    @Test
    fun doNotDisturbWithNoScreenOpenResetsTheStatusWithoutAPrompt() {
        signIn(Peer("Uma"))
        JPushMessageReceiver.deliverMessage(app, CustomMessage().apply { message = """{"messageType":"userStatusDisturb","createTime":"1"}""" })
        assertEquals("0", UserManager.getOrLoadUser()!!.status)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
