/*
 * A callback that receives an integer result code after a coupon redemption action.
 */
package com.calnevan.coupons.system;

public interface CouponRemdemtionCallback {

	public void result(int actionResult);
}
