package com.valmeto.profiling.services.util.exception;

/**
 * Profiling messages with their codes. The message with its code is the start of a log line.
 */
public enum IdpMsg {
	TIME_SETTING_COLUMNS_ANNOTATION("IDP_10001", "Time taken to set the processed columns annotation: "),
	TIME_GETTING_COLUMNS_ANNOTATION("IDP_10002", "Time taken to get the processed columns annotation: ");

	private final String code;
	private final String message;

	IdpMsg(String code, String message) {
		this.code = code;
		this.message = message;
	}

	public IdpMsg getInfaMessage() {
		return this;
	}

	public String getMessageWithCode() {
		return "[" + code + "] " + message;
	}
}
