package com.valmeto.profiling.services.model.persist.result;

/**
 * The kinds of profile result groups.
 */
public enum ProfileResultGroupType {
	COLUMN, PKFK, DATADOMAIN
}
