// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.transformation.source;

import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.transformation.AbstractTransformation;

/** A transformation that reads a DSO. */
public class SourceTx extends AbstractTransformation {
	private final DataSourceOperation dso;

	public SourceTx(DataSourceOperation dso) {
		this.dso = dso;
	}

	public DataSourceOperation getDso() {
		return dso;
	}
}
