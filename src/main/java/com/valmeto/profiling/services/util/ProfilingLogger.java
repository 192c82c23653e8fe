package com.valmeto.profiling.services.util;

import java.util.logging.Logger;

/**
 * The profiling service's logger, over java.util.logging. Debug messages are logged at FINE.
 */
public class ProfilingLogger {
	private final Logger logger;

	private ProfilingLogger(Logger logger) {
		this.logger = logger;
	}

	public static ProfilingLogger getLogger(Class<?> clazz) {
		return new ProfilingLogger(Logger.getLogger(clazz.getName()));
	}

	public void debug(String message) {
		logger.fine(message);
	}
}
