// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.platform.utils.sourcespecconverter.impl;

import com.valmeto.metadata.common.sourcespec.SourceSpec;
import com.valmeto.metadata.common.typesystem.typelibrary.StructuralFeature;
import com.valmeto.platform.utils.sourcespecconverter.SourceSpecSignature;
import com.valmeto.platform.utils.sourcespecconverter.SourceSpecUtils;
import com.valmeto.profiling.services.util.ProfileUtil;

import java.util.List;

public class SourceSpecUtilsImpl implements SourceSpecUtils {

	/**
	 * An output field for each field of the spec's source (resolved once, by ProfileUtil) and a
	 * field processor for each derived field set.
	 */
	public SourceSpecSignature extractSignature(SourceSpec sourceSpec) {
		SourceSpecSignature signature = new SourceSpecSignature();
		for (StructuralFeature field : ProfileUtil.getListOfStructuralFeature(sourceSpec)) {
			signature.getSourceOutputFields().add(new SourceSpecSignature.SourceOutputField(field.getName(), field.getType()));
		}
		for (List<StructuralFeature> fieldSet : sourceSpec.getDerivedFieldSets()) {
			SourceSpecSignature.FieldProcessor processor = new SourceSpecSignature.FieldProcessor();
			for (StructuralFeature field : fieldSet) {
				processor.getOutputFields().add(new SourceSpecSignature.ProcessorOutputField(field.getName(), field.getType()));
			}
			signature.getDerivedFieldSets().add(processor);
		}
		return signature;
	}
}
