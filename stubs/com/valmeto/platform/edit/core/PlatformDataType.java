// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.platform.edit.core;

/** The platform's field types. */
public enum PlatformDataType {
	doubleDT("double"), decimalDT("decimal"), integerDT("integer"), bigintDT("bigint"), dateDT("date/time"),
	stringDT("string");

	private final String name;

	PlatformDataType(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
