/*
 * Hibernate Informix dialect that also maps JDBC CLOB columns to CLOB.
 */
package com.valmeto.profiling.common;

import java.sql.Types;

public class InformixDialect extends org.hibernate.dialect.InformixDialect {

	public InformixDialect(){
		this.registerColumnType(Types.CLOB, "CLOB");
	}
}
