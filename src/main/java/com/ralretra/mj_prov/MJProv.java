/*
 * Declares string-transforming and matching functions implemented in native-lib. They are instance
 * methods and the constructor loads the library, so it is always loaded before any of them runs.
 */
package com.ralretra.mj_prov;

public class MJProv
{

    public MJProv()
    {
        System.loadLibrary("native-lib");
    }

    public native String encodeContactsData(String encData);
    public native String decodeContactsData(String decData);
    public native String decryptSIPModeProxy(String decData);
    public native String encodeBase64(String data);
    public native String decodeBase64(String decData);
    public native MatchResulty match(String template, String result);
    public native String encodeData(String data, int nChkSum);
    public native String decodeData(String data, int nChkSum);
}
