/*
 * Names the layout variants an ad can be rendered with.
 */
package ads.loader;

public enum AdModel {
    AD_MODEL_LARGE, AD_MODEL_BIG, AD_MODEL_LIGHT_BIG,
    AD_MODEL_LIGHT_MIDDLE, AD_MODEL_MIDDLE
}
