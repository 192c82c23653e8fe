// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.datasourceoperation.util.impl;

import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.datasourceoperation.ReadCapability;

public class DSOUtilsImpl {
	private static final DSOUtilsImpl INSTANCE = new DSOUtilsImpl();

	public static DSOUtilsImpl getInstance() {
		return INSTANCE;
	}

	/** The read capability, whose default config is the DSO's first default config. */
	public ReadCapability getReadSignature(DataSourceOperation dso) {
		return new ReadCapability(dso.getDefaultConfigs().isEmpty() ? null : dso.getDefaultConfigs().get(0));
	}
}
