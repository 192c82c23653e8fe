// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.flatbyte.parse.datasourceoperation;

import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

/** Reads a flat file at a path. */
public class FlatByteParseDataSourceOperation extends DataSourceOperation {
	private final String filePath;

	public FlatByteParseDataSourceOperation(String name, String filePath) {
		super(name);
		this.filePath = filePath;
	}

	public String getFilePath() {
		return filePath;
	}
}
