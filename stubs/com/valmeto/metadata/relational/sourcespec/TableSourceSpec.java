// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.relational.sourcespec;

import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.sourcespec.SourceSpec;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;

import java.util.ArrayList;
import java.util.List;

public class TableSourceSpec extends SourceSpec {
	private final Table source;

	public TableSourceSpec(Table source) {
		this.source = source;
	}

	public Table getSourceTable() {
		return source;
	}

	/** A database table: its name, columns and connect info. */
	public static class Table {
		private final String name;
		private final List<StructuralFeature> columns = new ArrayList<StructuralFeature>();
		private final ConnectInfo connectInfo;

		public Table(String name, ConnectInfo connectInfo) {
			this.name = name;
			this.connectInfo = connectInfo;
		}

		public String getName() {
			return name;
		}

		public List<StructuralFeature> getColumns() {
			return columns;
		}

		public ConnectInfo getConnectInfo() {
			return connectInfo;
		}
	}
}
