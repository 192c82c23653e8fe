// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

import java.util.ArrayList;
import java.util.List;

/** A function of a virtual task, and the records it names. */
public class VirtualFunctionDefinition {
	private final boolean enabled;
	private final List<VirtualProfileableRecord> virtualProfileableRecords = new ArrayList<VirtualProfileableRecord>();

	public VirtualFunctionDefinition(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public List<VirtualProfileableRecord> getVirtualProfileableRecords() {
		return virtualProfileableRecords;
	}
}
