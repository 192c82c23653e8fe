/*
 * Wraps one record-level function type as a value that is set once in the constructor and read
 * through its getter, which returns null when null was passed.
 */
package com.valmeto.profiling.services.model;

/**
 * Identifies a record-level profiling function by its type.
 */
public class RecordFunctionTypeIdentifier {

	public enum RecordFunctionType {
		ROW_COUNT, BUSINESS_RULE_VALIDATION, CANDIDATE_KEY_EVALUATION, REDUNDANCY_EVALUATION,
		FUNCTIONAL_DEPENDENCY_ANALYSIS, ROW_UNIQUENESS, DATA_DOMAIN_DISCOVERY
	}

	private final RecordFunctionType recordFunctionType;

	public RecordFunctionTypeIdentifier(RecordFunctionType recordFunctionType) {
		this.recordFunctionType = recordFunctionType;
	}

	public RecordFunctionType getRecordFunctionType() {
		return recordFunctionType;
	}
}
