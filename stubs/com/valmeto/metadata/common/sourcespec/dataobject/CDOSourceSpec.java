// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.sourcespec.dataobject;

import com.valmeto.metadata.canonical.datarecord.CanonicalDataObject;
import com.valmeto.metadata.common.sourcespec.SourceSpec;

public class CDOSourceSpec extends SourceSpec {
	private final CanonicalDataObject source;

	public CDOSourceSpec(CanonicalDataObject source) {
		this.source = source;
	}

	public CanonicalDataObject getSourceCdo() {
		return source;
	}
}
