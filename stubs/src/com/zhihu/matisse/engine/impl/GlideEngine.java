// Stands in for Matisse's com.zhihu.matisse.engine.impl.GlideEngine (Matisse is not served): the
// Glide image engine, unused by the platform picker (see ImageEngine).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class GlideEngine implements ImageEngine {
}
