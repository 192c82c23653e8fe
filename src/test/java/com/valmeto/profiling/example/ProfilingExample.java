/*
 * Runs ProfileCommonUtility against two sources in turn: a flat file whose path is the first
 * argument, and an in-memory H2 table in Oracle mode described as a TableSourceSpec. For the
 * table, it creates CUSTOMERS over JDBC, fills it, builds a ProfileableRecord with one physical
 * field per column and prints the source details. It then adds an SQL filter, applies it to the
 * record's DSO and prints the filtered row count. Finally it converts each value of the first row
 * by the field map's type name and prints a Teradata type name for NUMERIC.
 */
package com.valmeto.profiling.example;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.flatbyte.parse.datasourceoperation.FlatByteParseDataSourceOperation;
import com.valmeto.metadata.profile.FilterCriteria;
import com.valmeto.metadata.profile.FilterMode;
import com.valmeto.metadata.profile.ProfileableField;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.platform.edit.core.PlatformDataType;
import com.valmeto.profiling.common.TeradataDialect;
import com.valmeto.profiling.common.util.ProfileCommonUtility;

import java.io.File;
import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Map;

/**
 * Does the profiling service's part: profiles a flat file given as the argument and an H2 table
 * (standing in for an Oracle database) through ProfileCommonUtility.
 */
public class ProfilingExample {

	public static void main(String[] args) throws Exception {
		// args[0] must be given; its file name serves as the DSO name and the full argument as its
		// path.
		DataSourceOperation fileDso = new FlatByteParseDataSourceOperation(new File(args[0]).getName(), args[0]);
		if (ProfileCommonUtility.flatFileExists(fileDso)) {
			printSource(fileDso);
		} else {
			System.out.println("No flat file at " + args[0]);
		}

		ConnectInfo connectInfo = new OracleNativeConnectInfo();
		// The connection below opens this same connect string, so the table lives in the database
		// the connect info names; a named H2 mem database lasts only while a connection to it is
		// open.
		connectInfo.setConnection("jdbc:h2:mem:example;MODE=Oracle", "sa", "");
		try (Connection connection = DriverManager.getConnection(connectInfo.getConnectString(), "sa", "")) {
			connection.createStatement().execute(
					"CREATE TABLE CUSTOMERS (ID INTEGER, BALANCE DECIMAL(10,2), JOINED TIMESTAMP, NAME VARCHAR(40))");
			PreparedStatement insert = connection.prepareStatement("INSERT INTO CUSTOMERS VALUES (?, ?, ?, ?)");
			// Each row holds an int, decimal text, timestamp text in the form Timestamp.valueOf
			// accepts, and a name.
			Object[][] rows = { { 1, "250.75", "2024-03-01 09:30:00", "Ada" }, { 2, "80.00", "2024-05-17 14:05:00", "Grace" },
					{ 3, "1200.50", "2025-01-09 08:00:00", "Linus" } };
			for (Object[] row : rows) {
				insert.setInt(1, (Integer) row[0]);
				insert.setBigDecimal(2, new BigDecimal((String) row[1]));
				insert.setTimestamp(3, Timestamp.valueOf((String) row[2]));
				insert.setString(4, (String) row[3]);
				insert.executeUpdate();
			}

			// JOINED is a TIMESTAMP in the table but is declared with the date type, so its value
			// is later read as text in the date pattern.
			TableSourceSpec.Table table = new TableSourceSpec.Table("CUSTOMERS", connectInfo);
			table.getColumns().add(new StructuralFeature("ID", PlatformDataType.integerDT));
			table.getColumns().add(new StructuralFeature("BALANCE", PlatformDataType.decimalDT));
			table.getColumns().add(new StructuralFeature("JOINED", PlatformDataType.dateDT));
			table.getColumns().add(new StructuralFeature("NAME", PlatformDataType.stringDT));
			ProfileableRecord record = new ProfileableRecord(new TableSourceSpec(table));
			// Adds one non-virtual field per declared column, so every column has a field for the
			// field map.
			for (StructuralFeature column : table.getColumns()) {
				new ProfileableField(record, column.getName(), false);
			}
			System.out.println("record " + ProfileCommonUtility.getSourceName(record) + ": relational connection "
					+ ProfileCommonUtility.isRelationalConnection(record));
			DataSourceOperation tableDso = ProfileCommonUtility.getDSO(record);
			printSource(tableDso);

			// The filter has to be on the record before updateDSOWithFilterCondition applies it to
			// tableDso; with these rows the count is 2 of 3, since 80.00 fails the condition.
			record.getSourceFilters().add(new FilterCriteria(true, FilterMode.SQL, "BALANCE > 100"));
			ProfileCommonUtility.updateDSOWithFilterCondition(record, tableDso);
			System.out.println("  rows where BALANCE > 100: " + ProfileCommonUtility.getRowCount(tableDso));

			Map<String, String> fieldMap = ProfileCommonUtility.getColumnFieldMap(record);
			System.out.println("  column field map: " + fieldMap);
			// Values are cast to text, and JOINED is formatted as MM/dd/yyyy HH:mm:ss, the pattern
			// that lets the date type yield a Date instead of a string.
			ResultSet row = connection.createStatement().executeQuery("SELECT CAST(ID AS VARCHAR), CAST(BALANCE AS VARCHAR),"
					+ " FORMATDATETIME(JOINED, 'MM/dd/yyyy HH:mm:ss'), NAME FROM CUSTOMERS ORDER BY ID");
			// Moves to the first row by ID; three rows were inserted above, so it exists.
			row.next();
			// Column i of the table matches result column i + 1 because the SELECT lists them in
			// declaration order.
			for (int i = 0; i < table.getColumns().size(); i++) {
				String name = table.getColumns().get(i).getName();
				Object value = ProfileCommonUtility.getColumnValueByFieldType(row.getString(i + 1), fieldMap.get(name));
				// Unwraps only to name the held class; value itself prints through
				// Primitive.toString, which shows the held value.
				Object held = value instanceof IMFRuntime.Primitive ? ((IMFRuntime.Primitive) value).getValue() : value;
				System.out.println("  " + name + " = " + value + " (" + held.getClass().getSimpleName() + ")");
			}
		}
		// Needs no connection, so it runs after the try block has closed it.
		System.out.println("Teradata type of NUMERIC with scale 2: "
				+ new TeradataDialect().getTypeName(Types.NUMERIC, 2, 18, 2));
	}

	/**
	 * Works from the DSO alone, so it serves both the file DSO, which has no record, and the table
	 * DSO.
	 */
	private static void printSource(DataSourceOperation dso) {
		System.out.println("source " + ProfileCommonUtility.getSourceNameFromDSO(dso) + ": relational "
				+ ProfileCommonUtility.isRelationalDSO(dso) + ", database " + ProfileCommonUtility.getSourceDBType(dso)
				+ ", rows " + ProfileCommonUtility.getRowCount(dso));
	}
}
