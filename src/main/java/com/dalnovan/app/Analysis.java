package com.dalnovan.app;

/**
 * What the analysis header shows: the six category sizes and the chart's segments.
 */
public class Analysis {
    private static final String[] LABELS = {"Pictures", "Audio", "Video", "Documents", "Apps", "Other"};
    private final long[] sizes;

    public Analysis(SizeResult result) {
        sizes = new long[]{result.getImages(), result.getAudio(), result.getVideo(), result.getDocuments(),
                result.getApk(), Math.max(0, result.getRemaining())};
    }

    /**
     * The sizes as chart values; null when there is nothing to chart.
     */
    public float[] getSegmentValues() {
        float[] values = new float[sizes.length];
        float sum = 0;
        for (int i = 0; i < sizes.length; i++) {
            values[i] = sizes[i];
            sum += sizes[i];
        }
        return sum > 0 ? values : null;
    }

    public String[] getSegmentLabels() {
        return LABELS;
    }

    public long getPictureSize() {
        return sizes[0];
    }

    public long getAudioSize() {
        return sizes[1];
    }

    public long getVideoSize() {
        return sizes[2];
    }

    public long getDocumentSize() {
        return sizes[3];
    }

    public long getAppSize() {
        return sizes[4];
    }

    public long getOtherSize() {
        return sizes[5];
    }
}
