// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.dsoconfig.impl;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.relational.dsoconfig.RelationalDSORuntimeConfig;

public class RelationalDSORuntimeConfigImpl implements RelationalDSORuntimeConfig {
	private final ConnectInfo connectInfo;

	public RelationalDSORuntimeConfigImpl(ConnectInfo connectInfo) {
		this.connectInfo = connectInfo;
	}

	public ConnectInfo getConnectInfo() {
		return connectInfo;
	}
}
