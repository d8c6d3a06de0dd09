package com.drarivan.operation.manager;

import com.bumptech.glide.request.RequestOptions;

/**
 * Glide's generated options type, written by hand; GlideRequests keeps its options in one.
 */
public class GlideOptions extends RequestOptions {
}
