// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.sourcespec;

import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

import java.util.ArrayList;
import java.util.List;

/** A record's source, with its derived (virtual) field sets, each a list of output fields. */
public abstract class SourceSpec {
	private final List<List<StructuralFeature>> derivedFieldSets = new ArrayList<List<StructuralFeature>>();

	public List<List<StructuralFeature>> getDerivedFieldSets() {
		return derivedFieldSets;
	}
}
