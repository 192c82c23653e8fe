// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.dsoconfig;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.dsoconfig.DSORuntimeConfig;

public interface RelationalDSORuntimeConfig extends DSORuntimeConfig {
	ConnectInfo getConnectInfo();
}
