/*
 * Contract for sharing the app or a screenshot, and for asking for or sending coupons over
 * WhatsApp or all media.
 */
package com.calnevan.feedbackHelper;

public interface ShareAppHelper {
	public void sendCouponThroghWhatsapp();
	public void shareScreenShot(String destPath);
	public String getShareTextOnPopup();
	public void AskCouponThroughWhatsapp();
	public void ShareAppThroughAllMeduim();
	public void AskCouponThroughAllMedium();
	public void SetSendCouponString(String string);
	public void SendCouponThroughAllMedium();
}
