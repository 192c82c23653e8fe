// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

public enum FilterMode {
	SIMPLE, SQL
}
