// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.profile;

/** A source filter: a condition, its mode and whether it is on. */
public class FilterCriteria {
	private final boolean enabled;
	private final FilterMode filterMode;
	private final String condition;

	public FilterCriteria(boolean enabled, FilterMode filterMode, String condition) {
		this.enabled = enabled;
		this.filterMode = filterMode;
		this.condition = condition;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public FilterMode getFilterMode() {
		return filterMode;
	}

	public String getCondition() {
		return condition;
	}
}
