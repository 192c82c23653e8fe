// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.imf.icore;

import java.util.Date;
import java.util.IdentityHashMap;
import java.util.Map;

/** Keeps one IObjectInfo per object, and wraps Java values as framework primitives. */
public class IMFRuntime {
	private static final IMFRuntime INSTANCE = new IMFRuntime();
	private final Map<Object, IObjectInfo> infos = new IdentityHashMap<Object, IObjectInfo>();
	private long nextIdentity = 1;

	public static IMFRuntime getInstance() {
		return INSTANCE;
	}

	public synchronized IObjectInfo getIObjectInfo(Object object) {
		IObjectInfo info = infos.get(object);
		if (info == null) {
			info = new IObjectInfo(nextIdentity++);
			infos.put(object, info);
		}
		return info;
	}

	public String identityToString(Object identity) {
		return "imf:" + identity;
	}

	public boolean isPrimitive(Object object) {
		return object instanceof String || object instanceof Number || object instanceof Boolean
				|| object instanceof Character || object instanceof Date;
	}

	public Primitive createIMFPrimitive(Object value) {
		return new Primitive(value);
	}

	/** A framework primitive holding a Java value. */
	public static class Primitive {
		private final Object value;

		Primitive(Object value) {
			this.value = value;
		}

		public Object getValue() {
			return value;
		}

		public String toString() {
			return String.valueOf(value);
		}
	}
}
