/*
 * Result of MJProv.match: a flag and a string, which can be constructed only within this package
 * or from native code.
 */
package com.ralretra.mj_prov;

public class MatchResulty {

    MatchResulty(String modified, boolean isMatched)
    {
        this.isMatched = isMatched;
        this.modified= modified;
    }

    boolean isMatched;
    String modified;

    public String getModified() {
        return modified;
    }

    public boolean isMatched() {
        return isMatched;
    }

}
