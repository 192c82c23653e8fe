// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.sourcespec.mapplet;

import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.metadata.common.sourcespec.SourceSpec;

public class MappletSourceSpec extends SourceSpec {
	private final Mapping source;

	public MappletSourceSpec(Mapping source) {
		this.source = source;
	}

	public Mapping getSourceMapplet() {
		return source;
	}
}
