// Stand-in for the Play in-app billing client's result.
package com.calnevan.inapp;

public class IabResult {
	private final int response;
	private final String message;

	public IabResult(int response, String message) {
		this.response = response;
		this.message = message;
	}

	public int getResponse() {
		return response;
	}

	public boolean isSuccess() {
		return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}

	/**
	 * Prints the response number, where the sample prints its description.
	 */
	public String toString() {
		return "IabResult: " + message + " (response: " + response + ")";
	}
}
