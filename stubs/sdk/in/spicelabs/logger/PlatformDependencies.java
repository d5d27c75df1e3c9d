// Stand-in for the analytics SDK's platform interface (not served by any registry).
package in.spicelabs.logger;

public interface PlatformDependencies {
	String appName();
	String appVersion();
	String getDeviceId();
	String getDeviceModel();
	String getDeviceOS();
	String getDeviceSize();
	String getLanguage();
	String getServerUrl();
}
