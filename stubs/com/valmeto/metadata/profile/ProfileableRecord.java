// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

import com.valmeto.metadata.common.sourcespec.SourceSpec;

import java.util.ArrayList;
import java.util.List;

/** A record to profile: its source, the filters on it and its fields. */
public class ProfileableRecord {
	private final SourceSpec sourceSpec;
	private final List<FilterCriteria> sourceFilters = new ArrayList<FilterCriteria>();
	private final List<ProfileableField> profileableFields = new ArrayList<ProfileableField>();

	public ProfileableRecord(SourceSpec sourceSpec) {
		this.sourceSpec = sourceSpec;
	}

	public SourceSpec getSourceSpec() {
		return sourceSpec;
	}

	public List<FilterCriteria> getSourceFilters() {
		return sourceFilters;
	}

	public List<ProfileableField> getProfileableFields() {
		return profileableFields;
	}
}
