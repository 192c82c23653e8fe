/*
 * Holds the keys for one profiling run: an int version key, an int run key, and four name-to-key
 * maps for records, fields, functions and data domains. Each map is created empty on first
 * request, so callers fill it through the reference they get back.
 */
package com.valmeto.profiling.common;

import java.util.HashMap;
import java.util.Map;

public class ProfilingRunDetail {
	/**
	 * Both int keys stay zero until their setters are called.
	 */
	private int nProfileVersionKey;
	private int nProfileRunKey;
	private Map<String, Integer> recordKeyMap;
	private Map<String, Integer> fieldKeyMap;
	private Map<String, Integer> functionKeyMap;
	private Map<String, Integer> dataDomainKeyMap;

	
	/**
	 * @return the nProfileVersionKey
	 */
	public int getProfileVersionKey() {
		return nProfileVersionKey;
	}


	/**
	 * @param nProfileVersionKey the nProfileVersionKey to set
	 */
	public void setProfileVersionKey(int nProfileVersionKey) {
		this.nProfileVersionKey = nProfileVersionKey;
	}


	/**
	 * @return the nProfileRunKey
	 */
	public int getProfileRunKey() {
		return nProfileRunKey;
	}


	/**
	 * @param nProfileRunKey the nProfileRunKey to set
	 */
	public void setProfileRunKey(int nProfileRunKey) {
		this.nProfileRunKey = nProfileRunKey;
	}


	/**
	 * Never returns null, and later calls return the same map instance, so entries a caller adds
	 * stay in this object.
	 */
	public Map<String, Integer> getRecordKeyMap() {
		if (null == recordKeyMap) {
			recordKeyMap = new HashMap<String, Integer>();
		}
		return recordKeyMap;
	}

	public Map<String, Integer> getFieldKeyMap() {
		if (null == fieldKeyMap) {
			fieldKeyMap = new HashMap<String, Integer>();
		}
		return fieldKeyMap;
	}

	public Map<String, Integer> getFunctionKeyMap() {
		if (null == functionKeyMap) {
			functionKeyMap = new HashMap<String, Integer>();
		}
		return functionKeyMap;
	}

	public Map<String, Integer> getDataDomainKeyMap() {
		if (null == dataDomainKeyMap) {
			dataDomainKeyMap = new HashMap<String, Integer>();
		}
		return dataDomainKeyMap;
	}
}
