/*
 * Hibernate SQL Server dialect whose string and CLOB columns use Unicode types with a case- and
 * accent-sensitive Latin1 collation.
 */
package com.valmeto.profiling.common;

import java.sql.Types;

import org.hibernate.dialect.SQLServerDialect;

public class SQLServer2000UnicodeDialect extends SQLServerDialect {
	
    public SQLServer2000UnicodeDialect() {
        super();
        // Hibernate replaces $l with the column length.
        registerColumnType( Types.VARCHAR, "nvarchar($l) COLLATE Latin1_General_CS_AS" );
        registerColumnType( Types.CHAR, "nchar(1) COLLATE Latin1_General_CS_AS" );
        registerColumnType( Types.CLOB, "ntext COLLATE Latin1_General_CS_AS" );
    }
}
