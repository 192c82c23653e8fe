// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.connectinfo;

/** The character that quotes identifiers. */
public enum QuoteCharEnum {
	DOUBLE_QUOTE, SINGLE_QUOTE
}
