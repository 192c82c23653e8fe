/*
 * Tests ProfileCommonUtility's name checks, name cleaning and connection classification. Records
 * are built over an ORDERS table spec with a chosen connect info, and getDSO turns them into a
 * DSO, so checks made on the DSO see the same connection. The expectations fix which database type
 * name each connect info kind gives, and when a table source stops counting as relational.
 */
package com.valmeto.profiling.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valmeto.adapter.Hive.HiveConnectInfo;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.flatbyte.parse.datasourceoperation.FlatByteParseDataSourceOperation;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.DB2NativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.ODBCNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.QuoteCharEnum;
import com.valmeto.metadata.relational.connectinfo.SQLServerNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.SybaseNativeConnectInfo;
import com.valmeto.metadata.relational.connectinfo.TeradataNativeConnectInfo;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.platform.edit.core.PlatformDataType;

import java.util.Collections;

import org.junit.Test;

public class NamesAndConnectionsTest {

	/**
	 * Builds a record over an ORDERS table with no columns, reached through the given connect
	 * info.
	 */
	private static ProfileableRecord tableRecord(ConnectInfo connectInfo) {
		return new ProfileableRecord(new TableSourceSpec(new TableSourceSpec.Table("ORDERS", connectInfo)));
	}

	@Test
	public void checksAndCleansNames() {
		// A dot makes a field name invalid and a leading digit makes a table name invalid, while
		// underscores and trailing digits are accepted.
		assertTrue(ProfileCommonUtility.isInvalidIdentifier("a.b"));
		assertFalse(ProfileCommonUtility.isInvalidIdentifier("a_b"));
		assertTrue(ProfileCommonUtility.isInvalidTableIdentifier("1abc"));
		assertFalse(ProfileCommonUtility.isInvalidTableIdentifier("abc1"));
		// Each space and each hyphen becomes an underscore, so the two spaces give two
		// underscores; a 70-character name is cut to 58, and null stays null.
		assertEquals("a_b_c__d", ProfileCommonUtility.getValidPCName("a b-c  d"));
		assertEquals(58, ProfileCommonUtility.getValidPCName(String.join("", Collections.nCopies(70, "x"))).length());
		assertNull(ProfileCommonUtility.getValidPCName(null));
		// With these inputs the connection name comes back unchanged.
		assertEquals("conn", ProfileCommonUtility.getUniqueConnectionName("conn", "origin"));
	}

	@Test
	public void namesTheDatabaseBehindAConnectionOrDso() {
		assertEquals("Oracle", ProfileCommonUtility.getDbType(new OracleNativeConnectInfo()));
		assertEquals("MSSqlServer", ProfileCommonUtility.getDbType(new SQLServerNativeConnectInfo()));
		assertEquals("Sybase", ProfileCommonUtility.getDbType(new SybaseNativeConnectInfo()));
		assertEquals("DB2", ProfileCommonUtility.getDbType(new DB2NativeConnectInfo()));
		// For an ODBC connection, the database type is the name the connect info was built with.
		assertEquals("Netezza", ProfileCommonUtility.getDbType(new ODBCNativeConnectInfo("Netezza")));
		// A Hive connect info and a null connect info both give null instead of failing.
		assertNull(ProfileCommonUtility.getDbType(new HiveConnectInfo()));
		assertNull(ProfileCommonUtility.getDbType(null));
		// getSourceDBType reads the type through the table DSO's connection, while a flat file DSO
		// gives null.
		assertEquals("Teradata", ProfileCommonUtility.getSourceDBType(
				ProfileCommonUtility.getDSO(tableRecord(new TeradataNativeConnectInfo()))));
		assertNull(ProfileCommonUtility.getSourceDBType(new FlatByteParseDataSourceOperation("f", "f.csv")));
	}

	@Test
	public void tellsTheKindOfARecordsConnection() {
		ProfileableRecord oracle = tableRecord(new OracleNativeConnectInfo());
		assertTrue(ProfileCommonUtility.isRelationalConnection(oracle));
		assertFalse(ProfileCommonUtility.isODBCConnection(ProfileCommonUtility.getDSO(oracle)));
		assertFalse(ProfileCommonUtility.isHiveSourceConnection(ProfileCommonUtility.getDSO(oracle)));
		assertTrue(ProfileCommonUtility.isHiveSourceConnection(ProfileCommonUtility.getDSO(tableRecord(new HiveConnectInfo()))));
		assertFalse(ProfileCommonUtility.isHiveSourceConnection(new FlatByteParseDataSourceOperation("f", "f.csv")));
	}

	@Test
	public void derivedFieldsAndOdbcMakeATableSourceNonRelational() {
		ProfileableRecord derived = tableRecord(new OracleNativeConnectInfo());
		// Adding one derived field set to an Oracle table source is enough to make
		// isRelationalConnection false.
		derived.getSourceSpec().getDerivedFieldSets().add(
				Collections.singletonList(new StructuralFeature("TOTAL", PlatformDataType.decimalDT)));
		assertFalse(ProfileCommonUtility.isRelationalConnection(derived));

		ProfileableRecord odbc = tableRecord(new ODBCNativeConnectInfo("DB2"));
		// An ODBC connection is recognized through the DSO and still makes the record
		// non-relational, even though its database name is DB2.
		assertTrue(ProfileCommonUtility.isODBCConnection(ProfileCommonUtility.getDSO(odbc)));
		assertFalse(ProfileCommonUtility.isRelationalConnection(odbc));
	}

	@Test
	public void readsAConnectionsIdentifierSettings() {
		ConnectInfo connectInfo = new OracleNativeConnectInfo();
		connectInfo.setQuoteChar(QuoteCharEnum.DOUBLE_QUOTE);
		connectInfo.setMixedCaseEnabled(true);
		assertEquals(QuoteCharEnum.DOUBLE_QUOTE, ProfileCommonUtility.getQuoteCharEnum(connectInfo));
		assertTrue(ProfileCommonUtility.isMixedCaseEnabled(connectInfo));
	}
}
