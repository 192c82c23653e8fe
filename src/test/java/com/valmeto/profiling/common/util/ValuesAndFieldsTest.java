/*
 * Checks through assertions what ProfileCommonUtility gives for result group and record function
 * names, how it turns a string into a typed value by a field type name, which fields of a record
 * it maps to type names, and which field types it accepts for key inference. Most value checks go
 * through the typed helper, which unwraps framework primitives so the assertions compare plain
 * Java values. The record tests build a table source spec with columns, add fields to a record,
 * and expect the field map to follow that spec. One test marks the table as a proxy through the
 * shared IMFRuntime singleton.
 */
package com.valmeto.profiling.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.metadata.profile.ProfileableField;
import com.valmeto.metadata.profile.ProfileableRecord;
import com.valmeto.metadata.relational.connectinfo.OracleNativeConnectInfo;
import com.valmeto.metadata.relational.sourcespec.TableSourceSpec;
import com.valmeto.platform.edit.core.PlatformDataType;
import com.valmeto.profiling.services.model.RecordFunctionTypeIdentifier;
import com.valmeto.profiling.services.model.RecordFunctionTypeIdentifier.RecordFunctionType;
import com.valmeto.profiling.services.model.persist.result.BigDecimalType;
import com.valmeto.profiling.services.model.persist.result.ProfileResultGroupType;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class ValuesAndFieldsTest {

	/**
	 * Converts the value by the type's name and unwraps an IMFRuntime.Primitive result, so callers
	 * see the held value; other results, such as the plain strings expected for unparsable input,
	 * pass through unchanged.
	 */
	private static Object typed(String value, PlatformDataType type) {
		Object result = ProfileCommonUtility.getColumnValueByFieldType(value, type.getName());
		return result instanceof IMFRuntime.Primitive ? ((IMFRuntime.Primitive) result).getValue() : result;
	}

	@Test
	public void namesResultGroupsAndRecordFunctions() {
		assertEquals("PKFK", ProfileCommonUtility.convertResultGroupTypeToString(ProfileResultGroupType.PKFK));
		assertEquals("DATADOMAIN", ProfileCommonUtility.convertResultGroupTypeToString(ProfileResultGroupType.DATADOMAIN));
		// COLUMN is expected to have no name, which gives the empty string rather than null.
		assertEquals("", ProfileCommonUtility.convertResultGroupTypeToString(ProfileResultGroupType.COLUMN));
		assertEquals("SFN_ROWCOUNT", ProfileCommonUtility.getFunctionNameFromType(new RecordFunctionTypeIdentifier(RecordFunctionType.ROW_COUNT)));
		assertEquals("SFN_FN_DEPENDENCY", ProfileCommonUtility.getFunctionNameFromType(
				new RecordFunctionTypeIdentifier(RecordFunctionType.FUNCTIONAL_DEPENDENCY_ANALYSIS)));
		// A record function without a function name, a String passed instead of an identifier, and
		// null are all expected to give the empty string.
		assertEquals("", ProfileCommonUtility.getFunctionNameFromType(new RecordFunctionTypeIdentifier(RecordFunctionType.DATA_DOMAIN_DISCOVERY)));
		assertEquals("", ProfileCommonUtility.getFunctionNameFromType("ROW_COUNT"));
		assertEquals("", ProfileCommonUtility.getFunctionNameFromType(null));
	}

	@Test
	public void typesAColumnValueByItsFieldType() {
		// Called directly to show that an integer comes back wrapped in a primitive rather than as
		// a bare Integer.
		Object value = ProfileCommonUtility.getColumnValueByFieldType("42", PlatformDataType.integerDT.getName());
		assertEquals(42, ((IMFRuntime.Primitive) value).getValue());
		// The BigDecimal inside keeps the scale of the input; BigDecimal.equals compares scale, so
		// 12.50 would not equal 12.5.
		assertEquals(new BigDecimal("12.50"), ((BigDecimalType) typed("12.50", PlatformDataType.decimalDT)).getValue());
		// 9000000000 exceeds the int range, so the bigint value is expected as a Long.
		assertEquals(Long.valueOf(9000000000L), typed("9000000000", PlatformDataType.bigintDT));
		assertEquals("text", typed("text", PlatformDataType.stringDT));
		assertNull(ProfileCommonUtility.createIMFPrimitive(null));
		// A Map is expected back as the very same instance, not wrapped.
		Map<String, String> notPrimitive = new HashMap<String, String>();
		assertSame(notPrimitive, ProfileCommonUtility.createIMFPrimitive(notPrimitive));
	}

	@Test
	public void doublesStayDoubleOnlyWhenShownInScientificNotation() {
		// Text in scientific notation stays a Double, while plain decimal text such as 123.45 or 0
		// becomes a BigDecimalType.
		assertEquals(2.5E12, typed("2.5E12", PlatformDataType.doubleDT));
		assertEquals(5E-13, typed("5E-13", PlatformDataType.doubleDT));
		assertEquals(new BigDecimal("123.45"), ((BigDecimalType) typed("123.45", PlatformDataType.doubleDT)).getValue());
		// The check against BigDecimal.ZERO needs scale 0, which is the scale new BigDecimal("0")
		// has.
		assertEquals(BigDecimal.ZERO, ((BigDecimalType) typed("0", PlatformDataType.doubleDT)).getValue());
	}

	@Test
	public void bigintBeyondLongRangeBecomesDouble() {
		// 9223372036854775808 is one more than Long.MAX_VALUE, so no Long can hold it and the
		// expected result is a Double.
		assertEquals(9.223372036854775808E18, typed("9223372036854775808", PlatformDataType.bigintDT));
	}

	@Test
	public void datesParseOnlyInTheirPattern() {
		// Only text in the MM/dd/yyyy HH:mm:ss form is expected to become a java.util.Date; ISO
		// text comes back as the same string.
		Object date = typed("03/01/2024 09:30:00", PlatformDataType.dateDT);
		assertTrue(date instanceof java.util.Date);
		assertEquals("2024-03-01", typed("2024-03-01", PlatformDataType.dateDT));
	}

	@Test
	public void unparsableValuesStayText() {
		// Text that does not parse as the target type is expected back as the original string, not
		// as an exception; a blank decimal stays a single space rather than becoming empty or
		// null.
		assertEquals("abc", typed("abc", PlatformDataType.integerDT));
		assertEquals("abc", typed("abc", PlatformDataType.doubleDT));
		assertEquals("abc", typed("abc", PlatformDataType.decimalDT));
		assertEquals(" ", typed(" ", PlatformDataType.decimalDT));
	}

	@Test
	public void mapsPhysicalAndVirtualFieldsToTheirTypes() {
		TableSourceSpec.Table table = new TableSourceSpec.Table("ORDERS", new OracleNativeConnectInfo());
		table.getColumns().add(new StructuralFeature("ID", PlatformDataType.integerDT));
		table.getColumns().add(new StructuralFeature("AMOUNT", PlatformDataType.decimalDT));
		TableSourceSpec spec = new TableSourceSpec(table);
		spec.getDerivedFieldSets().add(Collections.singletonList(new StructuralFeature("TAX", PlatformDataType.doubleDT)));
		ProfileableRecord record = new ProfileableRecord(spec);
		// AMOUNT has no field, so it is absent from the map; MISSING matches no column and is
		// dropped; TAX is found in the derived set because its field is virtual.
		new ProfileableField(record, "ID", false);
		new ProfileableField(record, "TAX", true);
		new ProfileableField(record, "MISSING", false);
		Map<String, String> expected = new HashMap<String, String>();
		expected.put("ID", "integer");
		expected.put("TAX", "double");
		assertEquals(expected, ProfileCommonUtility.getColumnFieldMap(record));
	}

	@Test
	public void proxySourceHasNoFieldTypes() {
		TableSourceSpec.Table table = new TableSourceSpec.Table("ORDERS", new OracleNativeConnectInfo());
		table.getColumns().add(new StructuralFeature("ID", PlatformDataType.integerDT));
		ProfileableRecord record = new ProfileableRecord(new TableSourceSpec(table));
		new ProfileableField(record, "ID", false);
		// The proxy flag is kept per object identity in the IMFRuntime singleton, so only this
		// table is affected, yet the map comes back empty even though ID has a column.
		IMFRuntime.getInstance().getIObjectInfo(table).setProxy(true);
		assertTrue(ProfileCommonUtility.getColumnFieldMap(record).isEmpty());
	}

	@Test
	public void fieldTypesOtherThanBinaryAndTextSuitKeyInference() {
		// Only the lower-case names binary, text and ntext are expected to be rejected, while
		// upper-case TEXT is accepted, so the test expects a case-sensitive check.
		for (String type : Arrays.asList("string", "TEXT")) {
			assertTrue(type, ProfileCommonUtility.isFieldTypeSupportedForFKInference(type));
		}
		for (String type : Arrays.asList("binary", "text", "ntext")) {
			assertFalse(type, ProfileCommonUtility.isFieldTypeSupportedForFKInference(type));
		}
	}
}
