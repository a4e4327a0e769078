// Stands in for Matisse's com.zhihu.matisse.engine.ImageEngine (Matisse is not served). Matisse
// draws its grid with it; the platform picker that stands in for that grid draws its own
// thumbnails, so nothing is asked of the engine.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
