// Stand-in for the analytics SDK's store interface (not served by any registry).
package in.spicelabs.logger;

public interface StoreInterface {
	void setInteger(String key, int val);
	int getInteger(String key, int defVal);
	void setBoolean(String key, boolean val);
	boolean getBoolean(String key, boolean defVal);
	void setString(String key, String val);
	String getString(String key);
	String getABTag();
}
