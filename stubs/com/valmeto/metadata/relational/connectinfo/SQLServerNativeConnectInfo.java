// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;

public class SQLServerNativeConnectInfo extends ConnectInfo {
}
