// Stand-in for the Chartboost ads SDK's error kinds.
package com.chartboost.sdk.Model;

public class CBError {
	public enum CBImpressionError { INTERNAL, NO_AD_FOUND, NETWORK_FAILURE }

	public enum CBClickError { URI_INVALID, URI_UNRECOGNIZED, INTERNAL }
}
