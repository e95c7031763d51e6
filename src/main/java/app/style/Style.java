/*
 * Holds three color ints, for a seek bar line, its thumb and status text, and they are filled
 * through a chained Builder.
 */
package app.style;

import java.io.Serializable;

public class Style implements Serializable {
    public int seekbarLineColor ;
    public int seekbarThumbColor ;
    public int statusTextColor ;

    public int getSeekbarLineColor() {
        return seekbarLineColor;
    }

    public int getSeekbarThumbColor() {
        return seekbarThumbColor;
    }

    public int getStatusTextColor() {
        return statusTextColor;
    }

    public static class Builder{

        /**
         * The builder writes straight into this single instance, and build returns it without
         * copying, so setter calls made after build still change the returned Style.
         */
        public Style style;

        public Builder(){
            style = new Style();
        }

        public Builder setSeekbarLineColor(int seekbarLineColor){
            style.seekbarLineColor = seekbarLineColor;
            return this;
        }

        public Builder setSeekbarThumbColor(int seekbarThumbColor){
            style.seekbarThumbColor = seekbarThumbColor;
            return this;
        }

        public Builder setStatusTextColor(int statusTextColor){
            style.statusTextColor = statusTextColor;
            return this;
        }

        public Style build(){
            return style;
        }

    }

}
