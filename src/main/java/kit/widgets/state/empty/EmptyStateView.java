package kit.widgets.state.empty;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The text a list shows while it has nothing.
 */
public class EmptyStateView extends TextView {

    public EmptyStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
