// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.connectinfo;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;

/** An ODBC connection, with the type of the database behind it. */
public class ODBCNativeConnectInfo extends ConnectInfo {
	private final String connectionType;

	public ODBCNativeConnectInfo(String connectionType) {
		this.connectionType = connectionType;
	}

	public String getConnectionType() {
		return connectionType;
	}
}
