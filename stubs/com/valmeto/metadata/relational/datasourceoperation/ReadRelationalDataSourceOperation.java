// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.datasourceoperation;

import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;

/** Reads the table it is named after, or an SQL query when one is set, with a filter condition. */
public class ReadRelationalDataSourceOperation extends DataSourceOperation {
	private String sqlQuery;
	private String filterCondition;

	public ReadRelationalDataSourceOperation(String tableName) {
		super(tableName);
	}

	public String getSqlQuery() {
		return sqlQuery;
	}

	public void setSqlQuery(String sqlQuery) {
		this.sqlQuery = sqlQuery;
	}

	public String getFilterCondition() {
		return filterCondition;
	}

	public void setFilterCondition(String filterCondition) {
		this.filterCondition = filterCondition;
	}
}
