// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.platform.utils.sourcespecconverter;

import com.valmeto.metadata.common.sourcespec.SourceSpec;

public interface SourceSpecUtils {
	SourceSpecSignature extractSignature(SourceSpec sourceSpec);
}
