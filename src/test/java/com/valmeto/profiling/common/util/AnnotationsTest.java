/*
 * Tests the annotation-backed getters and setters of ProfileCommonUtility on a Mapping, a
 * ProfileContext and a ProfileTask, and reads an origin function name from a FunctionDefinition.
 * Each test starts from a fresh object, checks what reads give before anything is set, then sets
 * values and reads them back. The fallback tests fix the default that each getter must give when
 * nothing, or an empty string, was stored.
 */
package com.valmeto.profiling.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valmeto.imf.icore.IMFRuntime;
import com.valmeto.metadata.common.mapping.Mapping;
import com.valmeto.metadata.profile.FunctionDefinition;
import com.valmeto.metadata.profile.ProfileTask;
import com.valmeto.profiling.services.model.ProfileContext;

import org.junit.Test;

public class AnnotationsTest {

	@Test
	public void keepsFlagsAndCountersOnAMapping() {
		Mapping mapping = new Mapping("m_profile");
		// A new mapping carries no settings, so its flags read false and its test-row count reads
		// null rather than zero.
		assertFalse(ProfileCommonUtility.isDTMOptimizationEnabled(mapping));
		assertNull(ProfileCommonUtility.getDTMTestRows(mapping));
		assertFalse(ProfileCommonUtility.isHiveMapping(mapping));
		ProfileCommonUtility.setProcessedColumns(mapping, 12);
		ProfileCommonUtility.enableDTMOptimization(mapping);
		ProfileCommonUtility.enableDQOverrideLicense(mapping);
		ProfileCommonUtility.setDTMTestRows(mapping, 500);
		ProfileCommonUtility.setHiveMapping(mapping);
		// The test-row count comes back boxed, which is why it is compared with
		// Integer.valueOf(500).
		assertEquals(12, ProfileCommonUtility.getProcessedColumns(mapping));
		assertTrue(ProfileCommonUtility.isDTMOptimizationEnabled(mapping));
		assertTrue(ProfileCommonUtility.isDQOverrideLicense(mapping));
		assertEquals(Integer.valueOf(500), ProfileCommonUtility.getDTMTestRows(mapping));
		assertTrue(ProfileCommonUtility.isHiveMapping(mapping));
	}

	@Test
	public void drilldownMappingHasNoProcessedColumns() {
		// A mapping whose name has DRILLDOWN_MAPPING_SUFFIX in it, here m, the suffix, then _1, is
		// expected to report 0 processed columns.
		assertEquals(0, ProfileCommonUtility.getProcessedColumns(new Mapping("m" + ProfileCommonUtility.DRILLDOWN_MAPPING_SUFFIX + "_1")));
	}

	@Test
	public void keepsChunkingAndRunStateOnAContext() {
		ProfileContext context = new ProfileContext();
		// Ten settings are written before any is read, so reading each one back shows that no
		// setter overwrote another.
		ProfileCommonUtility.setContextTaskChunkCount(context, 4);
		ProfileCommonUtility.setContextTaskChunkIndex(context, 2);
		ProfileCommonUtility.setContextTaskChunkStatus(context, "Middle");
		ProfileCommonUtility.setContextProfileModelRunReqId(context, "req-9");
		// The success and entire-model flags take no value, so these setters can only switch them
		// on.
		ProfileCommonUtility.setContextTaskChunkExecSuccess(context);
		ProfileCommonUtility.setContextTaskPriority(context, 5);
		ProfileCommonUtility.setContextTaskParentType(context, "ProfileModel");
		ProfileCommonUtility.setContextEntireModelExec(context);
		ProfileCommonUtility.setContextUserName(context, "ada");
		ProfileCommonUtility.setContextSecurityDomain(context, "LDAP");
		assertEquals(4, ProfileCommonUtility.getContextTaskChunkCount(context));
		assertEquals(2, ProfileCommonUtility.getContextTaskChunkIndex(context));
		assertEquals("Middle", ProfileCommonUtility.getContextTaskChunkStatus(context));
		assertEquals("req-9", ProfileCommonUtility.getContextProfileModelRunReqId(context));
		assertTrue(ProfileCommonUtility.isContextTaskChunkExecSuccess(context));
		assertEquals(5, ProfileCommonUtility.getContextTaskPriority(context));
		assertEquals("ProfileModel", ProfileCommonUtility.getContextTaskParentType(context));
		assertTrue(ProfileCommonUtility.isContextEntireModelExec(context));
		assertEquals("ada", ProfileCommonUtility.getContextUserName(context));
		assertEquals("LDAP", ProfileCommonUtility.getContextSecurityDomain(context));
	}

	@Test
	public void contextGettersFallBackWhenUnset() {
		ProfileContext context = new ProfileContext();
		// With nothing set, reads give one chunk at index 0 with status FirstAndLast, priority 1,
		// an empty request id, and fixed defaults for the parent type, user name and security
		// domain.
		assertEquals(1, ProfileCommonUtility.getContextTaskChunkCount(context));
		assertEquals(0, ProfileCommonUtility.getContextTaskChunkIndex(context));
		assertEquals("FirstAndLast", ProfileCommonUtility.getContextTaskChunkStatus(context));
		assertEquals("", ProfileCommonUtility.getContextProfileModelRunReqId(context));
		assertFalse(ProfileCommonUtility.isContextTaskChunkExecSuccess(context));
		assertEquals(1, ProfileCommonUtility.getContextTaskPriority(context));
		assertEquals("ProfileDefinition", ProfileCommonUtility.getContextTaskParentType(context));
		assertFalse(ProfileCommonUtility.isContextEntireModelExec(context));
		assertEquals("ProfilingService", ProfileCommonUtility.getContextUserName(context));
		assertEquals("Native", ProfileCommonUtility.getContextSecurityDomain(context));
	}

	@Test
	public void emptyContextValuesFallBackExceptChunkStatus() {
		ProfileContext context = new ProfileContext();
		// An empty user name falls back to the default just as an unset one does, but an empty
		// chunk status is returned as stored, so the two getters treat empty text differently.
		ProfileCommonUtility.setContextUserName(context, "");
		ProfileCommonUtility.setContextTaskChunkStatus(context, "");
		assertEquals("ProfilingService", ProfileCommonUtility.getContextUserName(context));
		assertEquals("", ProfileCommonUtility.getContextTaskChunkStatus(context));
	}

	@Test
	public void keepsFlagsOfAProfileTask() {
		ProfileTask task = new ProfileTask("CrossTableProfile");
		assertFalse(ProfileCommonUtility.isAutoProfileTask(task));
		assertFalse(ProfileCommonUtility.isHiveProfileTask(task));
		ProfileCommonUtility.setAutoProfileTask(task);
		ProfileCommonUtility.setHiveProfileTask(task);
		assertTrue(ProfileCommonUtility.isAutoProfileTask(task));
		assertTrue(ProfileCommonUtility.isHiveProfileTask(task));
		// isFKTask matches the task type name with case: CrossTableProfile counts as an FK task
		// and crosstableprofile does not.
		assertTrue(ProfileCommonUtility.isFKTask(task));
		assertFalse(ProfileCommonUtility.isFKTask(new ProfileTask("crosstableprofile")));
	}

	@Test
	public void readsTheOriginatingFunctionOfADefinition() {
		FunctionDefinition definition = new FunctionDefinition();
		assertNull(ProfileCommonUtility.getOriginatingFunctionName(definition));
		// The annotation is written straight through IMFRuntime under PROFILING_SERVICE and
		// ORIGIN_FUNC_NAME, so the getter must read that group and key.
		IMFRuntime.getInstance().getIObjectInfo(definition).setAnnotation("PROFILING_SERVICE", "ORIGIN_FUNC_NAME", "SFN_ROWCOUNT");
		assertEquals("SFN_ROWCOUNT", ProfileCommonUtility.getOriginatingFunctionName(definition));
	}
}
