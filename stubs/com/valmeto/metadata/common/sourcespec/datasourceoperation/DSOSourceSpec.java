// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.sourcespec.datasourceoperation;

import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.sourcespec.SourceSpec;

public class DSOSourceSpec extends SourceSpec {
	private final DataSourceOperation source;

	public DSOSourceSpec(DataSourceOperation source) {
		this.source = source;
	}

	public DataSourceOperation getSourceDso() {
		return source;
	}
}
