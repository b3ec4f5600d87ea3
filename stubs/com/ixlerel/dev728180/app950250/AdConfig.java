// Stand-in for the ad service's settings, which are not rebuilt: only the placement the app names.
package com.ixlerel.dev728180.app950250;

public final class AdConfig {

    public enum AdPlacement { CONTENT }
}
