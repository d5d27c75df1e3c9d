/*
 * A single-method callback reporting whether a coupon generation attempt succeeded.
 */
package com.calnevan.coupons.system;

public interface CouponGenerationCallback {
	public void result(boolean isSuccess);
}
