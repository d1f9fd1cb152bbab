package ui.elevation;

import android.content.Context;

import com.zenvonex.dlm.R;

import color.ThemeColors;
import app.font.ThemeUtils;

public class ElevationOverlayConfig {
    public final boolean enabled;
    public final float density;
    public final int surfaceColor;
    public final int overlayColor;

    /**
     * Values are read once, from the theme of the given context. The arguments false and 0 are
     * passed as fallbacks for attributes the theme lacks. Density is the display scale factor.
     */
    public ElevationOverlayConfig(Context context) {
        this.enabled = ThemeUtils.resolveBoolean(context, R.attr.elevationOverlayEnabled, false);
        this.overlayColor = ThemeColors.resolveColor(context, R.attr.elevationOverlayColor, 0);
        this.surfaceColor = ThemeColors.resolveColor(context, R.attr.colorSurface, 0);
        this.density = context.getResources().getDisplayMetrics().density;
    }

}
