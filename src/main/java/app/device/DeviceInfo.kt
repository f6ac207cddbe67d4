/*
 * Supplies the device details that FeatureFlags requires, read from Android's Build constants and
 * secure settings. Every property is a getter, so each access reads the current value and nothing
 * is cached.
 */
package app.device

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.provider.Settings
import flags.FeatureFlags

class DeviceInfo(var context: Context) : FeatureFlags {

    val systemProperties = System.getProperties()
    override val deviceBrand: String
        get() = Build.BRAND
    /**
     * Built from deviceModel, so manufacturer M with model X1 gives "SMB App: M X1".
     */
    override val userAgent: String
        get() = "SMB App: $deviceModel"
    override val deviceName: String
        get() = deviceModel
    override val osVersion: String
        get() = Build.VERSION.RELEASE
    override val brand: String
        get() = Build.BRAND

    @get:SuppressLint("HardwareIds")
    override val deviceId: String
        get() = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    override val deviceModel: String
        get() = "${Build.MANUFACTURER} ${Build.MODEL}"

    override val deviceCodeName: String
        get() = Build.DEVICE
}
