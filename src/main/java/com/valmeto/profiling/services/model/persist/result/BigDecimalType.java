package com.valmeto.profiling.services.model.persist.result;

import java.math.BigDecimal;

/**
 * A decimal result value, set from its text. ICLASS is its class object and creates new values.
 */
public class BigDecimalType {
	public static final IClass ICLASS = new IClass();

	private BigDecimal value;

	public BigDecimal getValue() {
		return value;
	}

	// Text that is not a decimal throws NumberFormatException.
	public void setValue(String value) {
		this.value = new BigDecimal(value.trim());
	}

	public String toString() {
		return String.valueOf(value);
	}

	public static class IClass {
		public BigDecimalType create() {
			return new BigDecimalType();
		}
	}
}
