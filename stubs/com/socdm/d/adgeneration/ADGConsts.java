// Stand-in for the AdGeneration SDK's constants.
package com.socdm.d.adgeneration;

public class ADGConsts {
    public enum ADGErrorCode {
        NEED_CONNECTION,
        EXCEED_LIMIT,
        NO_AD,
        UNKNOWN
    }
}
