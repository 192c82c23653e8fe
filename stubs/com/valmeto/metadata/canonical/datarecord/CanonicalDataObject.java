// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.canonical.datarecord;

import com.valmeto.metadata.common.mapping.Mapping;

import java.util.ArrayList;
import java.util.List;

/** A data object read through mappings. */
public class CanonicalDataObject {
	private final String name;
	private final List<Mapping> readMappings = new ArrayList<Mapping>();

	public CanonicalDataObject(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<Mapping> getReadMappings() {
		return readMappings;
	}
}
