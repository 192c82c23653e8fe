// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.datasourceoperation;

import com.valmeto.metadata.common.dsoconfig.DSORuntimeConfig;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

import java.util.ArrayList;
import java.util.List;

/** A data source operation (DSO): a name, its fields and its runtime configs. */
public class DataSourceOperation {
	private final String name;
	private final List<StructuralFeature> fields = new ArrayList<StructuralFeature>();
	private final List<DSORuntimeConfig> defaultConfigs = new ArrayList<DSORuntimeConfig>();

	public DataSourceOperation(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public List<StructuralFeature> getFields() {
		return fields;
	}

	public List<DSORuntimeConfig> getDefaultConfigs() {
		return defaultConfigs;
	}
}
