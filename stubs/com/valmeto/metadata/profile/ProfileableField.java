// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

/** A field of a record; a virtual one comes from a derived field set. Adds itself to its record. */
public class ProfileableField {
	private final ProfileableRecord profileableRecord;
	private final String name;
	private final boolean virtual;

	public ProfileableField(ProfileableRecord profileableRecord, String name, boolean virtual) {
		this.profileableRecord = profileableRecord;
		this.name = name;
		this.virtual = virtual;
		profileableRecord.getProfileableFields().add(this);
	}

	public String getName() {
		return name;
	}

	public boolean isVirtual() {
		return virtual;
	}

	public ProfileableRecord getProfileableRecord() {
		return profileableRecord;
	}
}
