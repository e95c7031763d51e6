// A stand-in for the Toasty library (es.dmoral.toasty), which is not served: a Toast with an icon and
// text, styled by the global Config. Only the members the app calls.
package es.dmoral.toasty;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class Toasty {

    private static final int DEFAULT_COLOR = 0xFF353A3E;

    private static int textSize = 16;
    private static boolean tintIcon = true;
    private static boolean allowQueue = true;
    private static Toast lastToast;

    public static Toast custom(Context context, CharSequence message, int iconRes, int tintColor,
                               int duration, boolean withIcon, boolean shouldTint) {
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        layout.setPadding(pad, pad / 2, pad, pad / 2);
        GradientDrawable frame = new GradientDrawable();
        frame.setCornerRadius(pad * 2);
        frame.setColor(shouldTint ? tintColor : DEFAULT_COLOR);
        layout.setBackground(frame);

        // An icon resource of 0 with withIcon set just leaves the icon out in this stub, whereas
        // Toasty itself fails on an icon it cannot load.
        if (withIcon && iconRes != 0) {
            ImageView icon = new ImageView(context);
            Drawable drawable = context.getDrawable(iconRes);
            if (drawable != null && tintIcon) {
                drawable = drawable.mutate();
                drawable.setTint(Color.WHITE);
            }
            icon.setImageDrawable(drawable);
            icon.setPadding(0, 0, pad / 2, 0);
            layout.addView(icon);
        }

        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(Color.WHITE);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        layout.addView(text);

        if (lastToast != null && !allowQueue) {
            lastToast.cancel();
        }
        Toast toast = new Toast(context);
        toast.setDuration(duration);
        toast.setView(layout);
        lastToast = toast;
        return toast;
    }

    public static class Config {
        private int textSize = Toasty.textSize;
        private boolean tintIcon = Toasty.tintIcon;
        private boolean allowQueue = true;

        private Config() {
        }

        public static Config getInstance() {
            return new Config();
        }

        public Config setTextSize(int sizeInSp) {
            this.textSize = sizeInSp;
            return this;
        }

        public Config tintIcon(boolean tintIcon) {
            this.tintIcon = tintIcon;
            return this;
        }

        public Config allowQueue(boolean allowQueue) {
            this.allowQueue = allowQueue;
            return this;
        }

        public void apply() {
            Toasty.textSize = textSize;
            Toasty.tintIcon = tintIcon;
            Toasty.allowQueue = allowQueue;
        }
    }
}
