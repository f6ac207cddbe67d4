package com.mj.callapp.signup

import com.appsflyer.AppsFlyerConversionListener
import com.appsflyer.AppsFlyerLib
import com.mj.callapp.account.nextStarted
import com.mj.callapp.ui.gui.main.DeeplinkingActivity
import com.mj.callapp.ui.gui.signin.SignInActivity
import com.mj.callapp.ui.gui.signup.SignUpActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The campaign deep link: the sign-up campaign opens sign-up for a new user, any other campaign routes as the launcher. */
@RunWith(RobolectricTestRunner::class)
class DeeplinkingTest {
    /**
     * Opens the screen and hands its conversion listener the attribution that AppsFlyer's servers would send: the SDK
     * holds the listener the screen registered (in its public field), but it reaches no server here.
     */
    private fun open(campaign: String) = Robolectric.buildActivity(DeeplinkingActivity::class.java).setup().get().also {
        val sdk = AppsFlyerLib.getInstance()
        (sdk.javaClass.getField("AFInAppEventParameterName").get(sdk) as AppsFlyerConversionListener)
            .onAppOpenAttribution(mutableMapOf("campaign" to campaign, "is_first_launch" to "true"))
    }

    @Test fun signUpCampaignOpensSignUp() {
        val link = open(DeeplinkingActivity.signUpCampaign)
        val next = nextStarted(link)
        assertEquals(SignUpActivity::class.java.name, next?.component?.className)
        Robolectric.buildActivity(SignUpActivity::class.java, next).setup()
    }

    @Test fun otherCampaignRoutesToSignIn() {
        assertEquals(SignInActivity::class.java.name, nextStarted(open("spring"))?.component?.className)
    }
}
