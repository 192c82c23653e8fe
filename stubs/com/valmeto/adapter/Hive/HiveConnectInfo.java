// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.adapter.Hive;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;

public class HiveConnectInfo extends ConnectInfo {
}
