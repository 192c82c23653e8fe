// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

public class VirtualProfileableRecord {
	private final String profileableRecordIdentifier;

	public VirtualProfileableRecord(String profileableRecordIdentifier) {
		this.profileableRecordIdentifier = profileableRecordIdentifier;
	}

	public String getProfileableRecordIdentifier() {
		return profileableRecordIdentifier;
	}
}
