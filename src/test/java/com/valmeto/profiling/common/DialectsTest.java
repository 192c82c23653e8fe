/*
 * Checks the type names that three Hibernate dialect subclasses give for JDBC type codes, both
 * with and without a length, precision and scale.
 */
package com.valmeto.profiling.common;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.hibernate.dialect.Dialect;
import org.junit.Test;

public class DialectsTest {

	@Test
	public void teradataTypesKeepPrecision18AndBoundClobAndBigint() {
		Dialect dialect = new TeradataDialect();
		// The call asks for length 4, precision 10 and scale 4, yet the expected name keeps
		// precision 18 and uses only the scale 4.
		assertEquals("NUMERIC(18, 4)", dialect.getTypeName(Types.NUMERIC, 4, 10, 4));
		assertEquals("VARCHAR(24000)", dialect.getTypeName(Types.CLOB));
		assertEquals("numeric(18,0)", dialect.getTypeName(Types.BIGINT));
		assertEquals("BYTEINT", dialect.getTypeName(Types.TINYINT));
	}

	@Test
	public void informixClobColumnsAreClob() {
		assertEquals("CLOB", new InformixDialect().getTypeName(Types.CLOB));
	}

	@Test
	public void sqlServerTypesAreUnicodeAndCaseSensitive() {
		Dialect dialect = new SQLServer2000UnicodeDialect();
		assertEquals("nvarchar(30) COLLATE Latin1_General_CS_AS", dialect.getTypeName(Types.VARCHAR, 30, 0, 0));
		// A length of 10 is asked for, but the expected CHAR type has length 1.
		assertEquals("nchar(1) COLLATE Latin1_General_CS_AS", dialect.getTypeName(Types.CHAR, 10, 0, 0));
		assertEquals("ntext COLLATE Latin1_General_CS_AS", dialect.getTypeName(Types.CLOB));
	}
}
