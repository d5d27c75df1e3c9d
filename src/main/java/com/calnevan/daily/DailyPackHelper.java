/*
 * Downloads a daily puzzle pack over HTTP and saves each file body as a string in PersistenceData.
 * loadDataForDate chains two loadFile calls, first the pack file and then its position file, both
 * under a folder named by the date. The second request starts only after the first body is stored,
 * and the caller hears of success only after both. Each request is scheduled on a shared libGDX
 * Timer and sent with Gdx.net, whose listener maps non-200 statuses, exceptions and cancellation
 * to onDownloadFailed.
 */
package com.calnevan.daily;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Net;
import com.badlogic.gdx.utils.Timer;
import com.calnevan.store.PersistenceData;
import com.calnevan.utils.MyDate;

public class DailyPackHelper {

	/**
	 * The base URL can be overridden with the daily.packs.url system property. It must end with a
	 * slash, because the date folder is appended directly.
	 */
	protected static final String DAILY_PACKS_SERVICE_PATH = System.getProperty("daily.packs.url", "https://packs.example/puzzle/DailyPacks/");

	/**
	 * A single Timer is shared by all downloads.
	 */
	private static Timer timer = new Timer();

	public static void loadDataForDate(MyDate date, DailyPackDownloadCallback callback) {

		// If the first file fails, the second is never requested and the failure message goes
		// straight to the caller.
		loadFile(DAILY_PACKS_SERVICE_PATH + date.getDateAsFileName() + "/I1.txt", getFileName(date),
				new DailyPackDownloadCallback() {

					@Override
					public void onDownloadFailed(String msg) {
						callback.onDownloadFailed(msg);
					}

					@Override
					public void onDataPackDownloaded() {

						loadFile(DAILY_PACKS_SERVICE_PATH + date.getDateAsFileName() + "/I1_position.txt",
								getPositionFileName(date), new DailyPackDownloadCallback() {

									@Override
									public void onDownloadFailed(String msg) {
										callback.onDownloadFailed(msg);

									}

									@Override
									public void onDataPackDownloaded() {
										callback.onDataPackDownloaded();
									}
								});

					}
				});

	}

	/**
	 * The positions are stored under the date's file name plus _position, next to the pack body,
	 * which uses the bare name.
	 */
	public static String getPositionFileName(MyDate date) {
		return date.getDateAsFileName() + "_position";
	}

	public static String getFileName(MyDate date) {
		return date.getDateAsFileName();
	}

	static void loadFile(final String link, final String persistenceKey, final DailyPackDownloadCallback callback) {

		// A delay of 0 runs the request as a timer task as soon as possible, rather than inside
		// the caller's code.
		timer.scheduleTask(new Timer.Task() {

			@Override
			public void run() {

				Net.HttpRequest request = new Net.HttpRequest(Net.HttpMethods.GET);
				request.setUrl(link);

				System.out.println("DailyPackHelper.loadFile(...).new Task() {...}.run()---requesting:" + link);

				Gdx.net.sendHttpRequest(request, new Net.HttpResponseListener() {

					@Override
					public void handleHttpResponse(Net.HttpResponse httpResponse) {

						int statusCode = httpResponse.getStatus().getStatusCode();

						// Status 200 stores the body under persistenceKey before the callback runs;
						// any other status goes through the failure path.
						if (statusCode == 200) {
							try {
								String string = httpResponse.getResultAsString();

								System.out.println("DailyPackHelper.loadFile(...).new Task() {...}.run()"
										+ ".new HttpResponseListener() {...}.handleHttpResponse()---" + link);

								System.out.println("DailyPackHelper.loadFile(...).new Task() {...}.run()"
										+ ".new HttpResponseListener() {...}.handleHttpResponse()---" + string);

								PersistenceData.getInstance().setString(persistenceKey, string);

								if (callback != null) {
									callback.onDataPackDownloaded();
								}

							} catch (Throwable e) {
								// An exception from storage, or from the success callback itself,
								// also ends up in failed, so a failing success handler is reported
								// as a download failure.
								e.printStackTrace();
								failed(e);
							}
						} else {
							// For example, a 404 reaches the caller with the message "Error 404".
							failed(new Throwable("Error " + statusCode));
						}
					}

					@Override
					public void failed(Throwable t) {

						if (callback != null) {
							callback.onDownloadFailed(t.getMessage());
						}
					}

					@Override
					public void cancelled() {
						if (callback != null) {
							// Cancellation is reported to the caller as a failure with the message
							// "Cancelled.".
							failed(new Throwable("Cancelled."));
						}
					}
				});
			}
		}, 0);

	}
}
