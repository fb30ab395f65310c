/*
 * Draws a ring of segmentCount equal wedges whose colours follow the running shares of the values,
 * covers its middle with a disc, and centres the label of the largest value on it. setData stores
 * the arrays and requests a redraw. The other setters only store style, so their effect appears at
 * the next draw. Nothing is drawn until data is set and at least one colour is given.
 */
package widget.chart;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring chart of segmentCount equal ticks, coloured by the values' shares, with a centre disc
 * and the largest value's label in the middle.
 */
public class PieChart extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float[] values;
    private String[] labels;
    /**
     * Colours are reused in turn, by category index modulo this length.
     */
    private int[] colors = new int[0];
    private int centerColor;
    private int titleColor;
    private int segmentCount = 1;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextSize(float size) {
        paint.setTextSize(size * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTitleColor(int color) {
        titleColor = color;
    }

    public void setSegmentCount(int count) {
        // Clamped to at least one, so the tick step and middle never divide by zero.
        segmentCount = Math.max(1, count);
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public void setCenterColor(int color) {
        centerColor = color;
    }

    /**
     * labels must run parallel to values, because onDraw reads labels at the index of the largest
     * value.
     */
    public void setData(float[] values, String[] labels) {
        this.values = values;
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values == null || colors.length == 0) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // A square of the smaller side, centred in the view.
        bounds.set((getWidth() - size) / 2, (getHeight() - size) / 2, (getWidth() + size) / 2, (getHeight() + size) / 2);
        float sum = 0;
        int largest = 0;
        for (int i = 0; i < values.length; i++) {
            sum += values[i];
            // On ties, the earlier index is kept.
            largest = values[i] > values[largest] ? i : largest;
        }
        // Each tick takes the colour of the category that covers its middle.
        float step = 360f / segmentCount;
        for (int tick = 0; tick < segmentCount; tick++) {
            // With values {1,3}, 4 ticks and sum 4, the middles are 0.5, 1.5, 2.5 and 3.5. Tick 0
            // stays in category 0 (covered 1), and ticks 1 to 3 move to category 1.
            float middle = (tick + 0.5f) / segmentCount * sum;
            int category = 0;
            // Reads values[0], so values needs at least one entry. The bound stops rounding from
            // stepping past the last category.
            for (float covered = values[0]; covered < middle && category < values.length - 1; ) {
                covered += values[++category];
            }
            paint.setColor(colors[category % colors.length]);
            // Wedges start at twelve o'clock and sweep two degrees short of a step, which leaves
            // gaps between ticks.
            canvas.drawArc(bounds, -90 + tick * step, step - 2, true, paint);
        }
        paint.setColor(centerColor);
        // The radius is 0.3 of the side while the wedges reach 0.5, which leaves a ring.
        canvas.drawCircle(bounds.centerX(), bounds.centerY(), size * 0.3f, paint);
        paint.setColor(titleColor);
        paint.setTextAlign(Paint.Align.CENTER);
        // Shifting the baseline by half of ascent plus descent centres the text vertically.
        canvas.drawText(labels[largest], bounds.centerX(), bounds.centerY() - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
