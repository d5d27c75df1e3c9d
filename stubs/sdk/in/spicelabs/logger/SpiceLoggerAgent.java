// Stand-in for the analytics SDK's agent (not served by any registry): events are written to the log
// and kept in memory, nothing is sent.
package in.spicelabs.logger;

import java.util.ArrayList;
import java.util.List;

public class SpiceLoggerAgent {
	public static StoreInterface store;
	public static PlatformDependencies platform;
	public static final List<String> events = new ArrayList<String>();

	public static void init(PlatformDependencies platformDependencies, StoreInterface storeInterface) {
		platform = platformDependencies;
		store = storeInterface;
	}

	public static void logCustomEvent(String name, String value) {
		try {
			events.add(name + ":" + value);
			System.out.println("SpiceLoggerAgent " + name + " " + value);
		} catch (Exception e) {
		}
	}
}
