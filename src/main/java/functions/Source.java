package functions;

import lang.Callback;

/**
 * Declares no members; it serves only as a typed Callback marker.
 */
public interface Source extends Callback {}
