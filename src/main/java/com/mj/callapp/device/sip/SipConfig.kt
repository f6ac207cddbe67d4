package com.mj.callapp.device.sip

object SipConfig {
    /**
     * "--no_config--" and -2 mark fields not yet set; toString prints them unchanged.
     */
    var transport = "--no_config--"
    var proxyAddress = "--no_config--"
    var configMode = "--no_config--"
    var codecList: MutableList<String> = ArrayList<String>()
    var headerList: MutableList<String> = ArrayList<String>()
    var realm = "--no_config--"
    var maxVersion = -2
    var minVersion = -2


    override fun toString(): String {
        return "${configMode}:(${minVersion}-${maxVersion}) ${proxyAddress} ${transport} -- $realm | $codecList | $headerList"
    }

    // The domain message buddies are addressed at: the registrar host the account uses.
    object SipDomainHolder {
        fun sipDomain(): String = configMode
    }
}
