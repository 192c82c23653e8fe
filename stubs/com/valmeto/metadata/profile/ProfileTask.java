// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

public class ProfileTask {
	private final String profileProperty;

	public ProfileTask(String profileProperty) {
		this.profileProperty = profileProperty;
	}

	public String getProfileProperty() {
		return profileProperty;
	}
}
