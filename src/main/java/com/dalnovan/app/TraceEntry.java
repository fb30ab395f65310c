/*
 * Records one traced step with its position, label, start time and the device network seen at
 * creation, plus its elapsed time once finish runs. Static helpers convert entries to TraceRecord
 * objects and read the last or second-to-last entry of a list used as a stack.
 */
package com.dalnovan.app;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TraceEntry {
    public final int index;
    public final String label;
    public int statusCode;
    public String source;
    public long duration;
    public long startTime;
    public final int networkType;
    public String networkName;

    public TraceEntry(Context context, int index, String label) {
        this.statusCode = 0;
        this.duration = 0;
        this.index = index;
        this.label = label;
        this.startTime = System.currentTimeMillis();
        // Network type and name are sampled once here, so later network changes are not reflected.
        this.networkType = DeviceInfo.getNetworkType(context);
        this.networkName = DeviceInfo.getNetworkName(context);
        // New entries start with status 302 until a caller sets the field.
        this.statusCode = 302;
    }

    /** Stores the time elapsed since this entry was created. */
    public void finish() {
        // Until called, duration stays 0; for example, start 1000 ms and finish 1250 ms gives 250.
        this.duration = System.currentTimeMillis() - this.startTime;
    }

    public static TraceRecord toRecord(TraceEntry e, int traceEdgeLimit) {
        if (e == null) {
            return null;
        }
        return new TraceRecord(e.index, e.label, e.statusCode, e.duration, e.networkType, e.source, e.networkName, traceEdgeLimit);
    }

    public static List<TraceRecord> toRecords(List<TraceEntry> entries, int traceEdgeLimit) {
        if (entries == null) {
            return null;
        }
        List<TraceRecord> result = new ArrayList<>(entries.size());
        for (TraceEntry e : entries) {
            // Null entries are skipped, so the result can be shorter than the input.
            if (e != null) {
                result.add(new TraceRecord(e.index, e.label, e.statusCode, e.duration, e.networkType, e.source, e.networkName, traceEdgeLimit));
            }
        }
        return result;
    }

    public static TraceEntry findLast(List<TraceEntry> traceStack) {
        if (traceStack == null || traceStack.size() <= 0) {
            return null;
        }
        return traceStack.get(traceStack.size() - 1);
    }

    public static TraceEntry findPrevious(List<TraceEntry> traceStack) {
        if (traceStack == null || traceStack.size() <= 1) {
            return null;
        }
        return traceStack.get(traceStack.size() - 2);
    }
}
