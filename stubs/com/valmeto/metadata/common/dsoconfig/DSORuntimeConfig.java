// Stand-in for the platform (see README.md): only what this project calls.
package com.valmeto.metadata.common.dsoconfig;

/** A DSO's runtime config. */
public interface DSORuntimeConfig {
}
