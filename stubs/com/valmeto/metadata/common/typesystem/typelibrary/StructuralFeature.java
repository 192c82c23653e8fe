// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.typesystem.typelibrary;

import com.valmeto.platform.edit.core.PlatformDataType;

/** A field: a name and a type. */
public class StructuralFeature {
	private final String name;
	private final PlatformDataType type;

	public StructuralFeature(String name, PlatformDataType type) {
		this.name = name;
		this.type = type;
	}

	public String getName() {
		return name;
	}

	public PlatformDataType getType() {
		return type;
	}
}
