/*
 * Stand-in for the IntelliJ Platform host: the stored properties, here kept in memory for one session.
 */
package standin;

import com.intellij.ide.util.PropertiesComponent;

import java.util.HashMap;
import java.util.Map;

/**
 * PropertiesComponent of the application or of a project: name/value pairs held in memory.
 */
public class IdePropertiesComponent extends PropertiesComponent {
	/** The values by name; an unset name has no entry. */
	private final Map<String, String> values = new HashMap<>();

	@Override
	public void unsetValue(String name) {
		values.remove(name);
	}

	@Override
	public boolean isValueSet(String name) {
		return values.containsKey(name);
	}

	@Override
	public String getValue(String name) {
		return values.get(name);
	}

	/**
	 * A null value unsets the name.
	 */
	@Override
	public void setValue(String name, String value) {
		if (value == null) {
			values.remove(name);
		} else {
			values.put(name, value);
		}
	}

	/**
	 * A value equal to the default unsets the name, so that reading it gives the default again.
	 */
	@Override
	public void setValue(String name, String value, String defaultValue) {
		setValue(name, value == null || value.equals(defaultValue) ? null : value);
	}

	@Override
	public void setValue(String name, float value, float defaultValue) {
		setValue(name, value == defaultValue ? null : String.valueOf(value));
	}

	@Override
	public void setValue(String name, int value, int defaultValue) {
		setValue(name, value == defaultValue ? null : String.valueOf(value));
	}

	@Override
	public void setValue(String name, boolean value, boolean defaultValue) {
		setValue(name, value == defaultValue ? null : String.valueOf(value));
	}

	/**
	 * The values of a list, stored one a line.
	 */
	@Override
	public String[] getValues(String name) {
		String value = getValue(name);
		return value == null ? null : value.split("\n");
	}

	@Override
	public void setValues(String name, String[] values) {
		setValue(name, values == null ? null : String.join("\n", values));
	}
}
