package com.valmeto.profiling.services.model;

/**
 * The context of one profile run. Its chunking and run state are kept as annotations, through
 * ProfileCommonUtility.
 */
public class ProfileContext {
}
