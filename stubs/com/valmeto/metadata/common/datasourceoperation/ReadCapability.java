// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.datasourceoperation;

import com.valmeto.metadata.common.dsoconfig.DSORuntimeConfig;

/** A DSO's read signature. */
public class ReadCapability {
	private final DSORuntimeConfig defaultConfig;

	public ReadCapability(DSORuntimeConfig defaultConfig) {
		this.defaultConfig = defaultConfig;
	}

	public DSORuntimeConfig getDefaultConfig() {
		return defaultConfig;
	}
}
