/*
 * Holds a fixed snapshot of one trace's fields, with the source string cut to a length the caller
 * gives.
 */
package com.dalnovan.app;

/**
 * Immutable copy of a TraceEntry. The source is cut to traceEdgeLimit characters.
 */
public class TraceRecord {
    public final int index;
    public final String label;
    public final int statusCode;
    public final long duration;
    public final int networkType;
    public final String source;
    public final String networkName;

    public TraceRecord(int index, String label, int statusCode, long duration, int networkType,
                       String source, String networkName, int traceEdgeLimit) {
        this.index = index;
        this.label = label;
        this.statusCode = statusCode;
        this.duration = duration;
        this.networkType = networkType;
        // Sources longer than the limit keep only their first traceEdgeLimit characters, so a
        // limit of 4 turns "abcdef" into "abcd"; null and shorter sources are kept as they are.
        this.source = source != null && source.length() > traceEdgeLimit
                ? source.substring(0, traceEdgeLimit) : source;
        this.networkName = networkName;
    }
}
