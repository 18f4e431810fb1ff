/** Stand-in for rxgalleryfinal's ImageLoaderType (library not served): only the value this app passes. */
package cn.finalteam.rxgalleryfinal.imageloader;

public enum ImageLoaderType {
    GLIDE
}
