/*
 * Hibernate dialect for Teradata that gives a Teradata column type for each JDBC type it
 * registers.
 */
package com.valmeto.profiling.common;

import java.sql.Types;

import org.hibernate.dialect.Dialect;

public class TeradataDialect extends Dialect{

	public TeradataDialect(){
		// BIT is stored as a one-digit exact number.
		registerColumnType(Types.BIT, "NUMERIC(1, 0)");
		registerColumnType(Types.CHAR, "CHAR");
		registerColumnType(Types.TINYINT, "BYTEINT");
		registerColumnType(Types.DATE, "DATE");
		registerColumnType(Types.DOUBLE, "DOUBLE PRECISION");
		registerColumnType(Types.FLOAT, "FLOAT");
		registerColumnType(Types.INTEGER, "INTEGER");
		registerColumnType(Types.NUMERIC, "NUMERIC(18, $l)");
		registerColumnType(Types.REAL, "REAL");
		registerColumnType(Types.SMALLINT, "SMALLINT");
		registerColumnType(Types.TIME, "TIME");
		registerColumnType(Types.TIMESTAMP, "TIMESTAMP");
		registerColumnType(Types.VARCHAR, "VARCHAR($l)");
		// CLOB values are stored as VARCHAR(24000), so text longer than 24000 characters cannot
		// fit.
		registerColumnType(Types.CLOB, "VARCHAR(24000)");
		// BIGINT is stored as an 18-digit numeric with no fractional part.
		registerColumnType(Types.BIGINT,  "numeric(18,0)");
	}
}
