// Stand-in for the MoPub ads SDK's error codes.
package com.mopub.mobileads;

public enum MoPubErrorCode { NO_FILL, NETWORK_TIMEOUT, UNSPECIFIED }
