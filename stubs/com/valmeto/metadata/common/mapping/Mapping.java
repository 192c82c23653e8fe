// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.mapping;

import com.valmeto.metadata.common.transformation.AbstractTransformation;

import java.util.ArrayList;
import java.util.List;

/** A mapping or mapplet: a name and its transformations. */
public class Mapping {
	private final String name;
	private final List<AbstractTransformation> transformations = new ArrayList<AbstractTransformation>();

	public Mapping(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<AbstractTransformation> getTransformations() {
		return transformations;
	}
}
