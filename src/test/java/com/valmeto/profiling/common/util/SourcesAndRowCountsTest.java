/*
 * Tests how ProfileCommonUtility resolves each kind of source spec to its DSO, name and fields,
 * how it filters, identifies and counts sources, and how it lists the records of a virtual task. A
 * shared in-memory H2 database holds an ORDERS table with three rows, with amounts 10, 250 and
 * 900, so relational row counts run real SQL. Helper builders give a fresh ORDERS table spec
 * pointing at that database, and mappings built from sources and reads.
 */
package com.valmeto.profiling.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.metadata.canonical.datarecord.CanonicalDataObject;
import com.valmeto.metadata.common.connectinfo.ConnectInfo;
import com.valmeto.metadata.common.datasourceoperation.DataSourceOperation;
import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.metadata.common.sourcespec.SourceSpec;
import com.valmeto.metadata.common.sourcespec.dataobject.CDOSourceSpec;
import com.valmeto.metadata.common.sourcespec.datasourceoperation.DSOSourceSpec;
import com.valmeto.metadata.common.sourcespec.mapplet.MappletSourceSpec;
import com.valmeto.metadata.common.transformation.readdataobject.ReadTx;
import com.valmeto.metadata.common.transformation.source.SourceTx;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.flatbyte.parse.datasourceoperation.FlatByteParseDataSourceOperation;
import com.valmeto.metadata.profile.FilterCriteria;
import com.valmeto.metadata.profile.FilterMode;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.profile.VirtualFunctionDefinition;
import com.valmeto.metadata.profile.VirtualProfileTask;
import com.valmeto.metadata.profile.VirtualProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.datasourceoperation.ReadRelationalDataSourceOperation;
import com.valmeto.metadata.relational.dsoconfig.impl.RelationalDSORuntimeConfigImpl;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.platform.edit.core.PlatformDataType;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Arrays;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class SourcesAndRowCountsTest {

	/**
	 * A named in-memory H2 database lives only while some connection to it is open, so one
	 * connection is kept for the whole class and closed last.
	 */
	private static final String H2_URL = "jdbc:h2:mem:rowcount";
	private static Connection h2;

	@BeforeClass
	public static void createTable() throws Exception {
		// A single execute call creates the table and its three rows; two of those rows have an
		// amount above 100.
		h2 = DriverManager.getConnection(H2_URL, "sa", "");
		h2.createStatement().execute("CREATE TABLE ORDERS (ID INT, AMOUNT DECIMAL(10,2));"
				+ " INSERT INTO ORDERS VALUES (1, 10), (2, 250), (3, 900)");
	}

	@AfterClass
	public static void dropDatabase() throws Exception {
		h2.close();
	}

	private static TableSourceSpec ordersSpec() {
		// The connect info is an OracleNativeConnectInfo but points at the H2 URL; reaching H2
		// needs only its connect string, user and password.
		ConnectInfo connectInfo = new OracleNativeConnectInfo();
		connectInfo.setConnection(H2_URL, "sa", "");
		TableSourceSpec.Table table = new TableSourceSpec.Table("ORDERS", connectInfo);
		table.getColumns().add(new StructuralFeature("ID", PlatformDataType.integerDT));
		table.getColumns().add(new StructuralFeature("AMOUNT", PlatformDataType.decimalDT));
		return new TableSourceSpec(table);
	}

	/**
	 * Wraps each DataSourceOperation argument in a SourceTx and adds every other argument as a
	 * ReadTx, keeping the argument order. An argument of any other type throws ClassCastException.
	 */
	private static Mapping mapping(Object... transformations) {
		Mapping mapping = new Mapping("m");
		for (Object transformation : transformations) {
			mapping.getTransformations().add(transformation instanceof DataSourceOperation
					? new SourceTx((DataSourceOperation) transformation) : (ReadTx) transformation);
		}
		return mapping;
	}

	@Test
	public void pushesTheLastEnabledSqlFilterIntoTheDso() {
		ProfileableRecord record = new ProfileableRecord(ordersSpec());
		// Of the four filters, the first two are enabled SQL filters. The later one, AMOUNT > 100,
		// is expected to win, and the disabled filter and the SIMPLE filter are ignored.
		record.getSourceFilters().add(new FilterCriteria(true, FilterMode.SQL, "ID > 1"));
		record.getSourceFilters().add(new FilterCriteria(true, FilterMode.SQL, "AMOUNT > 100"));
		record.getSourceFilters().add(new FilterCriteria(false, FilterMode.SQL, "ID = 0"));
		record.getSourceFilters().add(new FilterCriteria(true, FilterMode.SIMPLE, "ID = 0"));
		ReadRelationalDataSourceOperation dso = (ReadRelationalDataSourceOperation) ProfileCommonUtility.getDSO(record);
		ProfileCommonUtility.updateDSOWithFilterCondition(record, dso);
		assertEquals("AMOUNT > 100", dso.getFilterCondition());
	}

	@Test
	public void identifiesTheSourceObject() {
		TableSourceSpec spec = ordersSpec();
		IMFRuntime runtime = IMFRuntime.getInstance();
		// The identity is the IMF identity string of the table object. The same spec gives the
		// same string, a new spec with an equal table gives a different one, and an anonymous spec
		// kind gives null.
		String identity = ProfileCommonUtility.getDatasourceIdentity(new ProfileableRecord(spec));
		assertEquals(runtime.identityToString(runtime.getIObjectInfo(spec.getSourceTable()).getIdentity()), identity);
		assertEquals(identity, ProfileCommonUtility.getDatasourceIdentity(new ProfileableRecord(spec)));
		assertNotEquals(identity, ProfileCommonUtility.getDatasourceIdentity(new ProfileableRecord(ordersSpec())));
		assertNull(ProfileCommonUtility.getDatasourceIdentity(new ProfileableRecord(new SourceSpec() {})));
	}

	@Test
	public void listsAndRemovesRecordsOfEnabledFunctionsOnly() {
		VirtualProfileTask task = new VirtualProfileTask();
		// A task with no function definitions has no record IDs.
		assertTrue(ProfileCommonUtility.getProfileableRecordIDs(task).isEmpty());
		VirtualFunctionDefinition enabled = new VirtualFunctionDefinition(true);
		VirtualFunctionDefinition disabled = new VirtualFunctionDefinition(false);
		task.getVirtualFunctionDefinitions().addAll(Arrays.asList(new VirtualFunctionDefinition(true), enabled, disabled));
		// r1 is added twice to the enabled definition but is expected only once, in first-seen
		// order, and r3 is left out because its definition is disabled.
		for (String id : Arrays.asList("r1", "r2", "r1")) {
			enabled.getVirtualProfileableRecords().add(new VirtualProfileableRecord(id));
		}
		disabled.getVirtualProfileableRecords().add(new VirtualProfileableRecord("r3"));
		assertEquals(Arrays.asList("r1", "r2"), ProfileCommonUtility.getProfileableRecordIDs(task));
		// Removal is expected to touch enabled definitions only: both r1 entries leave the enabled
		// one, leaving r2, while r3 stays in the disabled one.
		ProfileCommonUtility.removeProfileableRecordIDs(task, Arrays.asList("r1", "r3"));
		assertEquals(1, enabled.getVirtualProfileableRecords().size());
		assertEquals(1, disabled.getVirtualProfileableRecords().size());
		assertEquals(Collections.singletonList("r2"), ProfileCommonUtility.getProfileableRecordIDs(task));
	}

	@Test
	public void lastSourceOfAMappletDecidesThePartitionPoint() {
		DataSourceOperation relational = new ReadRelationalDataSourceOperation("T");
		DataSourceOperation flat = new FlatByteParseDataSourceOperation("F", "f.csv");
		// A null mapping counts as having the partition point enabled.
		assertTrue(ProfileCommonUtility.isPartitionPointEnabled(null));
		// For a mapplet, the order of its sources matters: with flat last the result is true, and
		// with relational last it is false.
		assertTrue(ProfileCommonUtility.isPartitionPointEnabled(mapping(relational, flat)));
		assertFalse(ProfileCommonUtility.isPartitionPointEnabled(mapping(flat, relational)));
		CanonicalDataObject cdo = new CanonicalDataObject("CDO");
		cdo.getReadMappings().add(mapping(relational));
		// A ReadTx over a data object is followed into its read mappings. With a single
		// relational-only mapping the result is false, and adding a second mapping whose sources
		// are relational, flat, relational turns it true.
		assertFalse(ProfileCommonUtility.isPartitionPointEnabled(mapping(new ReadTx(cdo))));
		cdo.getReadMappings().add(mapping(relational, flat, relational));
		assertTrue(ProfileCommonUtility.isPartitionPointEnabled(mapping(new ReadTx(cdo))));
	}

	@Test
	public void resolvesTheSourceOfEachSpecKind() {
		TableSourceSpec tableSpec = ordersSpec();
		// The DSO built for a table spec takes the table's name and a columns list equal to the
		// table's.
		DataSourceOperation tableDso = ProfileCommonUtility.createDSOForTableSourceSpec(tableSpec);
		assertTrue(tableDso instanceof ReadRelationalDataSourceOperation);
		assertEquals("ORDERS", ProfileCommonUtility.getSourceNameFromDSO(tableDso));
		assertEquals(tableSpec.getSourceTable().getColumns(), ProfileCommonUtility.getStructuralFeaturesFromDSO(tableDso));
		assertEquals(tableSpec.getSourceTable().getColumns(), ProfileCommonUtility.getListOfStructuralFeature(tableSpec));
		assertEquals("ORDERS", ProfileCommonUtility.getSourceName(new ProfileableRecord(tableSpec)));

		DataSourceOperation flat = new FlatByteParseDataSourceOperation("F", "f.csv");
		flat.getFields().add(new StructuralFeature("LINE", PlatformDataType.stringDT));
		// A DSO spec, a mapplet whose only source is the flat DSO, and a data object whose first
		// read mapping reads that DSO all resolve to that same instance.
		assertSame(flat, ProfileCommonUtility.getDSO(new ProfileableRecord(new DSOSourceSpec(flat))));
		Mapping mapplet = mapping(flat);
		assertSame(flat, ProfileCommonUtility.getDSO(new ProfileableRecord(new MappletSourceSpec(mapplet))));
		CanonicalDataObject cdo = new CanonicalDataObject("CDO");
		cdo.getReadMappings().add(mapping(flat));
		CDOSourceSpec cdoSpec = new CDOSourceSpec(cdo);
		assertSame(flat, ProfileCommonUtility.getDSO(new ProfileableRecord(cdoSpec)));
		assertEquals("CDO", ProfileCommonUtility.getSourceNameFromSourceSpec(cdoSpec));
		assertEquals(flat.getFields(), ProfileCommonUtility.getListOfStructuralFeature(cdoSpec));
		// A data object with no read mappings resolves to no DSO.
		assertNull(ProfileCommonUtility.getDSO(new ProfileableRecord(new CDOSourceSpec(new CanonicalDataObject("EMPTY")))));
	}

	@Test
	public void tellsTheKindOfADsoOrSpec() throws Exception {
		ReadRelationalDataSourceOperation table = new ReadRelationalDataSourceOperation("T");
		// With one default config the DSO is single-instance; a second config makes it
		// multi-instance, and setting an SQL query makes it a query table.
		table.getDefaultConfigs().add(new RelationalDSORuntimeConfigImpl(new OracleNativeConnectInfo()));
		assertTrue(ProfileCommonUtility.isRelationalDSO(table));
		assertFalse(ProfileCommonUtility.isRelationalQueryTable(table));
		assertFalse(ProfileCommonUtility.isMultiInstanceDSO(table));
		table.getDefaultConfigs().add(new RelationalDSORuntimeConfigImpl(new OracleNativeConnectInfo()));
		assertTrue(ProfileCommonUtility.isMultiInstanceDSO(table));
		table.setSqlQuery("SELECT 1");
		assertTrue(ProfileCommonUtility.isRelationalQueryTable(table));

		File file = File.createTempFile("rows", ".csv");
		file.deleteOnExit();
		// flatFileExists needs both a flat DSO and an existing regular file: the temp file passes,
		// while a missing path and a relational DSO do not.
		assertTrue(ProfileCommonUtility.flatFileExists(new FlatByteParseDataSourceOperation("F", file.getPath())));
		assertFalse(ProfileCommonUtility.flatFileExists(new FlatByteParseDataSourceOperation("F", file.getPath() + ".none")));
		assertFalse(ProfileCommonUtility.flatFileExists(table));
		assertFalse(ProfileCommonUtility.isRelationalDSO(new FlatByteParseDataSourceOperation("F", file.getPath())));
	}

	@Test
	public void mangledNamesForInvalidTableOrFieldNames() {
		// ORDERS with columns ID and AMOUNT needs no mangling, but a table name starting with a
		// digit, or a column name containing a dot, does.
		assertFalse(ProfileCommonUtility.isUseMangledName(ordersSpec()));
		assertTrue(ProfileCommonUtility.isUseMangledName(new TableSourceSpec(new TableSourceSpec.Table("2024_ORDERS", null))));
		TableSourceSpec spec = ordersSpec();
		spec.getSourceTable().getColumns().add(new StructuralFeature("UNIT.PRICE", PlatformDataType.decimalDT));
		assertTrue(ProfileCommonUtility.isUseMangledName(spec));
	}

	@Test
	public void countsTheLinesOfAFlatFile() throws Exception {
		File file = File.createTempFile("rows", ".csv");
		file.deleteOnExit();
		// Three newline-ended lines, a header and two data rows, count as 3, so the header line is
		// counted too.
		Files.write(file.toPath(), "id\n1\n2\n".getBytes("UTF-8"));
		assertEquals(3, ProfileCommonUtility.getRowCount(new FlatByteParseDataSourceOperation("F", file.getPath())));
	}

	@Test
	public void countsTheRowsOfATableOrQueryWithItsFilter() {
		ProfileableRecord record = new ProfileableRecord(ordersSpec());
		ReadRelationalDataSourceOperation dso = (ReadRelationalDataSourceOperation) ProfileCommonUtility.getDSO(record);
		// With no filter, all three ORDERS rows are counted; the AMOUNT > 100 filter keeps 250 and
		// 900, giving 2.
		assertEquals(3, ProfileCommonUtility.getRowCount(dso));
		record.getSourceFilters().add(new FilterCriteria(true, FilterMode.SQL, "AMOUNT > 100"));
		ProfileCommonUtility.updateDSOWithFilterCondition(record, dso);
		assertEquals(2, ProfileCommonUtility.getRowCount(dso));
		// Once a query is set, the count runs over its rows and the filter still applies: IDs 1
		// and 2 have amounts 10 and 250, and only 250 passes, giving 1.
		dso.setSqlQuery("SELECT * FROM ORDERS WHERE ID < 3");
		assertEquals(1, ProfileCommonUtility.getRowCount(dso));
	}
}
