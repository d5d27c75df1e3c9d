/*
 * Builds analytics event values by joining labelled fields with hyphens and sends each one as a
 * named custom event through SpiceLoggerAgent. init hands the platform and store to the agent.
 * Only logSettings checks that the agent has a platform before it sends anything.
 */
package com.calnevan.logging;

import in.spicelabs.logger.PlatformDependencies;
import in.spicelabs.logger.SpiceLoggerAgent;
import in.spicelabs.logger.StoreInterface;

/**
 * Game analytics: screen changes, game start and end and the settings, forwarded to the
 * SpiceLoggerAgent as custom events. Safe to call before init.
 */
public class MISLogger {

	public static void init(PlatformDependencies platformDependencies, StoreInterface store) {
		SpiceLoggerAgent.init(platformDependencies, store);
	}

	public static void logSettings() {
		// The app name, version and language are read from the platform, so no event is sent while
		// it is null.
		if (SpiceLoggerAgent.platform != null)
			SpiceLoggerAgent.logCustomEvent("Settings", "app:" + SpiceLoggerAgent.platform.appName() + "-version:"
					+ SpiceLoggerAgent.platform.appVersion() + "-language:" + SpiceLoggerAgent.platform.getLanguage());
	}

	public static void logScreenChange(String fromScreen, String toScreen) {
		// Going from "home" to "map" gives the value "from:home-to:map".
		SpiceLoggerAgent.logCustomEvent("Screen_Change", "from:" + fromScreen + "-to:" + toScreen);
	}

	public static void logGameStart(String mode, String modeData, String category, String level, String levelId,
			boolean resumed, String extra1, String extra2, String extra3, String puzzleId) {
		// With mode "daily", level "3", resumed false and puzzle "p1", the value is
		// mode:daily-level:3-resumed:false-puzzle:p1.
		SpiceLoggerAgent.logCustomEvent("Game_Start", "mode:" + mode + "-level:" + level + "-resumed:" + resumed
				+ "-puzzle:" + puzzleId);
	}

	public static void logGameEnd(boolean result, String reason, String mode, String modeData, String category,
			String level, String levelId, int durationSec, int score, String extra1, String extra2, String extra3,
			String puzzleId, int moves) {
		// Arguments are concatenated as given, so a null string appears in the value as the text
		// null.
		SpiceLoggerAgent.logCustomEvent("Game_End", "result:" + result + "-reason:" + reason + "-mode:" + mode
				+ "-level:" + level + "-levelId:" + levelId + "-duration:" + durationSec + "-score:" + score
				+ "-puzzle:" + puzzleId + "-moves:" + moves);
	}
}
