// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

import java.util.ArrayList;
import java.util.List;

public class VirtualProfileTask {
	private final List<VirtualFunctionDefinition> virtualFunctionDefinitions = new ArrayList<VirtualFunctionDefinition>();

	public List<VirtualFunctionDefinition> getVirtualFunctionDefinitions() {
		return virtualFunctionDefinitions;
	}
}
