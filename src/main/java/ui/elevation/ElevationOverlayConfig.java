/*
 * Reads a theme's elevation overlay settings once from a context into final fields. The enabled
 * flag defaults to false if its attribute is missing, the overlay and surface colours default to
 * 0, and the display density is stored too.
 */
package ui.elevation;

import android.content.Context;

import com.zenvonex.dlm.R;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

public class ElevationOverlayConfig {
    public final boolean enabled;
    public final float density;
    public final int surfaceColor;
    public final int overlayColor;

    public ElevationOverlayConfig(Context context) {
        this.enabled = MaterialAttributes.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = MaterialColors.getColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = MaterialColors.getColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
