/*
 * Mutable holder for counters, a ConfigNode reference and text, which starts empty rather than
 * null.
 */
package config;

public final class ConfigHolder {
	public int count;
	public int index;
	public ConfigNode entry;
	public int offset;
	public String text = "";
}
