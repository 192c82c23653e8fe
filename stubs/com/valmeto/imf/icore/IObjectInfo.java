// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.imf.icore;

import java.util.HashMap;
import java.util.Map;

/** An object's identity, proxy state and annotations by namespace and key. */
public class IObjectInfo {
	private final Map<String, String> annotations = new HashMap<String, String>();
	private final Long identity;
	private boolean proxy;

	IObjectInfo(long identity) {
		this.identity = identity;
	}

	public String getAnnotation(String namespace, String key) {
		return annotations.get(namespace + "/" + key);
	}

	public void setAnnotation(String namespace, String key, String value) {
		annotations.put(namespace + "/" + key, value);
	}

	public Object getIdentity() {
		return identity;
	}

	public boolean isProxy() {
		return proxy;
	}

	/** Marks the object as an unresolved proxy. */
	public void setProxy(boolean proxy) {
		this.proxy = proxy;
	}
}
