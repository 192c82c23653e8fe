// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.transformation.readdataobject;

import com.valmeto.metadata.canonical.datarecord.CanonicalDataObject;
import com.valmeto.metadata.common.transformation.AbstractTransformation;

/** A transformation that reads a data object. */
public class ReadTx extends AbstractTransformation {
	private final CanonicalDataObject dataObject;

	public ReadTx(CanonicalDataObject dataObject) {
		this.dataObject = dataObject;
	}

	public CanonicalDataObject getDataObject() {
		return dataObject;
	}
}
