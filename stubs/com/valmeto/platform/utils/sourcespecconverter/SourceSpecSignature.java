// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.platform.utils.sourcespecconverter;

import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.platform.edit.core.PlatformDataType;

import java.util.LinkedHashSet;
import java.util.Set;

/** A source spec's signature: its source's output fields and its derived field sets. */
public class SourceSpecSignature {
	private final Set<SourceOutputField> sourceOutputFields = new LinkedHashSet<SourceOutputField>();
	private final Set<FieldProcessor> derivedFieldSets = new LinkedHashSet<FieldProcessor>();

	public Set<SourceOutputField> getSourceOutputFields() {
		return sourceOutputFields;
	}

	public Set<FieldProcessor> getDerivedFieldSets() {
		return derivedFieldSets;
	}

	/** A field of the source, named as in the source. */
	public static class SourceOutputField extends StructuralFeature {
		public SourceOutputField(String physicalName, PlatformDataType type) {
			super(physicalName, type);
		}

		public String getPhysicalName() {
			return getName();
		}
	}

	public static class FieldProcessor {
		private final Set<ProcessorOutputField> outputFields = new LinkedHashSet<ProcessorOutputField>();

		public Set<ProcessorOutputField> getOutputFields() {
			return outputFields;
		}
	}

	public static class ProcessorOutputField extends StructuralFeature {
		public ProcessorOutputField(String name, PlatformDataType type) {
			super(name, type);
		}
	}
}
