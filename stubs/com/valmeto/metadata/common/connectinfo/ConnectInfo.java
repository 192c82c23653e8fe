// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.connectinfo;

import com.valmeto.metadata.relational.connectinfo.QuoteCharEnum;

/** Base of the connect infos: identifier settings, and the JDBC connect string, user and password. */
public class ConnectInfo {
	private QuoteCharEnum quoteChar;
	private boolean mixedCaseEnabled;
	private String connectString;
	private String userName;
	private String password;

	public QuoteCharEnum getQuoteChar() {
		return quoteChar;
	}

	public void setQuoteChar(QuoteCharEnum quoteChar) {
		this.quoteChar = quoteChar;
	}

	public boolean isMixedCaseEnabled() {
		return mixedCaseEnabled;
	}

	public void setMixedCaseEnabled(boolean mixedCaseEnabled) {
		this.mixedCaseEnabled = mixedCaseEnabled;
	}

	public String getConnectString() {
		return connectString;
	}

	public String getUserName() {
		return userName;
	}

	public String getPassword() {
		return password;
	}

	public void setConnection(String connectString, String userName, String password) {
		this.connectString = connectString;
		this.userName = userName;
		this.password = password;
	}
}
